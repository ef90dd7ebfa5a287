/*
 * Collects the second registration step (name, katakana reading, phone, a visit-reason choice and
 * a mail-magazine opt-in) and sends it either as a new-account registration or as a profile
 * update. onCreate wires the views and fetches the server config, which fills the spinner adapter
 * and is kept for the opt-out popup. register() checks the input with checkInputData(), then uses
 * the email and password extras to pick between the two service calls. On success both paths store
 * the returned user, start push registration in the background and open PageTabActivity.
 * changeState() and the popup share the defaultValue field that is later sent as "is_magazine".
 */
package town.fastnail.fastnail.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.repro.android.Repro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.Config;
import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.localstore.StoreLocal;
import town.fastnail.fastnail.model.RegisterResponse;
import town.fastnail.fastnail.model.RequestResult;
import town.fastnail.fastnail.register.ConfigResponse;
import town.fastnail.fastnail.support.Utils;

/**
 * Screen that also owns the spinner adapter, the shared progress dialog and the push registration
 * task; its fields are filled in onCreate and read later by the click handlers.
 */
public class RegisterStep2Activity extends FastNailActivity {
    private static final String TAG = "RegisterStep2Activity";

    private EditText txtName;
    private EditText txtKana;
    private EditText txtPhone;
    private Spinner spinner;

    /**
     * One dialog instance is reused for every submit; it is only dismissed from the service
     * callbacks.
     */
    private AlertDialog progressDialog; //progress dialog

    // ADAPTER REGISTER PULL DOWN
    private RegisterAdapter registerAdapter = null;
    /**
     * Null until the config call succeeds; the opt-out popup reads its labels and image URL from
     * it.
     */
    private ConfigResponse mConfigResponse;

    /**
     * Mail-magazine flag: 0 for the first option and 1 for the second, as set by changeState(),
     * and sent as a decimal string.
     */
    private int defaultValue = 0;

    /**
     * Created lazily on the background thread the first time push registration runs, then reused.
     */
    GoogleCloudMessaging gcm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step2);

        txtName = findViewById(R.id.txtName);
        txtKana = findViewById(R.id.txtKana);
        txtPhone = findViewById(R.id.txtPhone);

        spinner = findViewById(R.id.spiner);

        progressDialog = new AlertDialog.Builder(this).create();
        // The user cannot dismiss the dialog by hand while a request is in flight.
        progressDialog.setCancelable(false); //cannot cancel

        registerAdapter = new RegisterAdapter();
        spinner.setAdapter(registerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id) {
                Repro.track(getString(R.string.repro_title_register_step2) + " " + getString(R.string.repro_action_spinner));
                // The adapter tracks the selection itself so both the closed view and the
                // drop-down can highlight it. notifyDataSetChanged forces those rows to redraw.
                registerAdapter.setSelectedPosition(position);
                registerAdapter.notifyDataSetChanged();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

        // The spinner stays empty until this callback fills the adapter's list.
        fastNailApplication.getFastNailService().getConfig(new FastNailCallback<ConfigResponse>(this) {
            @Override
            public void success(ConfigResponse configResponse, Response response) {
                super.success(configResponse, response);
                mConfigResponse = configResponse;

                // The server's first entry is replaced by the local default label, so position 0
                // is always the placeholder. For example, server list [x, y, z] becomes [default,
                // y, z]. checkInputData() rejects position 0 for that reason.
                if (configResponse.getSetting().getUserVisitElementList() != null) {
                    configResponse.getSetting().getUserVisitElementList().remove(0);
                    configResponse.getSetting().getUserVisitElementList().add(0, getString(R.string.title_register_default));
                    // Entries are appended, so a second successful response would duplicate them.
                    registerAdapter.getValueList().addAll(configResponse.getSetting().getUserVisitElementList());
                }

                registerAdapter.notifyDataSetChanged();
                // Moves the spinner back to the placeholder entry after the list has been filled.
                spinner.setSelection(0, true);
            }

            @Override
            public void failure(RetrofitError error) {
                // The toast is shown before the shared failure handling in the base callback runs.
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });

        txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_register_step2) + " " + getString(R.string.repro_action_input_name));
            }
        });

        txtKana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_register_step2) + " " + getString(R.string.repro_action_input_name_kana));
            }
        });

        txtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_register_step2) + " " + getString(R.string.repro_action_input_phone));
            }
        });
    }

    /**
     * Runs GCM registration off the main thread, because gcm.register blocks on the network. It
     * then hands the id to registPush(). The status string returned from doInBackground is not
     * used, because onPostExecute is empty.
     */
    private void registerPushnotification() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(RegisterStep2Activity.this);
                    }

                    // A failed registration throws IOException, so registPush() is skipped and
                    // only the error message is returned.
                    String regid = gcm.register(Config.SENDER_ID);

                    msg = "Device registered";
                    // Called from doInBackground, so the service call is started from the worker
                    // thread.
                    registPush(regid);

                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
            }
        };
        // The task takes Void parameters, so the nulls passed here carry no data.
        task.execute(null, null, null);
    }

    /**
     * Sends the GCM id to the server under the key "regid". On success it writes the id and the
     * constant 129 into local storage under the two NOTIFICATION and VERSION_CODE keys.
     */
    final void registPush(final String regid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("regid", regid);
        getFastNailApplication().getFastNailService().registerNotification(params, new FastNailCallback<RequestResult>(this.getParent()) {
            @Override
            public void success(RequestResult getRequestResult, Response response) {
                super.success(getRequestResult, response);
                StoreLocal.save(getApplicationContext(),
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION",
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.NOTIFICATION", regid);

                StoreLocal.save(getApplicationContext(),
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION",
                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.VERSION_CODE", 129);


            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        });
    }

    /**
     * FastNail button click
     *
     * @param view view
     */
    public void register(View view) {
        // The click is tracked before validation, so rejected submits are counted too.
        Repro.track(getString(R.string.repro_title_register_step2) + " " + getString(R.string.repro_action_register_step2_click));
        // The keyboard is hidden only when a view holds focus; getCurrentFocus() returns null
        // otherwise.
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // check input data
        if (checkInputData()) {
            //show process
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.show();

            // These locals shadow the fields but look up the same view ids, so they read the same
            // text.
            EditText txtName = findViewById(R.id.txtName);
            EditText txtKana = findViewById(R.id.txtKana);
            EditText txtPhone = findViewById(R.id.txtPhone);

            String mail = null;
            String password = null;

            // The extras are checked here. With no extras, or either value missing, the else
            // branch updates the current profile instead of creating an account.
            if (getIntent().getExtras() != null) {
                mail = getIntent().getExtras().getString("email");
                password = getIntent().getExtras().getString("password");
            }

            final FastNailApplication fastNailApplication = getFastNailApplication();
            final RegisterStep2Activity context = this;

            // The visit reason is sent as the selected index, not its label, so position 2 is sent
            // as "2". The magazine flag goes as "0" or "1".
            if (mail != null && password != null) {
                //execute register
                fastNailApplication.getFastNailService().register(
                        mail,
                        password,
                        txtName.getText().toString(),
                        txtKana.getText().toString(),
                        txtPhone.getText().toString(),
                        "" + registerAdapter.getSelectedPosition(),
                        "" + defaultValue,
                        new FastNailCallback<RegisterResponse>(this.getParent()) {
                            @Override
                            public void success(RegisterResponse registerResponse, Response response) {
                                super.success(registerResponse, response);
                                progressDialog.dismiss(); //hide process
                                //save user pref
                                fastNailApplication.getUserPrefs().login(registerResponse.getUser());

                                // Push registration starts only after the user is stored, so the
                                // later server call runs for the logged-in user.
                                registerPushnotification();

                                // The local push key is cleared on every successful registration,
                                // before home is opened.
                                StoreLocal.delete(context,
                                        "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_PUSH_NOTIFICATION");
                                //goto home page
                                Intent homeIntent = new Intent(context, PageTabActivity.class);
                                startActivity(homeIntent);
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                progressDialog.dismiss(); //hide process
                                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                                super.failure(retrofitError);
                            }
                        }
                );
            } else {
                // The profile update sends the same fields as a map, using the keys visit_element
                // and is_magazine for the index and the flag.
                final FastNailApplication fastNailApplication1 = getFastNailApplication();
                HashMap<String, String> params = new HashMap<>();
                params.put("name", txtName.getText().toString());
                params.put("kana", txtKana.getText().toString());
                params.put("phone", txtPhone.getText().toString());
                params.put("visit_element", "" + registerAdapter.getSelectedPosition());
                params.put("is_magazine", "" + defaultValue);

                progressDialog.setMessage(getResources().getString(R.string.loading));
                // The same dialog was already shown above, so these calls only set its message
                // again.
                progressDialog.show();

                getFastNailApplication().getFastNailService().updateProfile(params, new FastNailCallback<RegisterResponse>(this.getParent()) {
                    @Override
                    public void success(RegisterResponse registerResponse, Response response) {
                        super.success(registerResponse, response);
                        //save user pref
                        fastNailApplication1.getUserPrefs().login(registerResponse.getUser());

                        registerPushnotification();

                        StoreLocal.delete(context,
                                "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_PUSH_NOTIFICATION");
                        //goto first page
                        Intent loginIntent = new Intent(context, PageTabActivity.class);
                        // CLEAR_TOP removes activities that sit above an existing PageTabActivity
                        // in the back stack instead of stacking another copy on top.
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(loginIntent);

                        // On this path the dialog is dismissed after the home screen is started,
                        // not before it as in the register branch.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        progressDialog.dismiss(); //hide process
                        Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                        super.failure(retrofitError);
                    }
                });
            }
        }
    }

    /**
     * Shows the policy page in a WebView inside a title-less dialog with an OK button that closes
     * it. The URL is a fixed base followed by a string resource.
     */
    public void userPolicyClick(View view) {
        String url = "http://api.salon-app.example/" + getString(R.string.url_public_policy);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflateView = LayoutInflater.from(this).inflate(R.layout.popup_policy, null);
        inflateView.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        WebView mWebView01 = inflateView.findViewById(R.id.webView);
        mWebView01.loadUrl(url);

        dialog.setContentView(inflateView);
        dialog.show();

        //set width,height
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog is sized to the screen minus fixed margins. For example, a 1080×1920 px
        // display gives 1030×1820.
        int width = dm.widthPixels - 50;
        int height = dm.heightPixels - 100;
        // The size is applied after show(), so it replaces the dialog window's default layout.
        dialog.getWindow().setLayout(width, height);


    }

    /**
     * ADAPTER FOR REGISTER SPINER
     */
    class RegisterAdapter extends BaseAdapter {
        /**
         * Filled only by the config callback. The list object itself is returned by
         * getValueList(), so callers mutate it directly and must then call notifyDataSetChanged().
         */
        private ArrayList<String> valueList = new ArrayList<String>();
        /**
         * Stays -1 until the spinner reports its first selection.
         */
        private int selectedPosition = -1;
        /**
         * When true, rows use the beauty layout and centred text. In the drop-down they switch to
         * left and vertical-centre alignment.
         */
        private boolean isBeautyRegister = false;

        public ArrayList<String> getValueList() {
            return valueList;
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        public int getSelectedPosition() {
            return this.selectedPosition;
        }

        @Override
        public int getCount() {
            if (this.getValueList() != null) {
                return this.getValueList().size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; the screen works only with positions and
            // getSelectedPosition().
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * Inflates a new row on every call and does not reuse convertView. In the closed spinner
         * the divider is hidden, the text is white and the selected row gets a light grey
         * background.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            View v;
            if (!isBeautyRegister) {
                v = View.inflate(getApplicationContext(), R.layout.register_item, null);
            } else {
                v = View.inflate(getApplicationContext(), R.layout.beauty_register_edit_item, null);
            }
            v.findViewById(R.id.layoutLine).setVisibility(View.GONE);
            TextView nameTV = v.findViewById(R.id.txtName);
            if (isBeautyRegister) {
                nameTV.setGravity(Gravity.CENTER);
            }
            if (this.getValueList() != null) {
                // getValueList() is never null here, so this guard always passes and the position
                // must be within the list.
                nameTV.setText(getValueList().get(position));
            }
            nameTV.setTextColor(Color.WHITE);
            if (this.getSelectedPosition() == position) {
                v.setBackgroundColor(Color.rgb(220, 220, 220));
            }
            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Reuses the closed-view row and then overrides it for the drop-down. The divider is
            // shown and the text is black. The background is set on both branches because
            // getCustomView only colours the selected row.
            View v = getCustomView(position, convertView, parent);
            v.findViewById(R.id.layoutLine).setVisibility(View.VISIBLE);
            if (this.getSelectedPosition() == position) {
                v.setBackgroundColor(Color.rgb(220, 220, 220));
            } else {
                v.setBackgroundColor(Color.rgb(255, 255, 255));
            }

            TextView nameTV = v.findViewById(R.id.txtName);
            nameTV.setTextColor(Color.BLACK);
            if (isBeautyRegister) {
                nameTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            return v;
        }
    }

    /**
     * Check input data
     *
     * @return return true if input data ok, return false if input data err
     */
    private boolean checkInputData() {
        String userName = txtName.getText().toString();
        String userKana = txtKana.getText().toString();
        String phoneNumber = txtPhone.getText().toString();

        if (userName.length() == 0) {
            txtName.setError(getResources().getString(R.string.title_register_name_empty));
            txtName.requestFocus();

            return false;
        } else if (userKana.length() == 0) {
            txtKana.setError(getResources().getString(R.string.title_register_kana_empty));
            txtKana.requestFocus();

            return false;
        } else if (!Utils.isKatakana(userKana)) {
            txtKana.setError(getResources().getString(R.string.title_register_no_kana));
            txtKana.requestFocus();

            return false;
        } else if (phoneNumber.length() == 0) {
            txtPhone.setError(getResources().getString(R.string.title_phone_empty));
            txtPhone.requestFocus();

            return false;
        } else if (phoneNumber.length() < 10 || phoneNumber.length() > 11) {
            txtPhone.setError(getResources().getString(R.string.title_phone_error));
            txtPhone.requestFocus();

            return false;
        } else if (registerAdapter.getSelectedPosition() == 0) {
            Toast.makeText(getApplicationContext(), R.string.title_register_no_visit, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Toggles the magazine option by comparing view identity with btnDefault1. Any other view
     * selects option 1, swaps the two backgrounds and opens the confirmation popup.
     */
    private void changeState(View v) {
        LinearLayout layoutDefault1 = (LinearLayout) findViewById(R.id.layoutDefault1);
        LinearLayout layoutDefault2 = (LinearLayout) findViewById(R.id.layoutDefault2);
        if (v == findViewById(R.id.btnDefault1)) {
            defaultValue = 0;
            layoutDefault1.setBackgroundResource(R.drawable.background_default_selected);
            layoutDefault2.setBackgroundResource(R.drawable.background_default_normal);

        } else {
            defaultValue = 1;
            layoutDefault1.setBackgroundResource(R.drawable.background_default_normal);
            layoutDefault2.setBackgroundResource(R.drawable.background_default_selected);
            // Only the switch to option 1 opens the popup; its cancel button calls back here with
            // btnDefault1.
            showPopupWhenUserSelectNoSubcribe();
        }
    }

    /**
     * select whether to subscribe
     */
    public void selectDefault(View v) {
        Repro.track(getString(R.string.repro_title_register_step2) + " " + getString(R.string.repro_action_receive_email_checked));
        changeState(v);
    }

    /**
     * Asks the user to confirm receiving the mail magazine; cancel switches back to the first
     * option. Labels and image come from the config response, so when the config has not loaded
     * the buttons keep their layout text and the loading view stays visible.
     */
    private void showPopupWhenUserSelectNoSubcribe() {
        final AlertDialog dialog;
        dialog = new AlertDialog.Builder(this).create();
        ContextThemeWrapper cw = new ContextThemeWrapper(getApplicationContext(), R.style.Theme_Dialog_Login);
        View view = View.inflate(cw, R.layout.popup_when_user_select_no_subcribe, null);
        final ImageView imgRegisterImage = view.findViewById(R.id.img_image);
        Button okButton = view.findViewById(R.id.btn_ok);
        Button cancelButton = view.findViewById(R.id.btn_cancel);
        final View viewLoading = view.findViewById(R.id.loading);

        if(mConfigResponse != null){
            okButton.setText(mConfigResponse.getSetting().getRegisterMmLabelTextOk());
            cancelButton.setText(mConfigResponse.getSetting().getRegisterMmLabelTextCancel());
            // The image is fetched with NO_CACHE, so it is reloaded each time the popup opens. The
            // loading view is hidden on both success and error.
            Picasso.with(RegisterStep2Activity.this)
                    .load(mConfigResponse.getSetting().getRegisterMmImageUrl())
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(imgRegisterImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            viewLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            viewLoading.setVisibility(View.GONE);
                        }
                    });
        }

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Passing btnDefault1 takes the first branch of changeState(), so the popup does
                // not reopen.
                changeState(findViewById(R.id.btnDefault1));
            }
        });

        dialog.setView(view);
        // Closing by an outside touch keeps defaultValue at 1; only the cancel button reverts it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();

        // Runs after the dialog's layout pass so the measured width is known. The height is set to
        // 1.5 times the width with integer maths, so 400 px gives 600 and 401 px gives 601.
        view.post(new Runnable() {
            @Override
            public void run() {
                int mesureWidth = imgRegisterImage.getMeasuredWidth() * 3 / 2;
                imgRegisterImage.getLayoutParams().height = mesureWidth;
            }
        });

    }
}
