/*
 * Shows the signed-in user's profile as an editable form and sends changes back to the app's
 * service. onCreate only inflates the layout and requests the user record. Once that record
 * arrives, init fills the form and adds analytics tracking to each field. It also starts two more
 * requests: one for the prefecture list and one for config that supplies the visit-reason choices
 * and the newsletter popup. A postcode lookup can fill in prefecture and street address.
 * updateProfileClick checks the form, posts it, stores the returned user and closes the screen.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.newrelic.agent.android.instrumentation.retrofit.RetrofitInstrumentation;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.repro.android.Repro;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.Loading;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.adapter.RegisterAdapter;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.api.FastNailService;
import town.fastnail.fastnail.home.HomeAddress;
import town.fastnail.fastnail.home.HomeAddressComponents;
import town.fastnail.fastnail.home.HomeAddressResult;
import town.fastnail.fastnail.home.HomePrefecture;
import town.fastnail.fastnail.home.HomePrefectureItem;
import town.fastnail.fastnail.model.RegisterResponse;
import town.fastnail.fastnail.model.UserModel;
import town.fastnail.fastnail.register.ConfigResponse;
import town.fastnail.fastnail.support.Utils;

/**
 * Form state is split between views and fields. Spinner choices are read back from each adapter's
 * selected position. Prefecture, birthday parts and the newsletter choice are kept in fields that
 * updateProfileClick reads when it builds the request.
 */
public class MyProfileActivity extends FastNailActivity {

    /**
     * Shows the chosen prefecture's name; tapping it opens the separate prefecture picker instead
     * of using the spinner.
     */
    private TextView mTxtPrefecture = null;
    /**
     * Created only when a parent activity exists, so both callbacks in getUserDetail check it for
     * null before dismissing it.
     */
    private ProgressDialog mPrgLoading = null;

    private RegisterAdapter registerAdapterSex = null;
    private RegisterAdapter registerAdapterPrefecture = null;
    private RegisterAdapter registerAdapterVisit = null;

    /**
     * Filled from the prefecture request in init; its positions are the positions held in
     * mPrefectureSelectedPosition and the prefecture adapter.
     */
    private ArrayList<HomePrefectureItem> prefectureItemList = null;
    private View rootView = null;
    /**
     * Newsletter choice as sent in "is_magazine": 1 means the first option (layoutDefault1) is
     * selected, 0 means the second.
     */
    private int isMagazine = 0;
    /**
     * Stays null until getUserDetail succeeds; init reads it throughout, so init must not run
     * earlier.
     */
    private UserModel userModel = null;
    /**
     * Index into prefectureItemList that is sent as "prefecture_id"; -1 means nothing is chosen
     * and sends an empty string. It is set by the matching loop in init and by the public setters.
     */
    private int mPrefectureSelectedPosition = -1;

    /**
     * Birthday parts with a 1-based month, for example 1990, 5, 3; -1 means unset, and a -1 in any
     * part sends an empty birthday.
     */
    private int _year = -1;
    private int _month = -1;
    private int _day = -1;
    /**
     * Kept from the config request so the unsubscribe popup can use its labels and image; null
     * until that request succeeds.
     */
    private ConfigResponse mConfigResponse;

    /**
     * The form is not filled here; getUserDetail triggers init when the user record comes back.
     */
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        getUserDetail();
    }

    /**
     * Entry 0 of this list is a placeholder title, and entries 1 and 2 are female and male.
     * updateProfileClick maps those two positions back to codes "2" and "1".
     */
    private void init(){
        ArrayList<String> list = new ArrayList<String>();
        list.add(getString(R.string.title_beauty_register_sex));
        list.add(getString(R.string.title_female));
        list.add(getString(R.string.title_male));

        rootView = findViewById(R.id.rootView);
        prefectureItemList = new ArrayList<HomePrefectureItem>();
        setHeaderForPrefectureList();


        // The adapter keeps its own selected position, separate from the spinner's, so each
        // selection path updates both.
        registerAdapterSex = new RegisterAdapter(this, list, true);
        Spinner spinner = (Spinner) this.findViewById(R.id.spinerSex);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Repro.track(getString(R.string.repro_title_user_info)+" "+getString(R.string.title_beauty_register_sex));
                registerAdapterSex.setSelectedPosition(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner.setAdapter(registerAdapterSex);
        spinner.setSelection(0, true);
        registerAdapterSex.setSelectedPosition(0);

        // Stored gender codes are reversed relative to the list order: code 1 selects position 2
        // and code 2 selects position 1. Any other value leaves the placeholder selected.
        if (userModel.getGender() > 0){
            if (userModel.getGender()==1){
                spinner.setSelection(2, true);
                registerAdapterSex.setSelectedPosition(2);
            } else if (userModel.getGender()==2){
                spinner.setSelection(1, true);
                registerAdapterSex.setSelectedPosition(1);
            }
        }


        registerAdapterPrefecture = new RegisterAdapter(this, true, prefectureItemList);
        final Spinner spinnerPrefecture = (Spinner) this.findViewById(R.id.spinerPrefecture);

        mTxtPrefecture = (TextView) findViewById(R.id.txt_prefecture);
        mTxtPrefecture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is started from the parent activity and receives this activity
                // through a static field, so it can call the prefecture setters on this instance.
                Intent intent = new Intent(getParent(), SelectPrefectureActivity.class);

                SelectPrefectureActivity.sMyProfileActivity = MyProfileActivity.this;
                startActivity(intent);
            }
        });



        spinnerPrefecture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Repro.track(getString(R.string.repro_title_user_info)+" "+getString(R.string.title_select_pref));
                registerAdapterPrefecture.setSelectedPosition(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The prefecture spinner gets its adapter only after the list arrives, so its selection is
        // set against a filled list.
        this.getFastNailApplication().getFastNailService().getPrefectures(new FastNailCallback<HomePrefecture>(this.getParent()) {
            @Override
            public void success(HomePrefecture homePrefecture, Response response) {
                super.success(homePrefecture, response);
                if (homePrefecture != null) {
                    prefectureItemList.addAll(homePrefecture.getHomePrefectureItemList());
                    // Sets the label text from the stored prefecture id before the spinner is
                    // matched below; entries whose name is null are skipped in both searches.
                    setPrefectureNameByPrefectureId(userModel.getPrefectureId());


                    spinnerPrefecture.setAdapter(registerAdapterPrefecture);




                    // Looks for the entry whose id equals the user's saved prefecture id. On a
                    // match it records the index in mPrefectureSelectedPosition, which is the
                    // value submitted later. With no match, position 0 is shown and
                    // mPrefectureSelectedPosition keeps its value.
                    boolean isSelected = false;
                    int size = prefectureItemList.size();
                    for (int i = 0; i < size; i++) {
                        if (prefectureItemList.get(i).getName() != null) {
                            if (prefectureItemList.get(i).getId() == userModel.getPrefectureId()) {
                                mPrefectureSelectedPosition = i;
                                spinnerPrefecture.setSelection(i, true);
                                registerAdapterPrefecture.setSelectedPosition(i);
                                isSelected = true;
                                break;
                            }
                        }
                    }

                    if (!isSelected) {
                        spinnerPrefecture.setSelection(0, true);
                        registerAdapterPrefecture.setSelectedPosition(0);
                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the spinner gets no adapter, and prefectureItemList stays empty.
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });

        final EditText txtAddress1 = (EditText) this.findViewById(R.id.txtAddress1);
        final EditText txtAddress2 = (EditText) this.findViewById(R.id.txtAddress2);

        final EditText txtPostCode1 = (EditText) this.findViewById(R.id.txtPostCode1);
        final EditText txtPostCode2 = (EditText) this.findViewById(R.id.txtPostCode2);
        txtAddress1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_user_info)+" "+getString(R.string.title_my_profile_address));
            }
        });

        txtAddress2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_user_info)+" "+getString(R.string.title_my_profile_address2));
            }
        });

        txtPostCode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_user_info)+" "+getString(R.string.title_post_code));
            }
        });

        txtPostCode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_user_info)+" "+getString(R.string.title_post_code));
            }
        });


        // A lookup runs only when both postcode fields are non-empty and their combined text is
        // exactly 7 characters, for example "123" plus "4567". Returning false lets the keyboard
        // action carry on as usual.
        txtPostCode1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (txtPostCode1.getText().toString().length() > 0 && txtPostCode2.getText().toString().length() > 0){
                    String postCode = txtPostCode1.getText().toString() + txtPostCode2.getText().toString();
                    if (postCode.length() == 7){
                        requestPostCode(postCode);
                    }
                }
                return false;
            }
        });

        txtPostCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtPostCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Fires after every edit to the second field, so the lookup can start as soon as the
            // seventh character is typed without pressing the keyboard action.
            @Override
            public void afterTextChanged(Editable s) {
                if (txtPostCode1.getText().toString().length() > 0 && txtPostCode2.getText().toString().length() > 0){
                    String postCode = txtPostCode1.getText().toString() + txtPostCode2.getText().toString();
                    if (postCode.length() == 7){
                        requestPostCode(postCode);
                    }
                }
            }
        });


        // Splits the saved postcode into single-character pieces. It needs more than seven pieces,
        // skips piece 0, and takes pieces 1 to 3 for the first field and 4 to 7 for the second.
        // Otherwise both fields stay empty.
        if (userModel.getPostCode()!=null){
            String str = userModel.getPostCode();
            String separatedInput[] = str.split("");
            if (separatedInput.length > 7){
                txtPostCode1.setText(separatedInput[1] + separatedInput[2] + separatedInput[3]);
                txtPostCode2.setText(separatedInput[4] + separatedInput[5] + separatedInput[6] + separatedInput[7]);
            }
        }

        if (userModel.getAddress1()!=null){
            txtAddress1.setText(userModel.getAddress1());
        }

        if (userModel.getAddress2()!=null){
            txtAddress2.setText(userModel.getAddress2());
        }

        final EditText txtName = (EditText) this.findViewById(R.id.txtName);
        final EditText txtKana = (EditText) this.findViewById(R.id.txtKana);
        final EditText txtPhone = (EditText) this.findViewById(R.id.txtPhone);
        final EditText txtMail = (EditText) this.findViewById(R.id.txtMail);
        txtMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_user_info)+" "+getString(R.string.title_my_profile_email));
            }
        });

        txtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_user_info)+" "+getString(R.string.title_my_profile_tel));
            }
        });

        txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_user_info)+" "+getString(R.string.title_register_name));
            }
        });

        txtKana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.repro_title_user_info)+" "+getString(R.string.title_register_kana));
            }
        });

        if (userModel.getName()!=null){
            txtName.setText(userModel.getName());
        }

        if (userModel.getNameKana()!=null){
            txtKana.setText(userModel.getNameKana());
        }

        if (userModel.getPhone()!=null){
            // The empty-string concatenation turns the phone value into a String whatever getPhone
            // returns.
            txtPhone.setText(""+userModel.getPhone());
        }

        if (userModel.getEmail()!=null){
            txtMail.setText(userModel.getEmail());
        }

        // The saved flag is parsed as an integer, so it must be numeric text; 1 highlights the
        // first option and any other number the second.
        if (userModel.getIsMagazine()!=null){
            isMagazine = Integer.parseInt(userModel.getIsMagazine());
            LinearLayout layoutDefault1 = (LinearLayout) this.findViewById(R.id.layoutDefault1);
            LinearLayout layoutDefault2 = (LinearLayout) this.findViewById(R.id.layoutDefault2);
            if (isMagazine==1){
                layoutDefault1.setBackgroundResource(R.drawable.background_default_selected);
                layoutDefault2.setBackgroundResource(R.drawable.background_default_normal);
            } else {
                layoutDefault1.setBackgroundResource(R.drawable.background_default_normal);
                layoutDefault2.setBackgroundResource(R.drawable.background_default_selected);
            }
        }

        final Spinner spinnerVisit = (Spinner) this.findViewById(R.id.spiner);
        spinnerVisit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Repro.track(getString(R.string.repro_title_user_info)+" "+getString(R.string.title_register_default));
                registerAdapterVisit.setSelectedPosition(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Kept as the activity, because inside the callback "this" is the callback object.
        final Context context = this;
        this.getFastNailApplication().getFastNailService().getConfig(new FastNailCallback<ConfigResponse>(this.getParent()) {
            @Override
            public void success(ConfigResponse configResponse, Response response) {
                super.success(configResponse, response);
                mConfigResponse = configResponse;
                // The server list's first entry is replaced with a local placeholder title, so
                // position 0 means "not chosen". updateProfileClick rejects that position.
                if (configResponse.getSetting().getUserVisitElementList()!=null){
                    configResponse.getSetting().getUserVisitElementList().remove(0);
                    configResponse.getSetting().getUserVisitElementList().add(0, context.getString(R.string.title_register_default));
                }
                // registerAdapterVisit exists only after this callback succeeds, and
                // updateProfileClick reads it.
                registerAdapterVisit = new RegisterAdapter(context, configResponse.getSetting().getUserVisitElementList());
                spinnerVisit.setAdapter(registerAdapterVisit);
                spinnerVisit.setSelection(0, true);
                registerAdapterVisit.setSelectedPosition(0);

                // The saved visit element is used directly as a spinner position, counting the
                // placeholder at 0.
                if (userModel.getVisitElement()!=null){
                    int position = Integer.parseInt(userModel.getVisitElement());
                    spinnerVisit.setSelection(position, true);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });


        final TextView txtBirthDay = (TextView) this.findViewById(R.id.txtBirthDay);

        // Formats the stored value as yyyy-MM-dd in the app's time zone, then splits it. For
        // "1990-05-03", _year 1990, _month 5 and _day 3 are stored and "1990/5/3" is shown,
        // because parseInt drops the leading zeros.
        if (userModel.getBirthday()!=null){
            if (userModel.getBirthday().length() > 0){
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN);
                simpleDateFormat.setTimeZone(FastNailApplication.TIME_ZONE);
                // birthday is stored as unix seconds
                String birthDay = simpleDateFormat.format((new Date(Integer.parseInt(userModel.getBirthday())*1000L)));
                txtBirthDay.setText(birthDay);
                String arr[] = birthDay.split("-");
                if (arr.length > 2){
                    _year = Integer.parseInt(arr[0]);
                    _month = Integer.parseInt(arr[1]);
                    _day = Integer.parseInt(arr[2]);
                    txtBirthDay.setText(_year + "/" + _month + "/" + _day);
                }
            }
        }

    }

    /**
     * Opens the policy page in a WebView inside a title-less dialog that closes on an outside tap
     * or its OK button.
     */
    public void userPolicyClick(View view){
        String accessUrl = "http://api.beautyapp.example/" + getString(R.string.url_public_policy);

        final Dialog dialog = new Dialog(getParent());
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(this).inflate(R.layout.popup_policy, null);
        v.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        WebView webView = (WebView) v.findViewById(R.id.webView);
        webView.loadUrl(accessUrl);
        dialog.setContentView(v);
        dialog.show();

        // Sizes the dialog to the screen minus 50 px in width and 100 px in height, for example
        // 1080x1920 becomes 1030x1820.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        width = width - 50;
        height = height - 100;
        dialog.getWindow().setLayout(width, height);
    }

    /**
     * Looks up a 7-digit postcode with a geocoding service through its own RestAdapter, asking for
     * Japanese results. If the result's prefecture name matches a loaded prefecture, it selects
     * that prefecture and fills the first address field.
     */
    private void requestPostCode(String _postCode){
        final Spinner spinnerPrefecture = (Spinner) this.findViewById(R.id.spinerPrefecture);
        final EditText txtAddress1 = (EditText) this.findViewById(R.id.txtAddress1);

        String GOOGLE_MAPS_API_BASE_URL = "http://maps.googleapis.com/";

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(GOOGLE_MAPS_API_BASE_URL);

        OkClient okClient = new OkClient(new OkHttpClient());
        RestAdapter.Builder builder1;
        // Attaches the OkHttp client, going through the Retrofit instrumentation helper when the
        // builder is a RestAdapter.Builder.
        if (!(builder instanceof RestAdapter.Builder)) {
            builder1 = builder.setClient(okClient);
        } else {
            builder1 = RetrofitInstrumentation.setClient(builder, okClient);
        }
        builder1.setRequestInterceptor(new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {

            }
        });
        RestAdapter restAdapter = builder1.build();
        FastNailService service = restAdapter.create(FastNailService.class);
        // Uses the getAddress method of the app's service interface on this separate adapter, so
        // the request goes to the geocoding endpoint instead of the app's server.
        service.getAddress(_postCode, "ja", new FastNailCallback<HomeAddress>(this.getParent()) {
            @Override
            public void success(HomeAddress homeAddress, Response response) {
                super.success(homeAddress, response);

                if (homeAddress.getHomeAddressResultList()!=null && homeAddress.getHomeAddressResultList().size() > 0){
                    // Needs more than four address components in the first result. The
                    // second-to-last component is taken as the prefecture name; with six
                    // components that is index 4.
                    if(homeAddress.getHomeAddressResultList().get(0).getHomeAddressComponentsesList() != null && homeAddress.getHomeAddressResultList().get(0).getHomeAddressComponentsesList().size() > 4){
                        int size = homeAddress.getHomeAddressResultList().get(0).getHomeAddressComponentsesList().size();
                        boolean isSelect = false;
                        if (size > 3){
                            String prefecture = homeAddress.getHomeAddressResultList().get(0).getHomeAddressComponentsesList().get(size - 2).getLongName();
                            size = prefectureItemList.size();
                            // The name must equal a loaded prefecture's name exactly. This branch
                            // updates the spinner and the adapter but not
                            // mPrefectureSelectedPosition.
                            for (int i = 0; i < size; i++){
                                if (prefectureItemList.get(i).getName()!=null){
                                    if (prefectureItemList.get(i).getName().equals(prefecture)){
                                        spinnerPrefecture.setSelection(i, true);
                                        registerAdapterPrefecture.setSelectedPosition(i);
                                        isSelect = true;
                                        break;
                                    }
                                }
                            }

                        }

                        // The first address field is filled only if a prefecture matched, with
                        // component 2's long name followed by component 1's, joined without a
                        // space.
                        if (isSelect){
                            String address1 = homeAddress.getHomeAddressResultList().get(0).getHomeAddressComponentsesList().get(2).getLongName();
                            String address2 = homeAddress.getHomeAddressResultList().get(0).getHomeAddressComponentsesList().get(1).getLongName();
                            txtAddress1.setText(address1+address2);
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

    /**
     * Toggles the newsletter choice between the two option views. Choosing the current option
     * again does nothing.
     */
    private void changeState(View v){
        final LinearLayout layoutDefault1 = (LinearLayout) this.findViewById(R.id.layoutDefault1);
        final LinearLayout layoutDefault2 = (LinearLayout) this.findViewById(R.id.layoutDefault2);
        if (v==this.findViewById(R.id.btnDefault1)){
            if (isMagazine == 0){
                Repro.track(getString(R.string.repro_title_user_info)+" "+getString(R.string.title_register_mail2));

                // A user whose unsubscribed flag is 1 is handed to actionWhenUserSelectSubscribe
                // instead of switching here, so isMagazine stays 0 in that case.
                if (userModel.getIsBmUnsubscribed() == 1){
                    activity.actionWhenUserSelectSubscribe(userModel);
                } else {
                    isMagazine = 1;
                    layoutDefault1.setBackgroundResource(R.drawable.background_default_selected);
                    layoutDefault2.setBackgroundResource(R.drawable.background_default_normal);
                }
            }
        } else {
            // Any view other than btnDefault1 counts as the opt-out option. Opting out switches at
            // once, then shows the popup, whose cancel button switches back through this same
            // method.
            if (isMagazine == 1){
                Repro.track(getString(R.string.repro_title_user_info)+" "+getString(R.string.title_register_mail3));
                isMagazine = 0;
                layoutDefault1.setBackgroundResource(R.drawable.background_default_normal);
                layoutDefault2.setBackgroundResource(R.drawable.background_default_selected);
                showPopupWhenUserSelectNoSubcribe();
            }
        }
    }

    /**
     * Click handler for both option views; the view passed in decides which option is meant.
     */
    public void selectDefault(View v){
        changeState(v);
    }

    /**
     * Opens a date picker that starts at the stored birthday, or at today when the parts are still
     * -1.
     */
    public void birthDayClick(View v){
        Repro.track(getString(R.string.repro_title_user_info)+" "+getString(R.string.title_beauty_register_birthday));
        // The dialog is attached to the parent activity when there is one, and to this activity
        // otherwise.
        Activity activity = getParent();
        if (activity==null){
            activity = this;
        }
        final TextView txtBirthDay = (TextView) this.findViewById(R.id.txtBirthDay);
        Calendar calendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datePickerListener
                = new DatePickerDialog.OnDateSetListener() {

            // when a date is set in the dialog, below method will be called.
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                _year = selectedYear;
                // DatePicker months are 0-based; the stored month is 1-based, so picking May gives
                // selectedMonth 4 and _month 5.
                _month = selectedMonth + 1;
                _day = selectedDay;
                txtBirthDay.setText(_year + "/" + _month + "/" + _day);
            }
        };
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (_year >= 0){
            year = _year;
        }

        // Converts the stored 1-based month back to the picker's 0-based month.
        if (_month >= 0){
            month = _month - 1;
        }

        if (_day >= 0){
            day = _day;
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, datePickerListener, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Hides the soft keyboard for whichever view has focus; does nothing when no view is focused.
     */
    public void closeKeyboard()
    {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void onPause(){
        super.onPause();

    }

    /**
     * Checks the fields in a fixed order and stops at the first problem with a Snackbar, sending
     * nothing. On success it replaces the locally stored user with the returned one and finishes
     * the screen.
     */
    public void updateProfileClick( View v ){
        Repro.track(getString(R.string.repro_title_user_info)+" "+getString(R.string.repro_action_update_click));

        closeKeyboard();
        HashMap<String, String> map = new HashMap<String, String>();
        final EditText txtName = (EditText) this.findViewById(R.id.txtName);
        final EditText txtKana = (EditText) this.findViewById(R.id.txtKana);
        final EditText txtPhone = (EditText) this.findViewById(R.id.txtPhone);
        final EditText txtMail = (EditText) this.findViewById(R.id.txtMail);

        String index = null;

        String name = txtName.getText().toString();

        String kana = txtKana.getText().toString();

        if (name.length() == 0){
            Snackbar.make(rootView, R.string.title_register_name_empty, Snackbar.LENGTH_SHORT).show();
            return;
        }

        map.put("name", name);

        if (kana.length() == 0){
            Snackbar.make(rootView, R.string.title_register_kana_empty, Snackbar.LENGTH_SHORT).show();
            return;
        }

        map.put("kana", kana);

        // Kana must also pass Utils.isKatakana; an empty value was already rejected above.
        if(kana.length() > 0) {
            if (!Utils.isKatakana(kana)) {
                Snackbar.make(rootView, R.string.title_register_no_kana, Snackbar.LENGTH_SHORT).show();
                return;
            }
        }

        // Turns the sex spinner position back into the stored code: 1 becomes "2", 2 becomes "1",
        // and the placeholder sends an empty string.
        String sex = "";
        if (registerAdapterSex.getSelectedPosition() == 1){
            sex = "2";
        } else if (registerAdapterSex.getSelectedPosition() == 2){
            sex = "1";
        }
        map.put("sex", sex);

        index = "";
        // The range check keeps a stale or unset index from reading outside the list; an
        // out-of-range index sends an empty prefecture.
        if ( mPrefectureSelectedPosition >= 0 && prefectureItemList.size() > mPrefectureSelectedPosition){
            index = ""+prefectureItemList.get(mPrefectureSelectedPosition).getId();
        }
        map.put("prefecture_id", index);

        final EditText txtAddress1 = (EditText) this.findViewById(R.id.txtAddress1);
        final EditText txtAddress2 = (EditText) this.findViewById(R.id.txtAddress2);

        final EditText txtPostCode1 = (EditText) this.findViewById(R.id.txtPostCode1);
        final EditText txtPostCode2 = (EditText) this.findViewById(R.id.txtPostCode2);

        String address1 = txtAddress1.getText().toString();
        String address2 = txtAddress2.getText().toString();

        index = "";
        // The postcode is the two fields joined, or empty if either field is empty. Its length is
        // not checked here.
        if (txtPostCode1.getText().toString().length() > 0 && txtPostCode2.getText().toString().length() > 0){
            index = txtPostCode1.getText().toString() + txtPostCode2.getText().toString();
        }
        map.put("post_code", index);

        index = "";
        if (_year>=0 && _month>=0 && _day>=0){
            // Sent without zero padding, for example "1990-5-3".
            index = _year + "-" + _month + "-" + _day;
        }
        map.put("birthday", index);

        map.put("address1", address1);
        map.put("address2", address2);

        String phone = txtPhone.getText().toString();
        // Hyphens are removed before the length check, so "090-1234-5678" becomes the 11-digit
        // "09012345678", which passes; only 10 or 11 characters are accepted.
        phone = phone.replace("-", "");
        if (phone.length() == 0){
            Snackbar.make(rootView, R.string.title_phone_empty, Snackbar.LENGTH_SHORT).show();
            return;
        }
        map.put("phone", phone );

        if ( phone.length()<10 || phone.length()>11){
            Snackbar.make(rootView, R.string.title_phone_error, Snackbar.LENGTH_SHORT).show();
            return;
        }

        map.put("email", txtMail.getText().toString());

        // Position 0 is the placeholder that the config callback put in, so a real visit reason is
        // required.
        if (registerAdapterVisit.getSelectedPosition() == 0){
            Snackbar.make(rootView, R.string.title_register_no_visit, Snackbar.LENGTH_SHORT).show();
            return;
        }
        map.put("visit_element", ""+registerAdapterVisit.getSelectedPosition());

        map.put("is_magazine", ""+isMagazine);

        Activity activity = getParent();
        if (activity==null){
            activity = this;
        }
        // The loading indicator is hidden in both callbacks below, and it is attached to the same
        // activity chosen for dialogs.
        Loading.show(activity, getResources().getString(R.string.loading));

        this.getFastNailApplication().getFastNailService().updateProfile(map, new FastNailCallback<RegisterResponse>(this.getParent()) {
            @Override
            public void success(RegisterResponse registerResponse, Response response) {
                super.success(registerResponse, response);
                // Saves the returned user as the logged-in user before pushing the profile to
                // analytics and leaving the screen.
                getFastNailApplication().getUserPrefs().login(registerResponse.getUser());
                getFastNailApplication().updateUserProfileToRepro(registerResponse.getUser(), MyProfileActivity.this);
                Loading.hide();
                moveTaskToBack(false);
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                Loading.hide();
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

    /**
     * Runs only for a logged-in user and asks for that user's record by stored id. On success it
     * stores the fresh record, builds the form through init, and tells the enclosing tab activity
     * to refresh its point display.
     */
    private void getUserDetail(){

        if (this.getFastNailApplication().isLoggedIn()){
            Activity activity = getParent();

            if (activity != null) {
                mPrgLoading=new ProgressDialog(getParent());
                mPrgLoading.setCancelable(false);
                mPrgLoading.show();
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("id", String.valueOf(this.getFastNailApplication().getUserPrefs().getUser().getId()));
            this.getFastNailApplication().getFastNailService().getUserDetail(map, new FastNailCallback<RegisterResponse>(this.getParent()) {
                @Override
                public void success(RegisterResponse registerResponse, Response response) {
                    super.success(registerResponse, response);
                    // The fresh record replaces both the field and the stored user before init
                    // reads it.
                    userModel = registerResponse.getUser();
                    getFastNailApplication().getUserPrefs().updateUser(userModel);
                    init();


                    // Walks up two parents: the group activity, then the tab activity that holds
                    // it. Only UserTabActivity and PageTabActivity are refreshed.
                    if (getParent() != null) {
                        if (getParent() instanceof FastNailGroupActivity) {
                            FastNailGroupActivity childActivity = (FastNailGroupActivity) getParent();
                            if (( childActivity).getParent() != null) {
                                if (( childActivity).getParent() instanceof UserTabActivity) {
                                    UserTabActivity userTabActivity = (UserTabActivity) ( childActivity).getParent();
                                    userTabActivity.changeShowPoint();
                                } else if (( childActivity).getParent() instanceof PageTabActivity) {
                                    PageTabActivity tabActivity = (PageTabActivity) ( childActivity).getParent();
                                    tabActivity.changeShowPoint();
                                }
                            }
                        }
                    }

                    if (mPrgLoading != null) {
                        mPrgLoading.dismiss();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (mPrgLoading != null) {
                        mPrgLoading.dismiss();
                    }
                    super.failure(error);
                }
            });

        }
    }

    /**
     * Requires the parent to be a FastNailGroupActivity. Any existing entry under the same key is
     * removed before the change-email screen is pushed, so only one copy stays in the group.
     */
    public void goToChangeEmail(View view) {
        Context context = this;
        FastNailGroupActivity group = ( FastNailGroupActivity) this.getParent();
        group.removeActivty("ChangeEmailActivity");
        group.push("ChangeEmailActivity", new Intent(context, ChangeEmailActivity.class));
    }

    /**
     * Built with the config's labels and image when config has loaded; otherwise the layout's own
     * texts are shown. Both buttons close the dialog, and cancel also switches the newsletter
     * choice back on.
     */
    private void showPopupWhenUserSelectNoSubcribe() {
        final AlertDialog dialog = new AlertDialog.Builder(getParent()).create();
        View v = View.inflate(new ContextThemeWrapper(getApplicationContext(), R.style.Theme_Dialog_Login), R.layout.popup_when_user_select_no_subcribe, null);
        final ImageView mImgRegisterImage = (ImageView) v.findViewById(R.id.img_image);
        Button btnOk = (Button) v.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
        final View viewLoading = v.findViewById(R.id.loading);
        if (mConfigResponse != null) {
            btnOk.setText(mConfigResponse.getSetting().getRegisterMmLabelTextOk());
            btnCancel.setText(mConfigResponse.getSetting().getRegisterMmLabelTextCancel());
            // The image is loaded without using the cache. The loading view is hidden whether the
            // load succeeds or fails.
            Picasso.with(this).load(mConfigResponse.getSetting().getRegisterMmImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(mImgRegisterImage, new Callback() {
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
        v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                changeState(findViewById(R.id.btnDefault1));
            }
        });

        dialog.setView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Divides before multiplying in integer math, so 1920 px gives 19 * 95 = 1805 px, slightly
        // under 95 percent.
        int height =  displayMetrics.heightPixels / 100 * 95;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        dialog.getWindow().setGravity(Gravity.CENTER);

        // keep the image at a 2:3 width-to-height ratio once it is measured
        v.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, once the image has a measured width; a 600 px width gives a
                // 900 px height.
                int mImgRegisterWidth = mImgRegisterImage.getMeasuredWidth();
                int canvasHeight = mImgRegisterWidth * 3 / 2;
                mImgRegisterImage.getLayoutParams().height = canvasHeight;
            }
        });
    }

    /**
     * Lets the prefecture picker read the loaded list; it is the same list object, not a copy.
     */
    public ArrayList<HomePrefectureItem> getPrefectureItemList() {
        return prefectureItemList;
    }

    private void setHeaderForPrefectureList() {
    }

    public int getPrefectureSelectedPosition() {
        return mPrefectureSelectedPosition;
    }

    public void setPrefectureSelectedPosition(int prefectureSelectedPosition) {
        mPrefectureSelectedPosition = prefectureSelectedPosition;
    }

    /**
     * Shows the name of the first entry with this id whose name is not null; the label is left
     * unchanged when none matches.
     */
    public void setPrefectureNameByPrefectureId(int prefectureId) {
        int size = prefectureItemList.size();
        for (int i = 0; i < size; i++) {
            if (prefectureItemList.get(i).getName() != null) {
                if (prefectureItemList.get(i).getId() == prefectureId) {
                    mTxtPrefecture.setText(prefectureItemList.get(i).getName());
                    break;
                }
            }
        }
    }

    /**
     * Sets both the submitted index and the label. The position must be within prefectureItemList,
     * or the get call throws.
     */
    public void setPrefectureNameByPosition(int position) {
        mPrefectureSelectedPosition = position;
        mTxtPrefecture.setText(prefectureItemList.get(mPrefectureSelectedPosition).getName());
    }
}
