/*
 * Third step of a password reset, where the user sets a new password. Each edit re-rates the
 * password with getScorePassword and paints a four-bar meter and a label through
 * changeLevelPassword. updateClick checks both fields and sends the mail and key handed over by
 * step 2 together with the new password. On success it logs the returned user in, starts push
 * registration in the background and opens the tabbed main screen. Push registration gets a
 * registration id off the main thread and passes it to registPush, which sends it to the service
 * and stores it locally once accepted.
 */
package town.fastnail.fastnail.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.material.snackbar.Snackbar;

import io.repro.android.Repro;

import java.io.IOException;
import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.localstore.StoreLocal;
import town.fastnail.fastnail.model.RegisterResponse;
import town.fastnail.fastnail.model.RequestResult;

public class ResetPasswordStep3Activity extends FastNailActivity {
    private View rootView;
    private EditText txtConfirmPassword, txtPassword;
    /**
     * Created lazily on the background thread in registerPushnotification and reused on later
     * calls.
     */
    GoogleCloudMessaging gcm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_step3);

        rootView = findViewById(R.id.layoutMain);

        txtPassword = (EditText) findViewById(R.id.txtPassword);
        txtConfirmPassword = (EditText) findViewById(R.id.txtConfirmPassword);

        txtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rates the whole current text on every change, so the meter always reflects the
                // full password, including after deletions.
                changeLevelPassword(getScorePassword(txtPassword.getText().toString()));
            }
        });
        txtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The meter views are only ever made visible here; losing focus leaves them shown.
                if (hasFocus) {
                    findViewById(R.id.imageStatus).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutStatus).setVisibility(View.VISIBLE);
                }
            }
        });
        txtPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_reset_pass_step3) + " " + getString(R.string.repro_action_input_new_password_click));
            }
        });
    }


    public void updateClick(View view) {

        // The empty checks come first, so a blank pair shows the snackbar rather than the mismatch
        // error.
        if (txtPassword.getText().toString().length() == 0 || txtConfirmPassword.getText().toString().length() == 0) {
            Snackbar.make(rootView, R.string.title_empty_password, Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (!txtPassword.getText().toString().equals(txtConfirmPassword.getText().toString())) {
            // Marks the confirm field and moves focus there; nothing is sent until both fields
            // match.
            txtConfirmPassword.setError(getResources().getString(R.string.message_wrong_password_confirm));
            txtConfirmPassword.requestFocus();
            return;
        }
        // update password
        if (txtPassword.getText().toString().equals(txtConfirmPassword.getText().toString())) {
            Repro.track(getString(R.string.repro_title_reset_pass_step3) + " " + getString(R.string.repro_action_send_click));
            HashMap<String, String> userParams = new HashMap<String, String>();
            // "mail" and "token" come from the extras step 2 put on the launching intent; without
            // them getExtras() is null and this line throws.
            userParams.put("email", this.getIntent().getExtras().getString("mail"));
            userParams.put("token", this.getIntent().getExtras().getString("token"));
            userParams.put("password", txtConfirmPassword.getText().toString());

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();

            getFastNailApplication().getFastNailService().updateForgetPassword(userParams, new FastNailCallback<RegisterResponse>(this) {
                @Override
                public void success(RegisterResponse registerResponse, Response response) {
                    super.success(registerResponse, response);
                    progressDialog.dismiss();
                    // The reset endpoint answers with a user, who is stored as logged in before
                    // push registration starts.
                    getFastNailApplication().getUserPrefs().login(registerResponse.getUser());

                    registerPushnotification();
                    // Finished before the main screen starts, so pressing back does not reopen the
                    // reset form.
                    finish();
                    Intent intent = new Intent(getApplicationContext(), PageTabActivity.class);
                    startActivity(intent);
                }

                @Override
                public void failure(RetrofitError error) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                    super.failure(error);
                }
            });

        }

    }

    private void registerPushnotification() {
        // gcm.register blocks on the network, so it runs in doInBackground rather than on the UI
        // thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(ResetPasswordStep3Activity.this);
                    }
                    // An IOException from registration is caught below and ends the task quietly,
                    // so no id is sent and nothing is stored.
                    String regid = gcm.register(PUSH_NOTIFICATION_SENDER_ID);

                    // Send the registration ID to the server
                    registPush(regid);
                } catch (IOException ex) {
                }
                return null;
            }
        }.execute(null, null, null);
    }

    final void registPush(String regid) {
        // Kept in a final local so the success callback stores the same id that was sent.
        final String string = regid;
        Log.d("Message", "token=" + string);
        HashMap<String, String> register = new HashMap<>();
        register.put("regid", regid);
        getFastNailApplication().getFastNailService().registerNotification(register, new FastNailCallback<RequestResult>(getParent()) {
            @Override
            public void success(RequestResult registerResponse, Response response) {
                super.success(registerResponse, response);

                // Both values are written only when the service accepts the id; a failure stores
                // nothing.
                StoreLocal.save(getApplicationContext(),
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION",
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.NOTIFICATION", string);
                StoreLocal.save(getApplicationContext(),
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION",
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.VERSION_CODE", 129);

            }

            @Override
            public void failure(RetrofitError error) {

                super.failure(error);

            }
        });
    }

    /**
     * Maps level to meter. Level 0 resets all four bars to the neutral colour and clears the
     * label. Levels 1 and 2 fill one bar with the weak colour and differ only in label text. Level
     * 3 fills two bars, 4 fills three and 5 fills all four, each with its own colour, which the
     * label shares. Any other value leaves the views untouched, but getScorePassword only returns
     * 0 to 5.
     */
    private void changeLevelPassword(int level) {
        LinearLayout bar1 = (LinearLayout) findViewById(R.id.bar1);
        LinearLayout bar2 = (LinearLayout) findViewById(R.id.bar2);
        LinearLayout bar3 = (LinearLayout) findViewById(R.id.bar3);
        LinearLayout bar4 = (LinearLayout) findViewById(R.id.bar4);
        TextView tvStatus = (TextView) findViewById(R.id.txtStatus);

        if (level == 0) {
            bar1.setBackgroundColor(Color.parseColor("#9c9c9c"));
            bar2.setBackgroundColor(Color.parseColor("#9c9c9c"));
            bar3.setBackgroundColor(Color.parseColor("#9c9c9c"));
            bar4.setBackgroundColor(Color.parseColor("#9c9c9c"));
            tvStatus.setText("");
        } else if (level == 1 || level == 2) {
            bar1.setBackgroundColor(Color.parseColor("#aa0033"));
            bar2.setBackgroundColor(Color.parseColor("#9c9c9c"));
            bar3.setBackgroundColor(Color.parseColor("#9c9c9c"));
            bar4.setBackgroundColor(Color.parseColor("#9c9c9c"));
            tvStatus.setTextColor(Color.parseColor("#aa0033"));
            if (level == 1) {
                tvStatus.setText(getString(R.string.title_weak_password1));
            } else
                tvStatus.setText(getString(R.string.title_weak_password2));
        } else if (level == 3) {
            bar1.setBackgroundColor(Color.parseColor("#ffcc33"));
            bar2.setBackgroundColor(Color.parseColor("#ffcc33"));
            bar3.setBackgroundColor(Color.parseColor("#9c9c9c"));
            bar4.setBackgroundColor(Color.parseColor("#9c9c9c"));
            tvStatus.setTextColor(Color.parseColor("#ffcc33"));
            tvStatus.setText(getString(R.string.title_strong_password));
        } else if (level == 4) {
            bar1.setBackgroundColor(Color.parseColor("#2d98f3"));
            bar2.setBackgroundColor(Color.parseColor("#2d98f3"));
            bar3.setBackgroundColor(Color.parseColor("#2d98f3"));
            bar4.setBackgroundColor(Color.parseColor("#9c9c9c"));
            tvStatus.setTextColor(Color.parseColor("#2d98f3"));
            tvStatus.setText(getString(R.string.title_stronger_password));
        } else if (level == 5) {
            bar1.setBackgroundColor(Color.parseColor("#76c261"));
            bar2.setBackgroundColor(Color.parseColor("#76c261"));
            bar3.setBackgroundColor(Color.parseColor("#76c261"));
            bar4.setBackgroundColor(Color.parseColor("#76c261"));
            tvStatus.setTextColor(Color.parseColor("#76c261"));
            tvStatus.setText(getString(R.string.title_strongest_password));
        }
    }

    /**
     * Turns a password into a level from 0 to 5. Empty text is 0, and one to three characters is 1
     * whatever the score. From four characters on, points decide. Add a base of 50, 3 per
     * character beyond four, 4 per uppercase letter and 5 per digit or listed symbol. Add 25 when
     * all three kinds appear, or 15 for any two. Subtract 15 when the text is only lowercase and
     * whitespace, or 35 when it is only digits and whitespace. Under 50 is level 2, under 75 is 3,
     * under 100 is 4 and anything higher is 5.
     */
    private int getScorePassword(String val) {
        int score = 0;
        if (val.length() >= 4) {
            score += 50;
        }
        int letter = 0, digit = 0, symbol = 0;
        for (int i = 0; i < val.length(); i++) {
            // Each character is tested on its own, so each pattern only asks whether that one
            // character is in the class; "letter" counts only uppercase A to Z.
            String s = val.charAt(i) + "";
            if (s.matches(".*[A-Z].*")) {
                letter++;
            }
            if (s.matches(".*[0-9].*")) {
                digit++;
            }
            if (s.matches(".*[!@#$%^&*?_~].*")) {
                symbol++;
            }
        }
        // For lengths under four this term is negative, but such lengths never reach the score
        // thresholds below.
        score += (val.length() - 4) * 3 + letter * 4 + digit * 5 + symbol * 5;
        if (letter > 0 && digit > 0 && symbol > 0) {
            score += 25;
        } else {
            if ((letter > 0 && digit > 0) || (letter > 0 && symbol > 0) || (digit > 0 && symbol > 0)) {
                score += 15;
            }
        }
        // Example "abcdef": 50 + 6 = 56, with no counted letters and no pairs; this lowercase-only
        // rule then gives 41, which is level 2. Example "1234": 50 + 0 + 20 = 70; the digit-only
        // rule below then gives 35, also level 2.
        if (val.matches("^[\\sa-z]+$")) {
            score += -15;
        }
        if (val.matches("^[\\s0-9]+$")) {
            score += -35;
        }

        // Example "Abc1!xyz": 50 + 12 + 4 + 5 + 5 = 76, plus 25 for all three kinds gives 101;
        // neither penalty applies, so the level is 5.
        int level = 0;
        if (val.length() == 0) {
            level = 0;
        } else if (val.length() < 4) {
            level = 1;
        } else {
            if (score < 50) {
                level = 2;
            } else if (score >= 50 && score < 75) {
                level = 3;
            } else if (score >= 75 && score < 100) {
                level = 4;
            } else if (score >= 100) {
                level = 5;
            }
        }
        return level;
    }
}
