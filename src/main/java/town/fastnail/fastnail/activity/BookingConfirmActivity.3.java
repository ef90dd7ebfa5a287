package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import io.repro.android.Repro;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;
import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.Loading;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.adapter.RegisterAdapter;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.booking.BookingOrderDetailResult;
import town.fastnail.fastnail.booking.BookingTimeItem;
import town.fastnail.fastnail.gallery.GalleryParameter;
import town.fastnail.fastnail.model.RegisterResponse;
import town.fastnail.fastnail.model.ResponseResult;
import town.fastnail.fastnail.model.UserModel;
import town.fastnail.fastnail.mypage.NailItem;
import town.fastnail.fastnail.mypage.OrderItem;
import town.fastnail.fastnail.nail_detail.NailDetailResult;
import town.fastnail.fastnail.register.RegisterStatus;
import town.fastnail.fastnail.support.Utils;

/**
 * Confirmation screen that turns the chosen nail design, the booking time and, for a guest, the
 * sign-up form into one addBooking request.
 */
public class BookingConfirmActivity extends FastNailActivity {

    private NailDetailResult _nailDetailResult;
    private View rootView;

    private int defaultValue = 0;
    private RegisterAdapter registerAdapter = null;

    private OrderItem orderItem = null;

    private int fnPoint = 0; // 使用ポイント

    private boolean isUpdate = false;

    private boolean mIsEditTime = false;
    private NailDetailResult mNailDetailResultFirstOrder = null;
    private BookingOrderDetailResult mBookingOrderDetailResult = null;
    private String mOrderId = "";
    private long mOldReservationDate = 0;
    private BookingTimeItem bookingTimeItem = null;

    // Builds the booking request and sends it; a guest is checked, registered and logged in first.
    private void save(final boolean isContinue) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        if (!isUpdate) {
            // Without a NailDetailResult extra, no save tracking is sent and method_type is left
            // out.
            if (getIntent().getExtras().getSerializable("NailDetailResult") == null) {
            } else {
                Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_save_click));
                // design is sent for both the shop-detail and design-selection entries, and date
                // for the no-nail entry. An unknown or missing booking_type sends no method_type.
                if (!getIntent().getExtras().getString("booking_type","").equals("")) {
                    if (getIntent().getExtras().getString("booking_type", "").equals("from_shop_detail")) {
                        hashMap.put("method_type", "design");//ネイルを選ぶ
                    } else if (getIntent().getExtras().getString("booking_type", "").equals("from_select_design")) {
                        hashMap.put("method_type", "design");//ネイルを選ぶ
                    } else if (getIntent().getExtras().getString("booking_type", "").equals("from_booking_no_nail")) {
                        hashMap.put("method_type", "date");//希望日を選ぶ
                    }
                }
            }
        }

        if (isUpdate) {
            Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_update_design_oder_click));
        }

        // This event fires whenever a NailDetailResult is passed, in addition to any update event
        // above.
        if (getIntent().getExtras().getSerializable("NailDetailResult") != null) {
            Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_update_oder_click));
        }

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("NailDetailResult") != null) {
                // This is the same object as the field, so the null check on _nailDetailResult
                // below never changes which object is used.
                NailDetailResult nailDetailResult = _nailDetailResult;

                // The booking time is sent as the slot's date text plus a space plus its time
                // text, and bookingTimeItem must be set on this path.
                String reservationTimeDate = bookingTimeItem.getBookingTime().getDate() + " " + bookingTimeItem.getTime();

                if (nailDetailResult.getNailDetailBody().getShopId() != null) {
                    hashMap.put("shop_id", nailDetailResult.getNailDetailBody().getShopId());
                }

                String nailId = null;
                String orderId = null;
                if (_nailDetailResult != null) {
                    nailId = _nailDetailResult.getNailDetailBody().getNailId();

                    if (!TextUtils.isEmpty(_nailDetailResult.getNailDetailBody().getOrderId()))
                        orderId = _nailDetailResult.getNailDetailBody().getOrderId();
                    else {
                        // Reaching this point with edit_time set flips isUpdate to true. Because
                        // isUpdate is a field, the change also affects later calls to save,
                        // including which tracking events fire.
                        if (getIntent().getBooleanExtra("edit_time", false)) {
                            isUpdate = true;

                            orderId = mOrderId;
                        }
                    }
                } else {
                    if (nailDetailResult.getNailDetailBody().getNailId() != null) {
                        nailId = nailDetailResult.getNailDetailBody().getNailId();
                    }
                    if (nailDetailResult.getNailDetailBody().getOrderId() != null) {
                        orderId = nailDetailResult.getNailDetailBody().getOrderId();
                    }
                }

                // The id "0" is treated the same as no nail and is not sent.
                if (nailId != null && !nailId.equals("0")) {
                    hashMap.put("nail_id", nailId);
                }

                // order_id comes from mOrderId, not from the local orderId found above. An empty
                // mOrderId means this is a new booking, so no order_id or date-check flag is sent.
                if (!TextUtils.isEmpty(mOrderId)) {
                    hashMap.put("order_id", mOrderId);

                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM" + getString(R.string.title_month)  + "dd" + getString(R.string.title_day) + "(E) HH:mm", Locale.JAPAN);
                    simpleDateFormat2.setTimeZone(FastNailApplication.TIME_ZONE);
                    // The stored reservation time is in seconds, so it is multiplied by 1000 for
                    // Date; for example 1500000000 becomes 1500000000000 ms. It is formatted in
                    // the app's time zone so the text lines up with the slot the user picked.
                    String oldTime = simpleDateFormat2.format(new Date(mOldReservationDate * 1000L));

                    // The two times are compared as plain strings, so any difference in text
                    // counts as a changed time. The server is asked to re-check the date only when
                    // the time was being edited and the text differs; in every other case
                    // no_check_reservation_date=1 is sent.
                    if (mIsEditTime && !reservationTimeDate.equals(oldTime)) { // Got time for changed
                        // Nothing
                    } else {
                        // Set no check reservation date
                        hashMap.put("no_check_reservation_date", "1");
                    }
                }

                if (nailDetailResult.getNailDetailBody().getNailistId() != null) {
                    hashMap.put("nailist_id", nailDetailResult.getNailDetailBody().getNailistId());
                }

                if (nailDetailResult.getNailDetailBody().getNailOffId() != null) {
                    hashMap.put("off_nails", nailDetailResult.getNailDetailBody().getNailOffId());
                }

                if (nailDetailResult.getNailDetailBody().getNailTypeId() != null) {
                    hashMap.put("nail_type", nailDetailResult.getNailDetailBody().getNailTypeId());
                }

                if (nailDetailResult.getNailDetailBody().getNailLenghtId() != null) {
                    hashMap.put("nail_length", nailDetailResult.getNailDetailBody().getNailLenghtId());
                }

                // nail_add_length is always sent: empty when there is no value, otherwise replaced
                // by the id.
                hashMap.put("nail_add_length", "");
                if (nailDetailResult.getNailDetailBody().getNailAddLenghtId() != null) {
                    hashMap.put("nail_add_length", nailDetailResult.getNailDetailBody().getNailAddLenghtId());
                }

                if (nailDetailResult.getNailDetailBody().getServiceId() != null) {
                    hashMap.put("service", nailDetailResult.getNailDetailBody().getServiceId());
                }

                if (reservationTimeDate != null) {
                    hashMap.put("reservation_date", reservationTimeDate);
                }

                if (nailDetailResult.getNailDetailBody().getNailProblem() != null) {
                    hashMap.put("problem", nailDetailResult.getNailDetailBody().getNailProblem());
                }

                if (nailDetailResult.getNailDetailBody().getNailRequest() != null) {
                    hashMap.put("request", nailDetailResult.getNailDetailBody().getNailRequest());
                }

                // The points to use are always sent, so an amount of 0 goes out as "0".
                hashMap.put("fn_point", fnPoint + "");
                if (_nailDetailResult == null) {
                    _nailDetailResult = nailDetailResult;
                }
                
                // When a design from an earlier order is also held, the request carries both
                // designs as json_hand and json_foot. The single top-level nail_id is removed so
                // only the per-section ids are sent.
                if (_nailDetailResult != null && mNailDetailResultFirstOrder != null) {
                    hashMap.remove("nail_id");

                    JSONObject json_hand = new JSONObject();
                    try {
                        json_hand.put("nail_id", "" + _nailDetailResult.getNailDetailBody().getId());
                        if (_nailDetailResult.getNailDetailBody().getNailOffId() != null) {
                            json_hand.put("off_nails", _nailDetailResult.getNailDetailBody().getNailOffId());
                        }
                        if (_nailDetailResult.getNailDetailBody().getNailTypeId() != null) {
                            json_hand.put("nail_type", _nailDetailResult.getNailDetailBody().getNailTypeId());
                        }
                        if (_nailDetailResult.getNailDetailBody().getNailLenghtId() != null) {
                            json_hand.put("nail_length", _nailDetailResult.getNailDetailBody().getNailLenghtId());
                        }
                        // The additional length key is always present in each section's JSON,
                        // empty when unset.
                        json_hand.put("nail_add_length", "");
                        if (_nailDetailResult.getNailDetailBody().getNailAddLenghtId() != null) {
                            json_hand.put("nail_add_length", _nailDetailResult.getNailDetailBody().getNailAddLenghtId());
                        }
                        if (_nailDetailResult.getNailDetailBody().getNailProblem() != null) {
                            json_hand.put("problem", _nailDetailResult.getNailDetailBody().getNailProblem());
                        }
                        if (_nailDetailResult.getNailDetailBody().getNailRequest() != null) {
                            json_hand.put("request", _nailDetailResult.getNailDetailBody().getNailRequest());
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    JSONObject json_foot = new JSONObject();
                    try {
                        json_foot.put("nail_id", "" + mNailDetailResultFirstOrder.getNailDetailBody().getId());
                        if (mNailDetailResultFirstOrder.getNailDetailBody().getNailOffId() != null) {
                            json_foot.put("off_nails", mNailDetailResultFirstOrder.getNailDetailBody().getNailOffId());
                        }
                        if (mNailDetailResultFirstOrder.getNailDetailBody().getNailTypeId() != null) {
                            json_foot.put("nail_type", mNailDetailResultFirstOrder.getNailDetailBody().getNailTypeId());
                        }
                        if (mNailDetailResultFirstOrder.getNailDetailBody().getNailLenghtId() != null) {
                            json_foot.put("nail_length", mNailDetailResultFirstOrder.getNailDetailBody().getNailLenghtId());
                        }
                        json_foot.put("nail_add_length", "");
                        if (mNailDetailResultFirstOrder.getNailDetailBody().getNailAddLenghtId() != null) {
                            json_foot.put("nail_add_length", mNailDetailResultFirstOrder.getNailDetailBody().getNailAddLenghtId());
                        }
                        // The earlier order's problem and request are filled with empty strings
                        // when absent, while the current design's JSON simply leaves them out.
                        if (mNailDetailResultFirstOrder.getNailDetailBody().getNailProblem() != null) {
                            json_foot.put("problem", mNailDetailResultFirstOrder.getNailDetailBody().getNailProblem());
                        } else {
                            json_foot.put("problem", "");
                        }
                        if (mNailDetailResultFirstOrder.getNailDetailBody().getNailRequest() != null) {
                            json_foot.put("request", mNailDetailResultFirstOrder.getNailDetailBody().getNailRequest());
                        } else {
                            json_foot.put("request", "");
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    // When the current design is in section 1 it goes in json_hand and the
                    // first-order design goes in json_foot. For any other section value the two
                    // are swapped, so each JSON lands under the key for its own section.
                    if (_nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                        hashMap.put("json_hand", json_hand.toString());
                        hashMap.put("json_foot", json_foot.toString());
                    } else {
                        hashMap.put("json_hand", json_foot.toString());
                        hashMap.put("json_foot", json_hand.toString());
                    }
                }

                if (!getFastNailApplication().isLoggedIn()) {
                    EditText txtName = (EditText) findViewById(R.id.txtName);
                    EditText txtKana = (EditText) findViewById(R.id.txtKana);
                    EditText txtPhone = (EditText) findViewById(R.id.txtPhone);
                    EditText txtEmail = (EditText) findViewById(R.id.txtEmail);
                    EditText txtPassword = (EditText) findViewById(R.id.txtPassword);
                    EditText txtConfirmPassword = (EditText) findViewById(R.id.txtConfirmPassword);

                    //New user
                    HashMap<String, String> user = new HashMap<String, String>();
                    // Name
                    if (txtName.getText().toString().length() == 0) {
                        // Show error please enter name
                        Snackbar.make(rootView, R.string.title_register_name_empty, Snackbar.LENGTH_SHORT).show();
                        return;
                    }

                    user.put("name", txtName.getText().toString());

                    // Kana
                    if (txtKana.getText().toString().length() == 0) {
                        // Show error please enter kana
                        Snackbar.make(rootView, R.string.title_register_kana_empty, Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    // kana don't katakana
                    if (txtKana.getText().toString().length() > 0) {
                        String str_kana = txtKana.getText().toString();
                        if (!Utils.isKatakana(str_kana)) {
                            // Show error don't katakana
                            Snackbar.make(rootView, R.string.title_register_no_kana, Snackbar.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    user.put("kana", txtKana.getText().toString());
                    // Phone
                    if (txtPhone.getText().toString().length() == 0) {
                        // Show error please enter Phone number
                        Snackbar.make(rootView, R.string.title_phone_empty, Snackbar.LENGTH_SHORT).show();
                        return;
                    } else {
                        String str_phone = txtPhone.getText().toString();
                        // Only the character count is checked: 10 or 11 characters pass. Any
                        // hyphens or spaces are counted too.
                        if (str_phone.length() < 10 || str_phone.length() > 11) {
                            // Show error wrong phone length
                            Snackbar.make(rootView, R.string.title_phone_error, Snackbar.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    user.put("phone", txtPhone.getText().toString());

                    // Email
                    if (txtEmail.getText().toString().length() > 0) {
                        user.put("email", txtEmail.getText().toString());
                    }
                    if (registerAdapter != null) {
                        // Position 0 counts as no choice made. The selected position is sent as
                        // is, so the first real option goes out as 1. When there is no adapter,
                        // visit_element is left out entirely.
                        if (registerAdapter.getSelectedPosition() == 0) {
                            // Show error required select first time
                            Snackbar.make(rootView, R.string.title_register_no_visit, Snackbar.LENGTH_SHORT).show();
                            return;
                        }
                        user.put("visit_element", registerAdapter.getSelectedPosition() + "");
                    }
                    // The newsletter flag is sent as defaultValue, 0 unless changed elsewhere in
                    // this class.
                    user.put("is_magazine", defaultValue + "");

                    // Password
                    if (txtPassword.getText().toString().length() < 4 || 40 < txtPassword.getText().toString().length()) {
                        // Show error password error
                        Snackbar.make(rootView, R.string.message_wrong_password, Snackbar.LENGTH_SHORT).show();
                        return;
                    }

                    // Confirm password
                    if (!txtPassword.getText().toString().equals(txtConfirmPassword.getText().toString())) {
                        // Show error confirm password error
                        Snackbar.make(rootView, R.string.message_wrong_password_confirm, Snackbar.LENGTH_SHORT).show();
                        return;
                    }

                    // This check always passes here, because the inequality case returned just
                    // above.
                    if (txtPassword.getText().toString().equals(txtConfirmPassword.getText().toString())) {
                        user.put("password", txtConfirmPassword.getText().toString());
                    }

                    // The user map becomes one JSON string under "User" in the form-style booking
                    // request.
                    JSONObject json_user = new JSONObject(user);

                    hashMap.put("User", json_user.toString());
                }
                hashMap.put("reservation_type", "108");

                // When the screen is not inside a parent activity, the loading dialog and popup
                // inflation use this activity instead. The callbacks are still built with
                // getParent().
                Activity parent = getParent();
                if (parent == null) {
                    parent = this;
                }
                final Activity p = parent;


                if (!getFastNailApplication().isLoggedIn()) {
                    final EditText txtEmail = (EditText) findViewById(R.id.txtEmail);


                    Loading.show(p, getResources().getString(R.string.loading));
                    // A guest is handled in three steps: check that the email is free, send the
                    // booking with the new user embedded under "User", then log in with the same
                    // email and password. Each step starts only from the success of the one
                    // before.
                    getFastNailApplication().getFastNailService().checkMail(txtEmail.getText().toString(), new FastNailCallback<RegisterStatus>(getParent()) {
                        public void success(RegisterStatus arg0, Response arg1) {
                            super.success(arg0, arg1);
                            Loading.hide();
                            // A body of 1 means the email is already registered. The flow stops
                            // here and no booking is sent.
                            if (arg0.getBody() == 1) {
                                //Show email duplicated
                                Snackbar.make(rootView, R.string.title_register_exist_email, Snackbar.LENGTH_SHORT).show();
                            } else {
                                // Send booking, then log the new user in
                                Loading.show(p, "Please wait...");
                                // The booking goes out before the login, so the account is created
                                // by the booking call itself. The login that follows depends on
                                // that account now existing.
                                getFastNailApplication().getFastNailService().addBooking(hashMap, new FastNailCallback<ResponseResult>(getParent()) {
                                    public void success(ResponseResult result, Response arg1) {
                                        super.success(result, arg1);

                                        final EditText txtEmail = (EditText) findViewById(R.id.txtEmail);
                                        // The login reads the confirm-password field. It holds the
                                        // same text as the password field, because save returned
                                        // early when the two differed.
                                        final EditText txtPassword = (EditText) findViewById(R.id.txtConfirmPassword);

                                        final FastNailApplication fastNail = getFastNailApplication();
                                        getFastNailApplication().getFastNailService().login(txtEmail.getText().toString(), txtPassword.getText().toString(), new FastNailCallback<RegisterResponse>(getParent()) {
                                            public void success(RegisterResponse registerResponse, Response arg1) {
                                                super.success(registerResponse, arg1);
                                                // Login Success
                                                fastNail.getUserPrefs().login(registerResponse.getUser());
                                                registerPushnotification();

                                                // With isContinue false the user sees a thanks popup
                                                // that leads to the order history. With isContinue
                                                // true the user goes straight to the gallery to
                                                // choose the second design.
                                                if (!isContinue) {
                                                    final Dialog dialog = new Dialog(getParent());
                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);
                                                    View popup = LayoutInflater.from(p).inflate(
                                                            R.layout.popup_thanks, null);
                                                    View btnOk = popup.findViewById(R.id.btnOk);
                                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            gotoOrderHistory();
                                                        }
                                                    });
                                                    dialog.setContentView(popup);
                                                    dialog.show();

                                                    DisplayMetrics metrics = new DisplayMetrics();
                                                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                                    int width = metrics.widthPixels;
                                                    // The popup is made 50 px narrower than the screen;
                                                    // on a 1080 px wide display it becomes 1030 px wide.
                                                    dialog.getWindow().setLayout(width - 50, android.app.ActionBar.LayoutParams.WRAP_CONTENT);
                                                } else {

                                                    GalleryParameter galleryParameter = new GalleryParameter();
                                                    // 逆のセクションのギャラリーを表示
                                                    if (nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                                                        galleryParameter.setHfSection(2);
                                                    } else if (nailDetailResult.getNailDetailBody().getHfSection() == 2) {
                                                        galleryParameter.setHfSection(1);
                                                    }

                                                    Intent intent = new Intent(getParent(), GalleryActivity.class);
                                                    if (_nailDetailResult != null) {
                                                        intent.putExtra("NailDetailResult", _nailDetailResult);
                                                    }
                                                    intent.putExtra("GalleryParameter", galleryParameter);

                                                    //Nail detail -  Gallery

                                                    FastNailGroupActivity parent = (FastNailGroupActivity) getParent();
                                                    // Any GalleryActivity already on the group stack is
                                                    // removed before the new one is pushed, so only one
                                                    // gallery instance stays on the stack.
                                                    parent.removeActivty("GalleryActivity");
                                                    parent.push("GalleryActivity", intent);
                                                }
                                                Loading.hide();
                                            }

                                            public void failure(RetrofitError arg0) {
                                                try {
                                                    JsonObject object = arg0.getBodyAs(JsonObject.class);

                                                    JSONObject json = new JSONObject(object.toString());

                                                    JSONArray errors = json.getJSONArray("error");

                                                    for (int i = 0; i < errors.length(); i++) {
                                                        JSONObject errorObject = errors.getJSONObject(i);
                                                        String code = errorObject.getString("code");
                                                        // Codes 403, 400 and 1001 are all shown as wrong
                                                        // email or password. The first match returns, so the
                                                        // generic toast and super.failure are skipped for
                                                        // them.
                                                        if (code.equals("403") || code.equals("400") || code.equals("1001")) {
                                                            //Show wrong User name or Password
                                                            Loading.hide();
                                                            Snackbar.make(rootView, R.string.title_wrong_email_password, Snackbar.LENGTH_SHORT).show();
                                                            return;
                                                        }

                                                    }
                                                } catch (Exception e) {
                                                }
                                                Loading.hide();
                                                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                                                super.failure(arg0);
                                            }
                                        });


                                    }

                                    public void failure(RetrofitError error) {

                                        // Specific error codes are decoded only for a logged-in
                                        // user. A guest, who is not logged in until after the
                                        // booking succeeds, always gets the generic error toast.
                                        if (getFastNailApplication().isLoggedIn()) {
                                            try {
                                                JsonObject object = error.getBodyAs(JsonObject.class);

                                                JSONObject json = new JSONObject(object.toString());

                                                JSONArray errors = json.getJSONArray("error");
                                                // Only the first error in the array is looked at. A
                                                // code other than 1011, 1021 or 1022 hides the
                                                // loading indicator and returns without any message.
                                                // Any parse problem falls through to the generic
                                                // toast.
                                                if (errors.length() > 0) {
                                                    JSONObject errorObject = errors.getJSONObject(0);
                                                    String code = errorObject.getString("code");

                                                    Loading.hide();
                                                    if (code.equals("1011")) {
                                                        //Show code
                                                        String message = getString(R.string.message_error_hfsection);
                                                        showPopupError(code, message);
                                                    } else if (code.equals("1021")) {
                                                        //Show code
                                                        String message = getString(R.string.message_booking_time_unavailable);
                                                        showPopupError(code, message);
                                                    } else if (code.equals("1022")) {
                                                        // Show code
                                                        String message = getString(R.string.message_point_unavailable);
                                                        showPopupError(code, message);
                                                    }

                                                    return;
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        Loading.hide();
                                        Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                                        super.failure(error);
                                    }
                                });
                            }
                        }

                        public void failure(RetrofitError arg0) {
                            Loading.hide();
                            Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                            super.failure(arg0);
                        }
                    });
                } else {
                    Loading.show(p, "Please wait...");

                    getFastNailApplication().getFastNailService().addBooking(hashMap, new FastNailCallback<ResponseResult>(getParent()) {
                        public void success(ResponseResult result, Response arg1) {
                            super.success(result, arg1);

                            try {
                                // A non-empty body is taken as the user's new point balance and
                                // written to the stored user before the point view is refreshed. A
                                // body that is not a number is ignored, and the flow continues to
                                // the popup or next screen.
                                if (result.getBody().length() > 0) {
                                    UserModel userModel = getFastNailApplication().getUserPrefs().getUser();
                                    // Update FN point to view
                                    userModel.setPoint(Integer.parseInt(result.getBody()));
                                    getFastNailApplication().getUserPrefs().updateUser(userModel);
                                    updatePoint();
                                }
                            } catch (Exception e) {
                            }

                            if (!isContinue) {
                                // Show thanks popup
                                if (getIntent().getExtras() != null) {
                                    final Dialog dialog = new Dialog(getParent());
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);
                                    View popup = LayoutInflater.from(p).inflate(
                                            R.layout.popup_thanks, null);
                                    View btnOk = popup.findViewById(R.id.btnOk);
                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            gotoOrderHistory();
                                        }
                                    });
                                    dialog.setContentView(popup);
                                    dialog.show();

                                    DisplayMetrics metrics = new DisplayMetrics();
                                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                    int width = metrics.widthPixels;
                                    dialog.getWindow().setLayout(width - 50, android.app.ActionBar.LayoutParams.WRAP_CONTENT);
                                } else {
                                    final Dialog dialog = new Dialog(getParent());
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);
                                    View popup = LayoutInflater.from(p).inflate(
                                            R.layout.popup_thanks, null);
                                    View btnOk = popup.findViewById(R.id.btnOk);
                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            gotoOrderHistory();
                                        }
                                    });
                                    dialog.setContentView(popup);
                                    dialog.show();

                                    DisplayMetrics metrics = new DisplayMetrics();
                                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                    int width = metrics.widthPixels;
                                    dialog.getWindow().setLayout(width - 50, android.app.ActionBar.LayoutParams.WRAP_CONTENT);
                                }
                            } else {

                                GalleryParameter galleryParameter = new GalleryParameter();
                                // 逆のセクションのギャラリーを表示
                                if (nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                                    galleryParameter.setHfSection(2);
                                } else if (nailDetailResult.getNailDetailBody().getHfSection() == 2) {
                                    galleryParameter.setHfSection(1);
                                }

                                Intent intent = new Intent(getParent(), GalleryActivity.class);
                                if (_nailDetailResult != null) {
                                    intent.putExtra("NailDetailResult", _nailDetailResult);
                                }
                                intent.putExtra("GalleryParameter", galleryParameter);

                                //Nail detail -  Gallery

                                FastNailGroupActivity parent = (FastNailGroupActivity) getParent();
                                parent.removeActivty("GalleryActivity");
                                parent.push("GalleryActivity", intent);

                            }
                            Loading.hide();

                        }

                        public void failure(RetrofitError error) {

                            // Same rule as the guest path: only the first error code is examined,
                            // and unknown codes return silently once loading is hidden.
                            if (getFastNailApplication().isLoggedIn()) {
                                try {
                                    JsonObject object = error.getBodyAs(JsonObject.class);

                                    JSONObject json = new JSONObject(object.toString());

                                    JSONArray errors = json.getJSONArray("error");

                                    if (errors.length() > 0) {
                                        JSONObject errorObject = errors.getJSONObject(0);
                                        String code = errorObject.getString("code");

                                        Loading.hide();
                                        if (code.equals("1011")) {
                                            //Show code
                                            String msg = getString(R.string.message_error_hfsection);
                                            showPopupError(code, msg);
                                        } else if (code.equals("1021")) {
                                            //Show code
                                            String msg = getString(R.string.message_booking_time_unavailable);
                                            showPopupError(code, msg);
                                        } else if (code.equals("1022")) {
                                            // Show code
                                            String msg = getString(R.string.message_point_unavailable);
                                            showPopupError(code, msg);
                                        }

                                        return;
                                    }

                                } catch (Exception e) {
                                }
                            }

                            Loading.hide();
                            Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                            super.failure(error);
                        }
                    });
                }
            } else if (orderItem != null || !mOrderId.equals("")) {
                // For an existing order the stored time, in seconds, is formatted as yyyy-MM-dd
                // HH:mm. A newly picked slot then overrides it.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.JAPAN);
                simpleDateFormat.setTimeZone(FastNailApplication.TIME_ZONE);
                String reservationTimeDate = "";
                // With neither an order item nor a picked slot, the date stays empty and is still
                // sent as an empty reservation_date.
                if (orderItem != null) {
                    reservationTimeDate = simpleDateFormat.format(new Date(orderItem.getReservationDate() * 1000L));
                }
                if (bookingTimeItem != null) {
                    reservationTimeDate = bookingTimeItem.getBookingTime().getDate() + " " + bookingTimeItem.getTime();
                }

                if (_nailDetailResult.getNailDetailBody().getShopId() != null) {
                    hashMap.put("shop_id", _nailDetailResult.getNailDetailBody().getShopId());
                }

                String nailId = null;
                String orderId = null;
                if (_nailDetailResult != null) {
                    nailId = _nailDetailResult.getNailDetailBody().getNailId();

                    if (_nailDetailResult.getNailDetailBody().getOrderId() != null)
                        orderId = _nailDetailResult.getNailDetailBody().getOrderId();
                } else if (orderItem != null && orderItem.getNailItemList().size() > 0) {
                    // Ids from the first nail item are used only when they are greater than zero.
                    if (((NailItem) orderItem.getNailItemList().get(0)).getNailId() > 0) {
                        nailId = String.valueOf(((NailItem) orderItem.getNailItemList().get(0)).getNailId());
                    }
                    if (((NailItem) orderItem.getNailItemList().get(0)).getOrderId() > 0) {
                        orderId = String.valueOf(((NailItem) orderItem.getNailItemList().get(0)).getOrderId());
                    }
                }

                if (nailId != null && !nailId.equals("0")) {
                    hashMap.put("nail_id", nailId);
                }

                // As in the new-booking branch, order_id and the date-check flag depend only on
                // mOrderId being non-empty.
                if (!TextUtils.isEmpty(mOrderId)) {
                    hashMap.put("order_id", mOrderId);

                    SimpleDateFormat simpleDateFormatForOldDate = new SimpleDateFormat("MM" + getString(R.string.title_month)  + "dd" + getString(R.string.title_day) + "(E) HH:mm", Locale.JAPAN);
                    simpleDateFormatForOldDate.setTimeZone(FastNailApplication.TIME_ZONE);
                    String oldTime  = simpleDateFormatForOldDate.format(new Date(mOldReservationDate * 1000L));

                    if (mIsEditTime && !reservationTimeDate.equals(oldTime)) { // Got time for changed
                        // Nothing
                    } else {
                        // Set no check reservation date
                        hashMap.put("no_check_reservation_date", "1");
                    }
                }

                if (_nailDetailResult.getNailDetailBody().getNailistId() != null) {
                    hashMap.put("nailist_id", _nailDetailResult.getNailDetailBody().getNailistId());
                }

                if (_nailDetailResult.getNailDetailBody().getNailOffId() != null) {
                    hashMap.put("off_nails", _nailDetailResult.getNailDetailBody().getNailOffId());
                }

                if (_nailDetailResult.getNailDetailBody().getNailTypeId() != null) {
                    hashMap.put("nail_type", _nailDetailResult.getNailDetailBody().getNailTypeId());
                }

                if (_nailDetailResult.getNailDetailBody().getNailLenghtId() != null) {
                    hashMap.put("nail_length", _nailDetailResult.getNailDetailBody().getNailLenghtId());
                }

                hashMap.put("nail_add_length", "");
                if (_nailDetailResult.getNailDetailBody().getNailAddLenghtId() != null) {
                    hashMap.put("nail_add_length", _nailDetailResult.getNailDetailBody().getNailAddLenghtId());
                }

                if (_nailDetailResult.getNailDetailBody().getServiceId() != null) {
                    hashMap.put("service", _nailDetailResult.getNailDetailBody().getServiceId());
                }

                if (reservationTimeDate != null) {
                    hashMap.put("reservation_date", reservationTimeDate);
                }

                if (_nailDetailResult.getNailDetailBody().getNailProblem() != null) {
                    hashMap.put("problem", _nailDetailResult.getNailDetailBody().getNailProblem());
                }

                if (_nailDetailResult.getNailDetailBody().getNailRequest() != null) {
                    hashMap.put("request", _nailDetailResult.getNailDetailBody().getNailRequest());
                }

                hashMap.put("fn_point", fnPoint + "");

                hashMap.put("reservation_type", "108");

                // Section 3 on the order being edited means it holds two parts. The flat nail_id
                // is then replaced by the json_hand and json_foot pair, the same way as in the
                // new-booking branch.
                if (mBookingOrderDetailResult.getBookingOrderDetail().getHfSection() == 3) {
                    hashMap.remove("nail_id");
                    JSONObject json_hand = new JSONObject();
                    if (_nailDetailResult != null) {

                        try {
                            json_hand.put("nail_id", "" + _nailDetailResult.getNailDetailBody().getNailId());
                            if (_nailDetailResult.getNailDetailBody().getNailOffId() != null) {
                                json_hand.put("off_nails", _nailDetailResult.getNailDetailBody().getNailOffId());
                            }
                            if (_nailDetailResult.getNailDetailBody().getNailTypeId() != null) {
                                json_hand.put("nail_type", _nailDetailResult.getNailDetailBody().getNailTypeId());
                            }
                            if (_nailDetailResult.getNailDetailBody().getNailLenghtId() != null) {
                                json_hand.put("nail_length", _nailDetailResult.getNailDetailBody().getNailLenghtId());
                            }
                            json_hand.put("nail_add_length", "");
                            if (_nailDetailResult.getNailDetailBody().getNailAddLenghtId() != null) {
                                json_hand.put("nail_add_length", _nailDetailResult.getNailDetailBody().getNailAddLenghtId());
                            }
                            if (_nailDetailResult.getNailDetailBody().getNailProblem() != null) {
                                json_hand.put("problem", _nailDetailResult.getNailDetailBody().getNailProblem());
                            }
                            if (_nailDetailResult.getNailDetailBody().getNailRequest() != null) {
                                json_hand.put("request", _nailDetailResult.getNailDetailBody().getNailRequest());
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    JSONObject json_foot = new JSONObject();
                    if (mNailDetailResultFirstOrder != null) {
                        try {
                            json_foot.put("nail_id", "" + mNailDetailResultFirstOrder.getNailDetailBody().getNailId());
                            if (mNailDetailResultFirstOrder.getNailDetailBody().getNailOffId() != null) {
                                json_foot.put("off_nails", mNailDetailResultFirstOrder.getNailDetailBody().getNailOffId());
                            }
                            if (mNailDetailResultFirstOrder.getNailDetailBody().getNailTypeId() != null) {
                                json_foot.put("nail_type", mNailDetailResultFirstOrder.getNailDetailBody().getNailTypeId());
                            }
                            if (mNailDetailResultFirstOrder.getNailDetailBody().getNailLenghtId() != null) {
                                json_foot.put("nail_length", mNailDetailResultFirstOrder.getNailDetailBody().getNailLenghtId());
                            }
                            json_foot.put("nail_add_length", "");
                            if (mNailDetailResultFirstOrder.getNailDetailBody().getNailAddLenghtId() != null) {
                                json_foot.put("nail_add_length", mNailDetailResultFirstOrder.getNailDetailBody().getNailAddLenghtId());
                            }
                            if (mNailDetailResultFirstOrder.getNailDetailBody().getNailProblem() != null) {
                                json_foot.put("problem", mNailDetailResultFirstOrder.getNailDetailBody().getNailProblem());
                            } else {
                                json_foot.put("problem", "");
                            }
                            if (mNailDetailResultFirstOrder.getNailDetailBody().getNailRequest() != null) {
                                json_foot.put("request", mNailDetailResultFirstOrder.getNailDetailBody().getNailRequest());
                            } else {
                                json_foot.put("request", "");
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    // This branch decides the placement from the first-order design's section, not
                    // the current one. When that section is 2, the current design is treated as
                    // the hand part; otherwise the two are swapped.
                    if (mNailDetailResultFirstOrder.getNailDetailBody().getHfSection() == 2) {
                        hashMap.put("json_hand", json_hand.toString()); // current nail
                        hashMap.put("json_foot", json_foot.toString());
                    } else {
                        hashMap.put("json_hand", json_foot.toString());
                        hashMap.put("json_foot", json_hand.toString());
                    }

                }

                // Same fallback as above; the loading indicator needs a non-null Activity.
                Activity p = getParent();
                if (getParent() == null) {
                    p = this;
                }

                Loading.show(p, "Please wait...");

                getFastNailApplication().getFastNailService().addBooking(hashMap, new FastNailCallback<ResponseResult>(getParent()) {
                    public void success(ResponseResult result, Response arg1) {
                        super.success(result, arg1);

                        // Same point update as the new-booking path; a body that fails to parse
                        // leaves the stored points unchanged.
                        try {
                            if (result.getBody().length() > 0) {
                                UserModel userModel = getFastNailApplication().getUserPrefs().getUser();
                                // Update FN point to view
                                userModel.setPoint(Integer.parseInt(result.getBody()));
                                getFastNailApplication().getUserPrefs().updateUser(userModel);
                                updatePoint();
                            }
                        } catch (Exception e) {
                        }

                        // After editing an order there is no thanks popup; unless the user
                        // continues, the screen goes straight to the order history.
                        if (!isContinue) {
                            gotoOrderHistory();
                        }
                        Loading.hide();
                    }

                    public void failure(RetrofitError error) {

                        // This branch hides loading before looking at the error, so the popup or
                        // toast that follows is shown after the indicator is gone.
                        Loading.hide();

                        if (getFastNailApplication().isLoggedIn()) {
                            try {
                                JsonObject object = error.getBodyAs(JsonObject.class);

                                JSONObject json = new JSONObject(object.toString());

                                JSONArray errors = json.getJSONArray("error");

                                if (errors.length() > 0) {
                                    JSONObject errorObject = errors.getJSONObject(0);
                                    String code = errorObject.getString("code");
                                    String message = errorObject.getString("message");

                                    if (code.equals("1011")) {
                                        //Show code
                                        String msg = getString(R.string.message_error_hfsection);
                                        showPopupError(code, msg);
                                    } else if (code.equals("1021")) {
                                        String msg = getString(R.string.message_booking_time_unavailable);
                                        showPopupError(code, msg);
                                    } else if (code.equals("1022")) {
                                        // Show code
                                        String msg = getString(R.string.message_point_unavailable);
                                        showPopupError(code, msg);
                                    }

                                    return;
                                }
                            } catch (Exception e) {
                            }
                        }

                        Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                        super.failure(error);
                    }
                });
            }
        }
    }
}
