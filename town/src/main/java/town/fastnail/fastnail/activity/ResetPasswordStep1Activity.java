/*
 * Starts password recovery by sending the entered email to the server's forget-password call. It
 * then opens ResetPasswordStep2Activity with the address in the "mail" extra. sendClick checks
 * that the field is non-empty and matches the platform email pattern before sending, and shows a
 * non-cancelable progress dialog during the call. resetPassClick opens the second step directly,
 * without a request and with only the empty check.
 */
package town.fastnail.fastnail.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import io.repro.android.Repro;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.model.RequestResultBoolean;

public class ResetPasswordStep1Activity extends FastNailActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_step1);

        TextView txtResetPass=findViewById(R.id.txtResetPass);
        EditText txtMail=findViewById(R.id.txtMail);
        txtMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_forgot_password)+" "+getString(R.string.repro_action_input_email));
            }
        });
        // Adds the underline flag to the existing paint flags so the other flags are kept.
        txtResetPass.setPaintFlags(txtResetPass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Send button click
     * @param v v
     */
    public void sendClick(View v) {
        // The click is tracked before validation, so empty or invalid submits are counted too.
        Repro.track(getString(R.string.repro_title_forgot_password)+" "+getString(R.string.repro_action_send_click));
        View view =findViewById(R.id.layoutMain);
        final EditText txtMail=(EditText) findViewById(R.id.txtMail);
        final String mail =txtMail.getText().toString();
        // An empty field shows a snackbar on the main layout instead of a field error.
        if(mail.length()== 0)
        {

            Snackbar.make(view,R.string.title_empty_email,Snackbar.LENGTH_SHORT ).show();

            return;
        }

        // A non-empty address that fails Patterns.EMAIL_ADDRESS gets a field error and focus, and
        // nothing is sent.
        if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
            txtMail.setError(getResources().getString(R.string.message_wrong_email));
            txtMail.requestFocus();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("email", mail);


        final ProgressDialog progressDialog = new ProgressDialog(ResetPasswordStep1Activity.this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final ResetPasswordStep1Activity context = this;
        getFastNailApplication().getFastNailService().forgetPassword(params, new FastNailCallback<RequestResultBoolean>(this) {
            @Override
            public void success(RequestResultBoolean result, Response response) {
                super.success(result, response);
                progressDialog.dismiss();
                // moveTaskToBack(false) takes effect only when this activity is the root of its
                // task.
                moveTaskToBack(false);
                finish();
                // The next step receives the same address the request was sent with, under the
                // "mail" key.
                Intent signUpIntent = new Intent(context, ResetPasswordStep2Activity.class);
                signUpIntent.putExtra("mail", mail);
                startActivity(signUpIntent);
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismiss();
                error.printStackTrace();
                // The dialog is dismissed before the toast and the shared failure handling, so the
                // screen is usable again.
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });

    }

    /**
     * Skips the server request and the format check entirely; any non-empty text is passed on.
     */
    public void resetPassClick(View v){
        EditText txtMail=(EditText) findViewById(R.id.txtMail);
        String mail =txtMail.getText().toString();
        View view =findViewById(R.id.layoutMain);
        if(mail.length()== 0)
        {
            Snackbar.make(view,R.string.title_empty_email,Snackbar.LENGTH_SHORT ).show();

            return;
        }
        Intent resetIntent=new Intent(this,ResetPasswordStep2Activity.class);
        resetIntent.putExtra("mail",mail);
        startActivity(resetIntent);
    }
}
