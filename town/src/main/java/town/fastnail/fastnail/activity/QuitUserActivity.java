/*
 * Closes the account on the server and then clears the local login. Pressing the button sends the
 * typed reason and shows a loading indicator while the call runs. On success it logs out locally
 * and restarts at MainActivity in a fresh task. On failure it hides the indicator and shows an
 * error toast.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;
import town.fastnail.fastnail.Loading;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.model.RequestResult;

/** Closes the user's account (with an optional reason) and returns to the start of the app. */
public class QuitUserActivity extends FastNailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quit_user);
        findViewById(R.id.btnQuit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
            }
        });
    }

    private void quit() {
        HashMap<String, String> params = new HashMap<>();
        // The reason is sent even when the field is empty, as an empty string.
        params.put("reason", ((EditText) findViewById(R.id.txtReason)).getText().toString());
        Loading.show(this, getString(R.string.loading));
        getFastNailApplication().getFastNailService().quit(params, new FastNailCallback<RequestResult>(this) {
            @Override
            public void success(RequestResult requestResult, Response response) {
                Loading.hide();
                // Local logout happens only after the server confirms, so a failed call leaves the
                // user logged in.
                getFastNailApplication().getUserPrefs().logout();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // NEW_TASK combined with CLEAR_TASK drops every activity of the current task, so
                // Back cannot return to screens of the closed account.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Loading.hide();
                Toast.makeText(getApplicationContext(), R.string.title_error_common, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
