/*
 * Puts the stored address in the old-mail label, then on Save checks the input in a fixed order
 * (valid address, differs from the old one, password not empty) and stops at the first failing
 * check with its message. Only when all checks pass does it send address and password to
 * updateMail behind a loading dialog. On success the cached user gets the new address and the
 * screen closes; on failure the dialog goes and a common error shows.
 */
package town.fastnail.fastnail.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import retrofit.RetrofitError;
import retrofit.client.Response;
import town.fastnail.fastnail.Loading;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.model.UpdateMailResponse;
import town.fastnail.fastnail.model.UserModel;
import town.fastnail.fastnail.support.Utils;

/** Changes the user's e-mail address (new address and the password), from My profile. */
public class ChangeEmailActivity extends FastNailActivity {

    @BindView(R.id.txtOldMail)
    TextView tvOldMail;
    @BindView(R.id.tv_new_email)
    EditText etNewEmail;
    @BindView(R.id.tv_password)
    EditText etPassword;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        ButterKnife.bind(this);
        UserModel user = getFastNailApplication().getUserPrefs().getUser();
        // With no stored user the label stays empty, so the check in save compares the new address
        // against "".
        if (user != null) {
            tvOldMail.setText(user.getEmail());
        }
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        final String email = etNewEmail.getText().toString().trim();
        if (!Utils.isValidEmail(email)) {
            tvErrorMessage.setText(R.string.message_wrong_email);
            return;
        }
        if (email.equals(tvOldMail.getText().toString())) {
            tvErrorMessage.setText(R.string.label_email_old_equal_email_new);
            return;
        }
        if (etPassword.getText().length() == 0) {
            tvErrorMessage.setText(R.string.message_input_password);
            return;
        }
        // Clears the message from an earlier failed try before the request starts.
        tvErrorMessage.setText("");
        HashMap<String, String> options = new HashMap<>();
        options.put("email", email);
        options.put("password", etPassword.getText().toString());
        // Both callbacks hide this dialog; a new path out of the callback must hide it too.
        Loading.show(this, getString(R.string.loading));
        getFastNailApplication().getFastNailService().updateMail(options, new FastNailCallback<UpdateMailResponse>(this) {
            @Override
            public void success(UpdateMailResponse result, Response response) {
                Loading.hide();
                // Saving the new address in the prefs makes the next opening of this screen show
                // it as the old mail.
                UserModel user = getFastNailApplication().getUserPrefs().getUser();
                if (user != null) {
                    user.setEmail(email);
                    getFastNailApplication().getUserPrefs().updateUser(user);
                }
                // Inside a tab, pop removes this screen from the group's stack and shows the one
                // below.
                if (getParent() instanceof FastNailGroupActivity) {
                    ((FastNailGroupActivity) getParent()).pop();
                } else {
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Runs FastNailCallback's own failure handling before this screen's.
                super.failure(error);
                Loading.hide();
                tvErrorMessage.setText(R.string.title_error_common);
            }
        });
    }
}
