/*
 * Second step of a password reset: the user types the key they received, and checkClick sends it
 * to the service. On success this screen closes and passes two values to the third step: the mail
 * address from its own launching intent and the typed key. If the error list carries the wrong-key
 * code, a dismissable popup is shown. Any other failure, including one whose body cannot be read,
 * ends in a short error toast and the shared callback's failure handling.
 */
package town.fastnail.fastnail.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;

import io.repro.android.Repro;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.model.RequestResultBoolean;

public class ResetPasswordStep2Activity extends FastNailActivity {
    /**
     * The key field is read when sending and read again when the success callback builds the next
     * intent, so the value passed on is whatever the field holds at that moment.
     */
    EditText txtKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_step2);
        txtKey = (EditText) findViewById(R.id.txtKey);
        // Clicks on the field only record a tracking event and do not affect the flow.
        txtKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_reset_pass) + " " + getString(R.string.repro_action_input_email_click));
            }
        });
    }

    public void checkClick(View view) {
        // An empty key does nothing: no request, no dialog and no message.
        if (txtKey.getText().toString().length() > 0) {
            Repro.track(getString(R.string.repro_title_reset_pass) + " " + getString(R.string.repro_action_send_click));
            final Context context = this;
            HashMap<String, String> userParams = new HashMap<String, String>();
            userParams.put("token", txtKey.getText().toString());
            // The user cannot dismiss this dialog, so each callback path must dismiss it, and both
            // success and failure do so first.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();

            getFastNailApplication().getFastNailService().checkForgetPassword(userParams, new FastNailCallback<RequestResultBoolean>(this) {
                @Override
                public void success(RequestResultBoolean registerResponse, Response response) {
                    super.success(registerResponse, response);
                    progressDialog.dismiss();

                    // This activity is finished before the next one starts, so pressing back in
                    // step 3 does not return here.
                    ResetPasswordStep2Activity.this.moveTaskToBack(false);
                    ResetPasswordStep2Activity.this.finish();
                    Intent intent = new Intent(context, ResetPasswordStep3Activity.class);
                    // Requires that this activity was started with extras holding "mail";
                    // otherwise getExtras() yields null and this line throws.
                    intent.putExtra("mail", ResetPasswordStep2Activity.this.getIntent().getExtras().getString("mail"));
                    intent.putExtra("token", ResetPasswordStep2Activity.this.txtKey.getText().toString());

                    startActivity(intent);
                }

                @Override
                public void failure(RetrofitError error) {

                    progressDialog.dismiss();
                    try {
                        // The error body is read through Gson and then re-parsed by org.json to
                        // walk the "error" array. A null body, a missing array or a missing "code"
                        // throws, is caught below, and falls through to the toast.
                        JsonObject jsonObject = (JsonObject) error.getBodyAs(JsonObject.class);

                        JSONObject jObject = new JSONObject(jsonObject.toString());
                        JSONArray jErrors = jObject.getJSONArray("error");
                        for (int i = 0; i < jErrors.length(); i++) {
                            JSONObject jsonErrorObject = jErrors.getJSONObject(i);
                            String code = jsonErrorObject.getString("code");
                            // 1010: the entered token is wrong
                            if (code.equals("1010")) {
                                final Dialog popup = new Dialog(context);
                                popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                popup.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);
                                LayoutInflater Inflater = LayoutInflater.from(context);
                                View popupView = Inflater.inflate(R.layout.popup_wrong_token, null);
                                View btn = popupView.findViewById(R.id.btnOk);
                                btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popup.dismiss();
                                    }
                                });
                                popup.setContentView(popupView);
                                popup.show();
                                popup.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                // Returning here skips the toast and super.failure, so a wrong key
                                // shows only the popup, and the first matching entry wins.
                                return;
                            }
                        }

                    } catch (Exception e) {
                    }
                    // Reached when no entry had the code or when parsing failed.
                    Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                    super.failure(error);
                }
            });


        }
    }
}
