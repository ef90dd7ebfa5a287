/*
 * First step of sign-up. It reads an email, a password and a confirmation, and shows a live
 * strength meter while the password is typed. It checks the input locally, then asks the server
 * through checkMail whether the email is already registered. If the email is free, it starts
 * RegisterStep2Activity with the email and password as extras. One non-cancelable progress dialog
 * covers the request, and both callbacks dismiss it.
 */
package town.fastnail.fastnail.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import io.repro.android.Repro;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.register.RegisterStatus;
import town.fastnail.fastnail.support.Utils;

public class RegisterStep1Activity extends FastNailActivity {
    private static final String TAG = "RegisterActivity";
    private EditText emailEditText;
    private EditText passwordEditText;
    private EditText passwordConfirmEditText;
    private Button registerButton;

    /**
     * Created once in onCreate, shown by register and dismissed by the checkMail callbacks, so
     * each request reuses the same dialog.
     */
    private AlertDialog progressDialog;

    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        rootView = findViewById(R.id.root);
        emailEditText = (EditText) findViewById(R.id.email);
        passwordEditText = (EditText) findViewById(R.id.password);
        passwordConfirmEditText = (EditText) findViewById(R.id.password_confirm);
        registerButton = (Button) findViewById(R.id.register);

        progressDialog = new AlertDialog.Builder(this).create();
        // Not cancelable, so the user cannot close the dialog and press next again while a request
        // is still pending.
        progressDialog.setCancelable(false);

        // Sets the meter to level 0 before any typing: all four bars grey and the status text
        // empty.
        changeLevelPassword(0);

        passwordEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the meter always reflects the full current password.
                // It reads the field again rather than using the Editable argument.
                int level = getScorePassword(passwordEditText.getText()
                        .toString());
                changeLevelPassword(level);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View view, boolean b) {
                // Shows the status views only when the field gains focus; losing focus never hides
                // them again.
                if(b){
                    findViewById(R.id.imageStatus).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutStatus).setVisibility(View.VISIBLE);
                }
            }
        });

        passwordEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_register_step1) + " " + getString(R.string.repro_action_input_password));
            }
        });

        emailEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_register_step1) + " " + getString(R.string.repro_action_input_email));
            }
        });
    }

    /**
     * Builds a score from length and character classes, then maps it to a level from 0 to 5. For
     * example, "abc12" gets 50 for length at least 4, plus (5-4)*3 = 3, plus 2 digits * 5 = 10. No
     * mix bonus applies because there is no uppercase or special character, and neither penalty
     * regex matches, so the score is 63 and the level is 3.
     */
    private int getScorePassword(String pass) {
        int result = 0;
        if (pass.length() >= 4)
            result += 50;

        int num = 0;
        int numCap = 0;
        int numSpecial = 0;
        for (int i = 0; i < pass.length(); i++) {
            // Each character is tested on its own as a one-character string, so it lands in at
            // most one of the three counts. Only ASCII uppercase, digits and the listed symbols
            // are counted.
            String tmp = pass.charAt(i) + "";
            if (tmp.matches(".*[A-Z].*"))
                numCap++;
            if (tmp.matches(".*[0-9].*"))
                num++;
            if (tmp.matches(".*[!@#$%^&*?_~].*"))
                numSpecial++;
        }

        // This is negative for passwords shorter than 4, but those always map to level 1 or 0
        // below, so the score never matters for them.
        result += (pass.length() - 4) * 3;
        result += numCap * 4;
        result += num * 5;
        result += numSpecial * 5;

        int specialWords = 0;
        // All three classes present adds 25, and any two add 15. For example, "Abcd1" gets 15 for
        // uppercase plus digit.
        if (num > 0 && numCap > 0 && numSpecial > 0) {
            specialWords += 25;
        } else if ((num > 0 && numCap > 0) || (numCap > 0 && numSpecial > 0)
                || (num > 0 && numSpecial > 0)) {
            specialWords += 15;
        }

        result += specialWords;

        // Penalises passwords made only of lowercase letters and whitespace. For example, "abcd"
        // scores 50 - 15 = 35, which is level 2.
        if (pass.matches("^[\\sa-z]+$"))
            result += -15;

        // Penalises passwords made only of digits and whitespace. Neither pattern matches the
        // empty string, because both need at least one character.
        if (pass.matches("^[\\s0-9]+$"))
            result += -35;

        int level = 0;
        // Length is checked before the score, so empty and short inputs never reach levels 2 to 5,
        // whatever their score.
        if (pass.length() == 0) {
            level = 0;
        } else if (pass.length() < 4) {
            level = 1;
        } else if (result < 50) {
            level = 2;
        } else if (result >= 50 && result < 75) {
            level = 3;
        } else if (result >= 75 && result < 100) {
            level = 4;
        } else if (result >= 100) {
            level = 5;
        }
        return level;
    }

    // Levels: 0 empty, 1 shorter than 4 characters, 2 weak, 3 strong, 4 stronger, 5 strongest
    private void changeLevelPassword(int level) {
        // Views are looked up on each call. Levels 1 and 2 share one red bar and differ only in
        // the message. Levels 3, 4 and 5 colour two, three and four bars. Any other value leaves
        // the meter unchanged.
        LinearLayout bar1 = (LinearLayout) findViewById(R.id.bar1);
        LinearLayout bar2 = (LinearLayout) findViewById(R.id.bar2);
        LinearLayout bar3 = (LinearLayout) findViewById(R.id.bar3);
        LinearLayout bar4 = (LinearLayout) findViewById(R.id.bar4);
        TextView txtStatus = (TextView) findViewById(R.id.txtStatus);

        if (level == 0) {
            bar1.setBackgroundColor(Color.parseColor("#9c9c9c"));
            bar2.setBackgroundColor(Color.parseColor("#9c9c9c"));
            bar3.setBackgroundColor(Color.parseColor("#9c9c9c"));
            bar4.setBackgroundColor(Color.parseColor("#9c9c9c"));
            // Only the text is cleared; the text colour from the previous level stays.
            txtStatus.setText("");
        } else if (level == 1 || level == 2) {
            bar1.setBackgroundColor(Color.parseColor("#aa0033"));
            bar2.setBackgroundColor(Color.parseColor("#9c9c9c"));
            bar3.setBackgroundColor(Color.parseColor("#9c9c9c"));
            bar4.setBackgroundColor(Color.parseColor("#9c9c9c"));
            txtStatus.setTextColor(Color.parseColor("#aa0033"));
            if (level == 1) {
                txtStatus.setText(getString(R.string.title_weak_password1));
            } else {
                txtStatus.setText(getString(R.string.title_weak_password2));
            }
        } else if (level == 3) {
            bar1.setBackgroundColor(Color.parseColor("#ffcc33"));
            bar2.setBackgroundColor(Color.parseColor("#ffcc33"));
            bar3.setBackgroundColor(Color.parseColor("#9c9c9c"));
            bar4.setBackgroundColor(Color.parseColor("#9c9c9c"));
            txtStatus.setTextColor(Color.parseColor("#ffcc33"));
            txtStatus.setText(getString(R.string.title_strong_password));
        } else if (level == 4) {
            bar1.setBackgroundColor(Color.parseColor("#2d98f3"));
            bar2.setBackgroundColor(Color.parseColor("#2d98f3"));
            bar3.setBackgroundColor(Color.parseColor("#2d98f3"));
            bar4.setBackgroundColor(Color.parseColor("#9c9c9c"));
            txtStatus.setTextColor(Color.parseColor("#2d98f3"));
            txtStatus.setText(getString(R.string.title_stronger_password));
        } else if (level == 5) {
            bar1.setBackgroundColor(Color.parseColor("#76c261"));
            bar2.setBackgroundColor(Color.parseColor("#76c261"));
            bar3.setBackgroundColor(Color.parseColor("#76c261"));
            bar4.setBackgroundColor(Color.parseColor("#76c261"));
            txtStatus.setTextColor(Color.parseColor("#76c261"));
            txtStatus.setText(getString(R.string.title_strongest_password));
        }
    }

    public void register(View v) {
        Repro.track(getString(R.string.repro_title_register_step1) + " " + getString(R.string.repro_action_next_click));

        // Hides the keyboard first so the Snackbars below are not covered. This is skipped when no
        // view holds focus.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Validation runs before the dialog is shown, so a rejected form never leaves the dialog
        // open.
        if (checkInputData(true) == false)
            return;

        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        final FastNailApplication fastNailApplication = getFastNailApplication();

        final Context context = this;
        // Both values are captured before the asynchronous call, so edits made while waiting do
        // not change what is checked or passed to the next step.
        final String email = emailEditText.getText().toString();
        final String password = passwordEditText.getText().toString();
        fastNailApplication.getFastNailService().checkMail(email, new FastNailCallback<RegisterStatus>(this) {
            @Override
            public void success(RegisterStatus status, Response response) {
                super.success(status, response);
                Log.e("status",status.getStatus()+"");
                Log.e("body",status.getBody()+"");
                // A body of 1 shows the existing-email message and keeps the user here. Any other
                // value moves on to step 2.
                if(status.getBody()==1){
                    Snackbar.make(rootView, R.string.title_register_exist_email, Snackbar.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(context, RegisterStep2Activity.class);
                    intent.putExtra("email", email);
                    intent.putExtra("password", password);
                    context.startActivity(intent);
                }

                // Dismissal is skipped once the activity is finishing.
                if (RegisterStep1Activity.this.activity.isFinishing() == false)
                    progressDialog.dismiss();

            }

            @Override
            public void failure(RetrofitError error) {
                // The toast uses the application context, and the parent failure handling runs
                // only after the dialog is dismissed.
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                if (RegisterStep1Activity.this.activity.isFinishing() == false)
                    progressDialog.dismiss();
                super.failure(error);
            }
        });


    }

    /**
     * Checks the fields in a fixed order: email empty, email format, password empty, password
     * length, then confirmation match. Only the first failure shows a Snackbar, and the method
     * returns false. For example, a three-character password with a mismatched confirmation shows
     * only the password-length message.
     */
    private boolean checkInputData(boolean intput) {

        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String passwordConfirm = passwordConfirmEditText.getText().toString();

        if (TextUtils.isEmpty(email)) {
            Snackbar.make(rootView, R.string.message_input_email, Snackbar.LENGTH_SHORT).show();

            return false;
        }

        if (Utils.isValidEmail(email) == false) {
            Snackbar.make(rootView, R.string.message_wrong_email, Snackbar.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            Snackbar.make(rootView, R.string.message_input_password, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        // The bounds are inclusive, so 4 and 40 characters pass and 41 fails. The minimum matches
        // the meter, which shows level 1 for anything under 4 characters.
        if (password.length() < 4 || 40 < password.length()) {
            Snackbar.make(rootView, R.string.message_wrong_password, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        if (password.equals(passwordConfirm) == false) {
            Snackbar.make(rootView, R.string.message_wrong_password_confirm, Snackbar.LENGTH_SHORT).show();
            return false;
        }

        return true;

    }


}
