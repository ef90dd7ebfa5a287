/*
 * Lets a user sign in with email and password, continue as a guest, or move on to registration,
 * password reset or another sign-in screen. Intent extras read in onCreate decide whether a
 * session-expired toast shows. Through isFirstOpen they also decide whether the guest entry is
 * visible and whether a successful sign-in opens MainActivity or just closes this screen. login
 * checks the two fields with checkInputData and sends them with the device summary built in
 * onCreate; it then stores the returned user and starts push registration. registerPush uploads a
 * registration id and records it locally for MainActivity to check later, and goRegister puts a
 * terms dialog in front of registration.
 */
package town.fastnail.fastnail.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.Trace;

import io.repro.android.Repro;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.localstore.StoreLocal;
import town.fastnail.fastnail.model.RegisterResponse;
import town.fastnail.fastnail.model.RequestResult;

public class LoginActivity extends FastNailActivity {
    private static final String TAG = "LoginActivity";
    GoogleCloudMessaging gcm = null;
    private EditText txtEmail;
    private EditText txtPassword;
    private CallbackManager callbackManager;
    @BindView(R.id.lnl_withoutLogin_wraper)
    LinearLayout mLnlWithoutLoginWrapper;
    /**
     * Defaults to true and is replaced in onCreate by the isFirstOpen extra. True keeps the guest
     * wrapper visible and makes a successful login start MainActivity; false makes login just
     * finish, so the screen underneath returns. goOtherRegister passes it on unchanged.
     */
    private boolean isFirstOpen = true;
    /**
     * Built once in onCreate from the OS release, the app version name and the device model, and
     * sent with every login request.
     */
    private String mAppInformation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks up lnl_withoutLogin_wraper in the
        // inflated layout and fails if it is missing; mLnlWithoutLoginWrapper is used a few lines
        // below.
        ButterKnife.bind(this);
        mAppInformation = getString(R.string.text_contact_app_information, Build.VERSION.RELEASE, getVersionName(this), Build.MODEL);

        // Only a true extra under this exact key shows the toast; an absent extra defaults to
        // false.
        if (getIntent().getBooleanExtra("SESSION_IS_EXPRIED", false)) {
            Toast.makeText(this, getString(R.string.message_session_expired), Toast.LENGTH_SHORT).show();
        }

        // A launch without the extra is treated as a first open.
        isFirstOpen = getIntent().getBooleanExtra("isFirstOpen", true);
        if (!isFirstOpen) {
            mLnlWithoutLoginWrapper.setVisibility(View.GONE);
        }
        txtEmail = findViewById(R.id.email);
        txtPassword = findViewById(R.id.password);
        // Taps on either field are only recorded for analytics; text entry and focus are left to
        // the EditText.
        txtEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_login) + getString(R.string.repro_action_input_email));
            }
        });

        txtPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_login) + getString(R.string.repro_action_input_password));

            }
        });
    }

    public void withoutLoginClick(View view) {
        Repro.track(getString(R.string.repro_title_login) + " " + getString(R.string.repro_action_login_guess_click));
        Intent intent = new Intent(this, PageTabActivity.class);
        // NEW_TASK with CLEAR_TOP, plus finish, keeps this screen off the back stack behind the
        // tabs.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void login(View view) {
        Repro.track(getString(R.string.repro_title_login) + " " + getString(R.string.repro_action_login_click));
        hideSoftInputKeyboard();
        // With alert true, a failed check marks the offending field and no request is sent.
        if (checkInputData(true)) {
            String email = txtEmail.getText().toString();
            String password = txtPassword.getText().toString();
            Log.e("app_information", mAppInformation);
            fastNailApplication.getFastNailService().login(email, password, mAppInformation, new FastNailCallback<RegisterResponse>(LoginActivity.this) {
                @Override
                public void success(RegisterResponse registerResponse, Response response) {
                    // The base callback runs first. The returned user is then stored before push
                    // registration starts and the screen finishes.
                    super.success(registerResponse, response);
                    fastNailApplication.getUserPrefs().login(registerResponse.getUser());
                    registerPushNotification();
                    // When isFirstOpen is false no new screen is opened, so finishing returns to
                    // whatever started this one.
                    if (isFirstOpen) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                    }

                    finish();
                }

                @Override
                public void failure(RetrofitError error) {
                    // Expects a body shaped like {"error":[{"code":"..."}]} and looks only at the
                    // first entry. Codes 400, 403 and 1001 show the wrong-credentials toast and
                    // return without calling super.failure; for example, a body with code "403"
                    // gives that toast. An empty error array or any other code falls through to
                    // the generic toast and the base failure handling. So does any parse problem,
                    // such as a non-JSON body or a missing array or code, because the empty catch
                    // swallows it.
                    try {
                        JsonObject errorResponse = (JsonObject) error.getBodyAs(JsonObject.class);
                        if (errorResponse != null) {
                            JsonArray stringErrors = errorResponse.getAsJsonArray("error");
                            if (stringErrors.size() > 0) {
                                JsonObject errorObject = stringErrors.get(0).getAsJsonObject();
                                String errorCode = errorObject.get("code").getAsString();
                                if ("400".equals(errorCode)
                                        || "403".equals(errorCode)
                                        ||"1001".equals(errorCode)) {
                                    Toast.makeText(getApplicationContext(), R.string.title_wrong_email_password, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                    super.failure(error);
                }
            });
        }
    }

    /**
     * Runs LoginRegisterTask with three null arguments; the login success path goes on to finish
     * without waiting for it.
     */
    private void registerPushNotification() {
        new LoginRegisterTask(this).execute(null, null, null);
    }

    /**
     * Sends the given string as the regid parameter. On success it saves that string under the
     * NOTIFICATION key and 129 under the VERSION_CODE key of the same store, and MainActivity
     * later reads that key to decide whether to register again. Failure only logs before the base
     * callback handles it, leaving the stored values untouched.
     */
    final void registerPush(String version) {
        HashMap<String, String> params = new HashMap<>();
        params.put("regid", version);
        getFastNailApplication().getFastNailService().registerNotification(params, new FastNailCallback<RequestResult>(LoginActivity.this) {
            @Override
            public void success(RequestResult requestResult, Response response) {
                super.success(requestResult, response);
                StoreLocal.save(getApplicationContext(), "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.NOTIFICATION", version);
                StoreLocal.save(getApplicationContext(), "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.VERSION_CODE", 129);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "Error on send registration id to server!");
                super.failure(error);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, so only one field is flagged at a time:
     * email non-empty, password non-empty, then password length from 4 to 40 inclusive. For
     * example, "abc" fails the length check with the wrong-password message, while a 40-character
     * password passes and a 41-character one fails. The email format itself is not checked. With
     * alert false the same verdict comes back without touching the fields.
     */
    private boolean checkInputData(boolean alert) {

        if (TextUtils.isEmpty(txtEmail.getText().toString())) {
            if (alert) {
                txtEmail.setError(getResources().getString(R.string.message_input_email));
                txtEmail.requestFocus();
            }
            return false;
        }
        String inputPasword = txtPassword.getText().toString();
        if (TextUtils.isEmpty(inputPasword)) {
            if (alert) {
                txtPassword.setError(getResources().getString(R.string.message_input_password));
                txtPassword.requestFocus();
            }
            return false;
        }

        if (inputPasword.length() < 4 || inputPasword.length() > 40) {
            if (alert) {
                txtPassword.setError(getResources().getString(R.string.message_wrong_password));
                txtPassword.requestFocus();
            }
            return false;
        }
        return true;
    }

    /**
     * Shows the terms page in a dialog whose Next button opens RegisterStep1Activity only after
     * the agree box is ticked; this screen stays on the stack underneath.
     */
    @Trace
    public void goRegister(View view) {
        Repro.track(getString(R.string.repro_title_login) + " " + getString(R.string.repro_action_register_click));

        final AlertDialog confirmDialog = new AlertDialog.Builder(LoginActivity.this).create();
        // Inflated with the application context wrapped in the login dialog theme, so the popup's
        // views take that style.
        View promptsView = View.inflate(new ContextThemeWrapper(getApplicationContext(), R.style.Theme_Dialog_Login), R.layout.popup_confirm_policy, null);

        WebView webView1 = promptsView.findViewById(R.id.webView);
        webView1.loadUrl("https://api.salon-app.example/" + getString(R.string.url_term));

        View btnCannel = promptsView.findViewById(R.id.btnCancel);
        btnCannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_privacy_policy) + " " + getString(R.string.repro_action_close_click));
                confirmDialog.dismiss();
            }
        });

        // Final so the checkbox listener below can change its colour and enabled state.
        final Button btnOk = promptsView.findViewById(R.id.btnOk);
        // The next button starts greyed out and disabled, as the agree box sets it when unticked.
        btnOk.setBackgroundColor(getResources().getColor(R.color.disable));
        btnOk.setEnabled(false);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_privacy_policy) + " " + getString(R.string.repro_action_next_click));
                confirmDialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), RegisterStep1Activity.class);
                startActivity(intent);
            }
        });

        View checkBoxAgree = promptsView.findViewById(R.id.checkbox_agree);
        // Reads the box state after the click has toggled it. Colour and enabled state follow that
        // state on every click, so unticking disables Next again.
        checkBoxAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_privacy_policy) + " " + getString(R.string.repro_action_accept_click));
                boolean checked = ((CheckBox) v).isChecked();
                if (checked) {
                    btnOk.setBackgroundColor(getResources().getColor(R.color.app_color_500));
                } else {
                    btnOk.setBackgroundColor(getResources().getColor(R.color.disable));
                }
                btnOk.setEnabled(checked);
            }
        });
        confirmDialog.setView(promptsView);
        // Touching outside dismisses the dialog, like Cancel but without its analytics event.
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        confirmDialog.show();
    }

    public void forgotPasswordClik(View view) {
        Repro.track(getString(R.string.repro_title_login) + " " + getString(R.string.repro_action_forget_password_click));
        Intent i = new Intent(LoginActivity.this, ResetPasswordStep1Activity.class);
        startActivity(i);
    }

    public void goOtherRegister(View view) {
        Intent intent = new Intent(this, OtherLoginActivity.class);
        // Hands the same first-open flag to the other sign-in screen, after which this screen
        // finishes.
        intent.putExtra("isFirstOpen", isFirstOpen);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
