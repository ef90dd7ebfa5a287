/*
 * Collects the fields a user must give to join the point program (the value chosen in a spinner
 * labelled by the genders array, birthday, post code, prefecture and two address lines), fills
 * them from the stored user, and sends them to the app's service. onCreate builds the views, shows
 * an intro dialog, loads the prefecture list and wires post code watchers that call
 * requestPostCode to fill the prefecture and first address line. Selections live both in the
 * spinners and in each adapter's selected position, and saveClick reads the adapter positions
 * together with the _year/_month/_day fields that onCreate and birthDayClick fill. On success the
 * updated user is saved locally and the activity finishes with RESULT_OK.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.retrofit.RetrofitInstrumentation;
import com.squareup.okhttp.OkHttpClient;

import io.repro.android.Repro;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.adapter.RegisterAdapter;
import town.fastnail.fastnail.adapter.SpinnerAdapter;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.api.FastNailService;
import town.fastnail.fastnail.home.HomeAddress;
import town.fastnail.fastnail.home.HomePrefecture;
import town.fastnail.fastnail.home.HomePrefectureItem;
import town.fastnail.fastnail.model.UserModel;

public class BeautyRegisterActivity extends FastNailActivity {
    private View root;

    private EditText txtPostCode1;
    private EditText txtPostCode2;
    private EditText txtAddress1;
    private EditText txtAddress2;

    private Spinner spinnerSex;

    /**
     * Its items are prefectureItemList, so a position in this adapter is also an index into that
     * list.
     */
    private RegisterAdapter registerAdapterPrefecture = null;
    private SpinnerAdapter adapterSex = null;

    /**
     * Birthday parts with a 1-based month; -1 means no date yet, which saveClick rejects.
     */
    private int _year = -1;
    private int _month = -1;
    private int _day = -1;
    private UserModel userModel;


    /**
     * Index 0 is always a placeholder with id -1; saveClick treats any position at or below 0 as
     * no prefecture chosen.
     */
    private ArrayList<HomePrefectureItem> prefectureItemList = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_beauty_register);
        root = findViewById(R.id.root);
        userModel = getFastNailApplication().getUserPrefs().getUser();

        txtPostCode1 = (EditText) findViewById(R.id.txtPostCode1);
        txtPostCode2 = (EditText) findViewById(R.id.txtPostCode2);
        txtAddress1 = (EditText) findViewById(R.id.txtAddress1);
        txtAddress2 = (EditText) findViewById(R.id.txtAddress2);

        // Filled here but not passed to any adapter or view in this class.
        final ArrayList<String> birthDayItemList = new ArrayList<>();
        birthDayItemList.add(getString(R.string.title_beauty_register_birthday));

        final ArrayList<String> prefectureList = new ArrayList<>();

        prefectureItemList = new ArrayList<>();
        HomePrefectureItem defaultItem = new HomePrefectureItem();
        defaultItem.setName(getString(R.string.title_beauty_register_prefecture));
        defaultItem.setId(-1);
        prefectureItemList.add(defaultItem);


        prefectureList.add(getString(R.string.title_beauty_register_prefecture));


        registerAdapterPrefecture = new RegisterAdapter(BeautyRegisterActivity.this, true, prefectureItemList);

        spinnerSex = (Spinner) findViewById(R.id.spinerSex);

        // Each selection is recorded as an analytics event and copied into the adapter's selected
        // position; this listener first runs only after adapterSex is assigned below.
        spinnerSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Repro.track(getString(R.string.repro_title_register_point) + " " + getString(R.string.title_beauty_register1));

                adapterSex.setSelectedPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        final Spinner spinnerPrefecture = (Spinner) findViewById(R.id.spinerPrefecture);

        txtPostCode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Repro.track(getString(R.string.repro_title_register_point) + " " + getString(R.string.title_post_code));
            }
        });

        txtPostCode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Repro.track(getString(R.string.repro_title_register_point) + " " + getString(R.string.title_post_code));
            }
        });

        spinnerPrefecture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Repro.track(getString(R.string.repro_title_register_point) + " " + getString(R.string.title_beauty_register3));
                registerAdapterPrefecture.setSelectedPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The stored gender is mapped to spinner positions: 1 selects position 2 and 2 selects
        // position 1, the same crossing saveClick reverses; any other value leaves position 0.
        adapterSex = new SpinnerAdapter(this, getResources().getStringArray(R.array.genders));
        spinnerSex.setAdapter(adapterSex);
        spinnerSex.setSelection(0, true);
        adapterSex.setSelectedPosition(0);
        if (userModel.getGender() > 0) {
            if (userModel.getGender() == 1) {
                spinnerSex.setSelection(2, true);
            } else if (userModel.getGender() == 2) {
                spinnerSex.setSelection(1, true);
            }
        }

        // A title-less intro dialog is shown on every visit to this screen and closed by its OK
        // button.
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_beauty_register);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogview = inflater.inflate(R.layout.beauty_register_dialog, null);

        dialogview.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Repro.track(getString(R.string.repro_title_point_popup) + " " + getString(R.string.repro_action_point_close_click));
                dialog.dismiss();
            }
        });

        dialog.setContentView(dialogview);
        dialog.show();

        // Sized after show(), to four fifths of the screen width, e.g. 1080 px gives 864 px, with
        // height fitting the content.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        width = width * 4 / 5;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The prefecture adapter is attached only once this call returns, so the spinner holds
        // nothing until then; on failure it still gets the list with just the placeholder.
        getFastNailApplication().getFastNailService().getPrefectures(new FastNailCallback<HomePrefecture>(this) {
            @Override
            public void success(HomePrefecture prefecture, Response response) {
                super.success(prefecture, response);
                if (prefecture == null) return;

                // Server items are appended after the placeholder, so the item at server index k
                // lands at position k + 1.
                for (int i = 0; i < prefecture.getHomePrefectureItemList().size(); i++) {
                    prefectureItemList.add(prefecture.getHomePrefectureItemList().get(i));
                }

                spinnerPrefecture.setAdapter(registerAdapterPrefecture);

                boolean isSelect = false;

                // Restores the user's saved prefecture by id; the placeholder's id is -1, so it
                // can only match if the stored id is also -1.
                for (int i = 0; i < prefectureItemList.size(); i++) {
                    if (prefectureItemList.get(i).getName() != null && prefectureItemList.get(i).getId() == userModel.getPrefectureId()) {
                        spinnerPrefecture.setSelection(i, true);
                        registerAdapterPrefecture.setSelectedPosition(i);
                        isSelect = true;
                        break;
                    }
                }

                if (!isSelect) {
                    spinnerPrefecture.setSelection(0, true);
                    registerAdapterPrefecture.setSelectedPosition(0);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                spinnerPrefecture.setAdapter(registerAdapterPrefecture);
                spinnerPrefecture.setSelection(0, true);
                registerAdapterPrefecture.setSelectedPosition(0);
                super.failure(error);
            }
        });

        // Both watchers share the same rule: once both halves are non-empty, a joined length of
        // exactly 7, such as "123" + "4567", starts a lookup; any other length clears the first
        // address line and resets the prefecture to the placeholder.
        txtPostCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (txtPostCode1.getText().toString().length() > 0 && txtPostCode2.getText().toString().length() > 0) {
                    String txtPostCode = txtPostCode1.getText().toString() + txtPostCode2.getText().toString();
                    if (txtPostCode.length() == 7){
                        requestPostCode(txtPostCode);
                    }else{
                        txtAddress1.setText("");
                        spinnerPrefecture.setSelection(0, true);
                        registerAdapterPrefecture.setSelectedPosition(0);
                    }
                }
            }
        });
        txtPostCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (txtPostCode1.getText().toString().length() > 0 && txtPostCode2.getText().toString().length() > 0) {
                    String txtPostCode = txtPostCode1.getText().toString() + txtPostCode2.getText().toString();
                    if (txtPostCode.length() == 7){
                        requestPostCode(txtPostCode);
                    }else{
                        txtAddress1.setText("");
                        spinnerPrefecture.setSelection(0, true);
                        registerAdapterPrefecture.setSelectedPosition(0);
                    }

                }
            }
        });

        TextView birthDayView = (TextView) findViewById(R.id.txtBirthDay);
        // The stored birthday is a count of Unix seconds held as a string, formatted in the app's
        // time zone.
        if (userModel.getBirthday() != null) {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN);
            simpleDateFormat.setTimeZone(FastNailApplication.TIME_ZONE);
            String date = simpleDateFormat.format(new Date(Integer.parseInt(userModel.getBirthday()) * 1000L));

            birthDayView.setText(date);

            // Parsing the formatted parts drops zero padding, so "1990-03-07" shows as 1990/3/7
            // and sets _month to 3.
            String[] dates = date.split("-");
            if(dates.length > 2){
                _year = Integer.parseInt(dates[0]);
                _month = Integer.parseInt(dates[1]);
                _day = Integer.parseInt(dates[2]);

                birthDayView.setText(_year + "/" + _month + "/" + _day);
            }
        }

        // Because the post code watchers are already attached, restoring both halves here starts a
        // lookup whose answer can later replace the address line restored below.
        if (userModel.getPostCode() != null) {

            String post_code = userModel.getPostCode();
            // first three digits and last four digits of the post code
            if(post_code.length() >= 7){
                txtPostCode1.setText(post_code.substring(0, 3));
                txtPostCode2.setText(post_code.substring(3, 7));
            }
        }
        if (userModel.getAddress1() != null) {
            txtAddress1.setText(userModel.getAddress1());
        }
        if (userModel.getAddress2() != null) {
            txtAddress2.setText(userModel.getAddress2());
        }
    }

    /**
     * Builds a fresh REST client on each call against an external maps API host and asks for the
     * address of the 7-digit code in Japanese.
     */
    private void requestPostCode(String post_code) {
        RestAdapter.Builder builder = new RestAdapter.Builder().setEndpoint("http://maps.googleapis.com/");
        OkHttpClient httpClient = new OkHttpClient();
        OkClient okClient = new OkClient(httpClient);
        // The instanceof test always holds here, so the client is attached through
        // RetrofitInstrumentation.
        RestAdapter restAdapter = (!(builder instanceof RestAdapter.Builder) ? builder.setClient(okClient) : RetrofitInstrumentation.setClient(builder, okClient)).build();
        FastNailService fastNailService = restAdapter.create(FastNailService.class);

        final Spinner spinnerPrefecture = (Spinner) findViewById(R.id.spinerPrefecture);
        final EditText txtAddress1 = (EditText) findViewById(R.id.txtAddress1);

        fastNailService.getAddress(post_code, "ja", new FastNailCallback<HomeAddress>(this) {
            @Override
            public void success(HomeAddress homeAddress, Response response) {
                super.success(homeAddress, response);


                // More than four components are required because indices 1, 2 and 3 are read
                // below; a shorter or empty answer leaves the form unchanged.
                if (homeAddress.getHomeAddressResultList() != null && homeAddress.getHomeAddressResultList().size() > 0 && homeAddress.getHomeAddressResultList().get(0).getHomeAddressComponentsesList() != null && homeAddress.getHomeAddressResultList().get(0).getHomeAddressComponentsesList().size() > 4) {

                    // The long name of component 3 must equal a prefecture item's name exactly for
                    // a match.
                    String pref = homeAddress.getHomeAddressResultList().get(0).getHomeAddressComponentsesList().get(3).getLongName();

                    boolean isSelect = false;

                    for (int i = 0; i < prefectureItemList.size(); i++) {
                        if (prefectureItemList.get(i).getName() != null && prefectureItemList.get(i).getName().equals(pref)) {
                            spinnerPrefecture.setSelection(i, true);
                            registerAdapterPrefecture.setSelectedPosition(i);

                            isSelect = true;
                            break;
                        }
                    }

                    // Only after a prefecture matches is the first address line replaced with
                    // component 2 followed by component 1, with no separator.
                    if (isSelect) {
                        String address1 = homeAddress.getHomeAddressResultList().get(0).getHomeAddressComponentsesList().get(2).getLongName();
                        String address2 = homeAddress.getHomeAddressResultList().get(0).getHomeAddressComponentsesList().get(1).getLongName();
                        txtAddress1.setText(address1 + address2);
                    }

                    if (!isSelect) {
                        spinnerPrefecture.setSelection(0, true);
                        registerAdapterPrefecture.setSelectedPosition(0);
                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * moveTaskToBack(false) only moves the task when this activity is its root; finish() then
     * closes the screen either way.
     */
    public void cancelClick(View view) {
        Repro.track(getString(R.string.repro_title_register_point) + " " + getString(R.string.repro_action_point_cancel_click));
        moveTaskToBack(false);
        finish();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a snackbar; values that
     * passed earlier are already written into userModel even when a later check fails.
     */
    public void saveClick(View view) {
        Repro.track(getString(R.string.repro_title_register_point) + " " + getString(R.string.repro_action_register_step2_click));
        // Reverses the onCreate mapping: spinner position 1 stores gender 2 and position 2 stores
        // gender 1; position 0 is the unchosen entry.
        if(spinnerSex.getSelectedItemPosition()==1){
            userModel.setGender(2);
        }else if(spinnerSex.getSelectedItemPosition()==2){
            userModel.setGender(1);
        }else if (spinnerSex.getSelectedItemPosition()==0){
            Snackbar.make(root, R.string.title_error_sex, Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (_year < 0 || _month < 0 || _day < 0) {
            Snackbar.make(root, R.string.title_error_birthday, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Sent without zero padding, e.g. 1990-3-7.
        userModel.setBirthday(_year + "-" + _month + "-" + _day);

        if (txtPostCode1.getText().toString().length() <= 0 || txtPostCode2.getText().toString().length() <= 0) {
            Snackbar.make(root, R.string.title_error_post_code, Snackbar.LENGTH_SHORT).show();
            return;
        }
        String postCode = txtPostCode1.getText().toString() + txtPostCode2.getText().toString();

        userModel.setPostCode(postCode);

        if (registerAdapterPrefecture.getSelectedPosition() <= 0) {
            Snackbar.make(root, R.string.title_error_pref, Snackbar.LENGTH_SHORT).show();
            return;
        } else {
            // The adapter position indexes prefectureItemList directly because both share the same
            // list.
            userModel.setPrefectureId(prefectureItemList.get(registerAdapterPrefecture.getSelectedPosition()).getId());
        }

        if (txtAddress1.getText().toString().length() <= 0) {
            Snackbar.make(root, R.string.title_error_address1, Snackbar.LENGTH_SHORT).show();
            return;
        }
        userModel.setAddress1(txtAddress1.getText().toString());

        if (txtAddress2.getText().toString().length() <= 0) {
            Snackbar.make(root, R.string.title_error_address2, Snackbar.LENGTH_SHORT).show();
            return;
        }

        userModel.setAddress2(txtAddress2.getText().toString());

        // Blocks repeat taps while the request runs; failure turns the button back on, while
        // success finishes the activity.
        findViewById(R.id.btnSave).setClickable(false);
        HashMap<String, String> postData = new HashMap<>();
        postData.put("sex", String.valueOf(userModel.getGender()));
        postData.put("birthday", userModel.getBirthday());
        postData.put("post_code", userModel.getPostCode());
        postData.put("prefecture_id", String.valueOf(userModel.getPrefectureId()));
        postData.put("address1", userModel.getAddress1());
        postData.put("address2", userModel.getAddress2());


        getFastNailApplication().getFastNailService().getUpdateProfileWithPointMember(postData, new FastNailCallback<JsonObject>(this) {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                super.success(jsonObject, response);
                // Converts the birthday back to Unix seconds for local storage; if parsing throws,
                // the year-month-day string set before the request stays.
                String birthdayTxt = _year + "-" + _month + "-" + _day;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN);
                try {
                    Date dt = simpleDateFormat.parse(birthdayTxt);
                    userModel.setBirthday("" + dt.getTime() / 1000);
                } catch (Exception ex) {

                }

                userModel.setIsPointMember(true);
                // The integer under "body" in the response is added to the user's existing points.
                userModel.setPoint(userModel.getPoint() + jsonObject.get("body").getAsInt());
                getFastNailApplication().getUserPrefs().updateUser(userModel);
                moveTaskToBack(false);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                findViewById(R.id.btnSave).setClickable(true);
                Toast.makeText(getApplicationContext(), R.string.message_server_error, Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

    /**
     * The picker uses the parent activity as its context when this screen is hosted inside
     * another, else this activity.
     */
    public void birthDayClick(View view) {
        Repro.track(getString(R.string.repro_title_register_point) + " " + getString(R.string.title_beauty_register2));
        Activity activity = getParent();
        if (activity == null) activity = this;
        final TextView txtBirthDay = (TextView) findViewById(R.id.txtBirthDay);
        Calendar calendar = Calendar.getInstance(); //Calendarインスタンスを取得
        DatePickerDialog.OnDateSetListener onDateSetListener =
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        _year = year;
                        // DatePicker months are 0-based, so March arrives as 2 and is stored as 3.
                        _month = month + 1;
                        _day = dayOfMonth;

                        String strDate = year + "/" + _month + "/" + dayOfMonth;
                        txtBirthDay.setText(strDate);
                    }
                };

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Each saved part replaces today's value on its own, and the month goes back to 0-based: a
        // stored _month of 3 opens the picker on March.
        if (_year >= 0) {
            year = _year;
        }

        if (_month >= 0) {
            month = _month - 1;
        }

        if (_day >= 0) {
            day = _day;
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                activity, onDateSetListener, year, month, day);

        datePickerDialog.show();
    }
}
