/*
 * The booking confirmation screen, hosted in a FastNailGroupActivity, shows a new booking or an
 * existing order and lets the user change design, time or points before sending it. onCreate picks
 * a layout from login state, no-nail flag and hand/foot pairing, loads booking config, then fills
 * views from the NailDetailResult extra or from order detail fetched by OrderItem or ORDER_ID.
 * _nailDetailResult holds the main design and mNailDetailResultFirstOrder the second one of a
 * pair, routed by hfSection. Other screens call update and updateDateTimeAndService back. save
 * builds the form map and, for guests, checks the email, books and then logs in.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.ConvertString;
import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.Loading;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.adapter.RegisterAdapter;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.booking.BookingConfigResult;
import town.fastnail.fastnail.booking.BookingOrderDetailResult;
import town.fastnail.fastnail.booking.BookingOrderNail;
import town.fastnail.fastnail.booking.BookingSubOrderResult;
import town.fastnail.fastnail.booking.BookingTimeItem;
import town.fastnail.fastnail.localstore.StoreLocal;
import town.fastnail.fastnail.localstore.UserSharedPreferences;
import town.fastnail.fastnail.model.UserModel;
import town.fastnail.fastnail.mypage.NailItem;
import town.fastnail.fastnail.mypage.OrderItem;
import town.fastnail.fastnail.nail_detail.NailDetailBody;
import town.fastnail.fastnail.nail_detail.NailDetailResult;
import town.fastnail.fastnail.register.ConfigResponse;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import androidx.core.content.ContextCompat;
import com.google.android.gms.iid.InstanceID;
import java.io.IOException;
import town.fastnail.fastnail.model.RequestResult;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.EditText;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import io.repro.android.Repro;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import town.fastnail.fastnail.gallery.GalleryParameter;
import town.fastnail.fastnail.model.RegisterResponse;
import town.fastnail.fastnail.model.ResponseResult;
import town.fastnail.fastnail.register.RegisterStatus;
import town.fastnail.fastnail.support.Utils;
import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import android.content.DialogInterface;
import android.text.Html;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import town.fastnail.fastnail.booking.BookingAreaShop;
import town.fastnail.fastnail.model.AvailablePointResponse;

public class BookingConfirmActivity extends FastNailActivity {

    public static int galleryOpenWithCondition;
    private View rootView;
    /**
     * Magazine opt-in chosen by changeState: 0 for the first option, 1 for the second; save sends
     * it as is_magazine.
     */
    private int defaultValue = 0;
    /**
     * The main design. It comes from the NailDetailResult extra for a new booking, or is built
     * from order detail when editing; save reads most of its fields into the request.
     */
    private NailDetailResult _nailDetailResult;
    /**
     * Set only in a bookingConfig success callback. changePrice, update, usePointClick and the
     * order-detail rendering all read its lists and rates, so they depend on that response having
     * arrived.
     */
    private BookingConfigResult _bookingConfigResult;
    private UserSharedPreferences userPrefs;
    /**
     * Created only in the guest getConfig callback; save reads the selected visit element from it.
     */
    private RegisterAdapter registerAdapter = null;
    /**
     * The order being edited, from the OrderItem extra or built by setDataForOrderItem when only
     * an ORDER_ID was passed.
     */
    private OrderItem orderItem = null;
    /**
     * Sent as fn_point and multiplied by the config change rate to get the yen taken off; with a
     * change rate of 1, 300 points take 300 yen off.
     */
    private int fnPoint = 0; //ポイントの両機能によって変わったポイント
    private int originalFnPoint = 0; //オーダーの元のポイント
    GoogleCloudMessaging gcm = null;
    /**
     * True for a booking without a chosen design. It selects the no-nail layouts, and
     * usePointClick refuses points for such a booking unless update has run.
     */
    private boolean isNoNail = false;
    /**
     * Set by update and by save on an edit-time path; save uses it only to choose which Repro
     * event to track.
     */
    private boolean isUpdate = false;
    /**
     * Set by updateDateTimeAndService while an order is being edited. In save, a changed time
     * together with this flag leaves out no_check_reservation_date.
     */
    private boolean mIsEditTime = false;
    /**
     * True when either extra names an existing order. update and updateDateTimeAndService then
     * treat a real nail id as leaving no-nail mode.
     */
    private boolean mIsEditOrder = false;
    private boolean isCancel = false; // is cancel or not


    //ローカル通知設定
    @Override
    public void onResume() {
        // After a 500 ms delay, reads a one-shot value from StoreLocal and may reopen the gallery,
        // then resets the value so it fires once per request.
        super.onResume();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            //ネイルデザイン選択ポップアップ表示の条件
            @Override
            public void run() {

                // 1 opens the gallery for the left (hand) design and 2 for the right one; any
                // other value opens nothing.
                int rs = StoreLocal.getValueInt(BookingConfirmActivity.this, "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.GALLERY_OPEN_COND");
                if (rs == 1) {
                    selectByGalery(null, true);
                } else if (rs == 2) {
                    selectByGalery(null, false);
                }
                // Reset to 0 every time, so coming back to this screen does not reopen the
                // gallery.
                StoreLocal.save(BookingConfirmActivity.this, "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.GALLERY_OPEN_COND", 0);
            }
        }, 500);
    }

    /**
     * True when a no-nail booking uses service "3" or an order without nails has hfSection 3; the
     * layout then shows two rows for one service.
     */
    private boolean isHandAndFootService = false;
    /**
     * True when a second design was passed in or the fetched order has hfSection 3; it routes
     * edits to two rows and hides the edit-service button.
     */
    private boolean isHandAndFootOrder = false;
    /**
     * The second design of a hand/foot pair, from the nail_detail_first_order extra or rebuilt
     * from order detail; null for single bookings.
     */
    private NailDetailResult mNailDetailResultFirstOrder = null;
    private int mHfSectionOfFirstOrder = 1; // 1: hand - 2: foot- 3: both hand and foot
    /**
     * The fetched order detail. The edit branch of save reads its hfSection, so that branch needs
     * the order-detail response to have arrived.
     */
    private BookingOrderDetailResult mBookingOrderDetailResult = null;

    /**
     * Rows of the no-nail both-hand-and-foot layout, looked up again after each setContentView
     * that loads it.
     */
    private View vServiceNameTwoNail = null;
    private View vNailTypeTwoNail = null;

    /**
     * Empty until order detail arrives. Once set, save sends it as order_id and the
     * available-point request adds it too.
     */
    private String mOrderId = "";
    /**
     * Seconds since the epoch; multiplied by 1000 before being formatted as a Date.
     */
    private long mOldReservationDate = 0;
    /**
     * The taxed total of the current selection. changePrice subtracts the point value from it, and
     * the point dialog rejects entries larger than it.
     */
    private int mCurrentPriceTax = 0;

    /**
     * The chosen time slot. Its date is split on "-" into year, month and day parts and joined
     * with the time for reservation_date.
     */
    private BookingTimeItem bookingTimeItem = null;
    /**
     * Turned on by the is_shop_plus or is_shop_loco extras, the order item's shop flags, or the
     * shop picked in updateDateTimeAndService. While true, coupon-type designs cost 1000 yen more
     * before tax.
     */
    private boolean mIsShopLocoOrPlus = false;
    /**
     * Coupon type of the first ordered nail, or -1 when none; editTimeClick copies it onto the
     * main design.
     */
    private int editCouponType = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Publishes this instance through a static field on BookingActivity; it stays there until
        // something overwrites it.
        BookingActivity.sBookingConfirmActivity = this;


        // Either extra means an existing order is being shown.
        if (getIntent().hasExtra("OrderItem") || getIntent().hasExtra("ORDER_ID")) {
            mIsEditOrder = true;
        }

        if (getIntent().hasExtra("BookingTimeItem")) {
            // The weekday is worked out from the slot's date string and stored on the item for the
            // date label.
            bookingTimeItem = (BookingTimeItem) getIntent().getExtras().getSerializable("BookingTimeItem");
            bookingTimeItem.setDayOfWeek(getDayOfWeek(bookingTimeItem.getBookingTime().getDate()));
        }

        if (getIntent().hasExtra("NailDetailResult")) {
            _nailDetailResult = (NailDetailResult) getIntent().getExtras().getSerializable("NailDetailResult");
        }


        // A first design being passed marks a hand/foot pair. Its hfSection later decides which
        // row each design fills: 2 puts the current design in row 1.
        if (getIntent().hasExtra("nail_detail_first_order")) {
            mNailDetailResultFirstOrder = (NailDetailResult) getIntent().getSerializableExtra("nail_detail_first_order");
            mHfSectionOfFirstOrder = mNailDetailResultFirstOrder.getNailDetailBody().getHfSection();
            isHandAndFootOrder = true;
        }

        // Either shop flag being non-zero is enough.
        if (getIntent().getIntExtra("is_shop_plus", 0) != 0 || getIntent().getIntExtra("is_shop_loco", 0) != 0) {
            mIsShopLocoOrPlus = true;
        }


        // getInt returns 0 when the point extra is missing.
        if (getIntent().getExtras() != null) {
            fnPoint = getIntent().getExtras().getInt("point");
        }
        // Logged-in users get the booking views; guests get a registration form in the else
        // branch.
        if (getFastNailApplication().isLoggedIn()) {

            isNoNail = getIntent().getExtras() != null && getIntent().getExtras().getBoolean("state_no_nail");
            if( _nailDetailResult != null && _nailDetailResult.getNailDetailBody() != null)
            {
                // Copies the no-nail flag onto the design so screens that receive it later see the
                // same state.
                _nailDetailResult.getNailDetailBody().setIsNoNail(isNoNail);
            }

            // Three layouts: single design, a pair of designs, or no design.
            if (!isNoNail) {
                if (mNailDetailResultFirstOrder == null) {
                    setContentView(R.layout.activity_booking_confirm);
                } else {
                    setContentView(R.layout.activity_booking_confirm_both_hand_and_foot);
                }

            } else {
                setContentView(R.layout.activity_booking_confirm_no_nail);
            }
            // isHandAndFootService is still false here, because only the config callback sets it,
            // so only a passed first design hides the edit-service button at this point.
            if ((isHandAndFootOrder || isHandAndFootService) && findViewById(R.id.btnEditService) != null) {
                findViewById(R.id.btnEditService).setVisibility(View.GONE);
            }


            // A cancelled booking disables every edit button and gives it the cancel background;
            // the cancel button gets the edit style.
            isCancel = getIntent().getBooleanExtra("state_is_canceled", false);

            if (isCancel) {
                findViewById(R.id.btn_choose_nail_again).setEnabled(false);
                findViewById(R.id.btn_choose_nail_again).setBackground(getResources().getDrawable(R.drawable.background_button_cancel));
                findViewById(R.id.btnEditService).setEnabled(false);
                findViewById(R.id.btnEditService).setBackground(getResources().getDrawable(R.drawable.background_button_cancel));
                findViewById(R.id.btnUsePoint).setEnabled(false);
                findViewById(R.id.btnUsePoint).setBackground(getResources().getDrawable(R.drawable.background_button_cancel));
                findViewById(R.id.btnSave).setEnabled(false);
                findViewById(R.id.btnSave).setBackground(getResources().getDrawable(R.drawable.background_button_cancel));
                findViewById(R.id.btnEditTime).setEnabled(false);
                findViewById(R.id.btnEditTime).setBackground(getResources().getDrawable(R.drawable.background_button_cancel));
                findViewById(R.id.btnCancel).setBackground(getResources().getDrawable(R.drawable.background_booking_confirm_edit2));
            }

            final FrameLayout layoutImage = (FrameLayout) findViewById(R.id.layoutImage);
            rootView = this.findViewById(R.id.rootView);
            userPrefs = UserSharedPreferences.getInstance(this);
            final UserModel user = userPrefs.getUser();
            // Inside a tab group getParent() is the host activity; otherwise the activity itself
            // hosts the dialogs.
            Activity ac = this.getParent();
            if (ac == null) {
                ac = this;
            }

            TextView txtPoint = (TextView) findViewById(R.id.txtPoint);
            if (txtPoint != null) {
                // Shows the points from the extra before any server data arrives.
                txtPoint.setText(fnPoint + getString(R.string.title_nail_point2));
            }


            // The Loading dialog stays up until the config callback, or the nested order-detail
            // callback, hides it.
            Loading.show(ac, getResources().getString(R.string.loading));
            final BookingConfirmActivity context = this;
            // Everything inside depends on the booking config: prices use its change rate and the
            // option labels come from its lists.
            getFastNailApplication().getFastNailService().bookingConfig(new FastNailCallback<BookingConfigResult>(getParent()) {
                @Override
                public void success(final BookingConfigResult bookingConfigResult, Response response) {
                    super.success(bookingConfigResult, response);
                    _bookingConfigResult = bookingConfigResult;
                    if (getIntent().getExtras() != null) {
                        // New-booking branch: the design arrives as an extra.
                        if (getIntent().getExtras().getSerializable("NailDetailResult") != null) {
                            _nailDetailResult = (NailDetailResult) getIntent().getExtras().getSerializable("NailDetailResult");
                            rootView.setVisibility(View.VISIBLE);


                            if (isNoNail) {
                                if (_nailDetailResult.getNailDetailBody().getServiceId().equals("3")) {
                                    // Swapping the content view replaces every view; lookups below
                                    // this line find views of the new layout.
                                    setContentView(R.layout.activity_booking_confirm_no_nail_both_hand_and_foot);
                                    vServiceNameTwoNail = findViewById(R.id.ll_ServiceName);
                                    vNailTypeTwoNail = findViewById(R.id.ll_nail_type);

                                    if (vServiceNameTwoNail != null) {
                                        // In this branch the service-name row is shown and the
                                        // nail-type row hidden, the opposite of the order-edit
                                        // branch.
                                        vServiceNameTwoNail.setVisibility(View.VISIBLE);
                                    }

                                    if (vNailTypeTwoNail != null) {
                                        vNailTypeTwoNail.setVisibility(View.GONE);
                                    }

                                    isHandAndFootService = true;
                                } else {
                                    isHandAndFootService = false;
                                }
                            }


                            // For bookings that include a nail, the mIsShopLocoOrPlus check just
                            // below overrides this visibility.
                            if(getIntent().getIntExtra("is_shop_plus", 0) != 0) {
                                // For no-nail bookings only the is_shop_plus extra decides the
                                // nailer row.
                                findViewById(R.id.title_order_edit_nailer_wraper).setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                findViewById(R.id.title_order_edit_nailer_wraper).setVisibility(View.GONE);
                            }

                            if (!isNoNail) {
                                // For bookings with a design, either shop flag shows the nailer
                                // row.
                                if(mIsShopLocoOrPlus)
                                {
                                    findViewById(R.id.title_order_edit_nailer_wraper).setVisibility(View.VISIBLE);
                                }
                                else{
                                    findViewById(R.id.title_order_edit_nailer_wraper).setVisibility(View.GONE);
                                }


                            }


                            TextView txtShopName = (TextView) findViewById(R.id.txtShopName);
                            txtShopName.setText(_nailDetailResult.getNailDetailBody().getShopName());

                            TextView txtReservationDate = (TextView) findViewById(R.id.txtReservationDate);

                            // A date shaped year-month-day, such as yyyy-06-15, becomes "06" +
                            // month label + "15" + day label + weekday, two spaces, then the time.
                            String[] tempDate = bookingTimeItem.getBookingTime().getDate().split("-");


                            String resDate = tempDate[1] + getString(R.string.title_month)+ tempDate[2] + getString(R.string.title_day) +  bookingTimeItem.getDayOfWeek() + "  " + bookingTimeItem.getTime();
                            txtReservationDate.setText(resDate);


                            TextView txtNailerName = (TextView) findViewById(R.id.txtNailerName);

                            if (_nailDetailResult.getNailDetailBody().getNailerName() != null) {
                                // The nailer name is followed by the shop name in parentheses, and
                                // only when a nailer name exists.
                                txtNailerName.setText(_nailDetailResult.getNailDetailBody().getNailerName() + "(" + _nailDetailResult.getNailDetailBody().getShopName() + ")");
                            }

                            TextView txtPhotoCd = (TextView) findViewById(R.id.txtPhotoCd);
                            TextView txtPrice = (TextView) findViewById(R.id.txtPrice);
                            TextView txtNailOff = (TextView) findViewById(R.id.txtNailOff);
                            TextView txtNailType = (TextView) findViewById(R.id.txtNailType);
                            TextView txtNailLenght = (TextView) findViewById(R.id.txtNailLenght);
                            TextView txtNailAddLenght = (TextView) findViewById(R.id.txtNailAddLenght);
                            TextView txtProblem = (TextView) findViewById(R.id.txtProblem);
                            TextView txtRequest = (TextView) findViewById(R.id.txtRequest);


                            TextView txtPhotoCd_2 = (TextView) findViewById(R.id.txtPhotoCd_2);
                            TextView txtPrice_2 = (TextView) findViewById(R.id.txtPrice_2);
                            TextView txtNailOff_2 = (TextView) findViewById(R.id.txtNailOff_2);
                            TextView txtNailType_2 = (TextView) findViewById(R.id.txtNailType_2);
                            TextView txtNailLenght_2 = (TextView) findViewById(R.id.txtNailLenght_2);
                            TextView txtNailAddLenght_2 = (TextView) findViewById(R.id.txtNailAddLenght_2);
                            TextView txtProblem_2 = (TextView) findViewById(R.id.txtProblem_2);
                            TextView txtRequest_2 = (TextView) findViewById(R.id.txtRequest_2);

                            // Concatenating with "" turns the numeric photo code into text.
                            txtPhotoCd.setText("" + _nailDetailResult.getNailDetailBody().getPhotoCd());

                            // Taxed price, including the coupon surcharge when the shop is loco or
                            // plus.
                            txtPrice.setText(getPriceOfNailDetail(_nailDetailResult));

                            txtNailOff.setText(_nailDetailResult.getNailDetailBody().getNailOff());
                            txtNailType.setText(_nailDetailResult.getNailDetailBody().getNailType());
                            txtNailLenght.setText(_nailDetailResult.getNailDetailBody().getNailLenght());
                            txtNailAddLenght.setText(_nailDetailResult.getNailDetailBody().getNailAddLenght());
                            txtProblem.setText(_nailDetailResult.getNailDetailBody().getNailProblem());
                            txtRequest.setText(_nailDetailResult.getNailDetailBody().getNailRequest());


                            if (!isNoNail) {
                                final ImageView image = (ImageView) findViewById(R.id.image);
                                final ProgressBar loading = (ProgressBar) findViewById(R.id.loading);


                                // With a second design, hfSection 2 of that design means the
                                // current design is the hand one and fills row 1; otherwise the
                                // current design fills row 2.
                                if (mNailDetailResultFirstOrder != null) {

                                    if (mHfSectionOfFirstOrder == 2) {
                                        txtPhotoCd.setText("" + _nailDetailResult.getNailDetailBody().getPhotoCd());
                                        txtPhotoCd_2.setText("" + mNailDetailResultFirstOrder.getNailDetailBody().getPhotoCd());

                                        txtPrice.setText(getPriceOfNailDetail(_nailDetailResult));
                                        txtPrice_2.setText(getPriceOfNailDetail(mNailDetailResultFirstOrder));

                                        txtNailOff.setText(_nailDetailResult.getNailDetailBody().getNailOff());
                                        txtNailOff_2.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailOff());

                                        txtNailType.setText(_nailDetailResult.getNailDetailBody().getNailType());
                                        txtNailType_2.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailType());

                                        txtNailLenght.setText(_nailDetailResult.getNailDetailBody().getNailLenght());
                                        txtNailLenght_2.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailLenght());

                                        txtNailAddLenght.setText(_nailDetailResult.getNailDetailBody().getNailAddLenght());
                                        txtNailAddLenght_2.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailAddLenght());

                                        txtProblem.setText(_nailDetailResult.getNailDetailBody().getNailProblem());
                                        txtProblem_2.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailProblem());

                                        txtRequest.setText(_nailDetailResult.getNailDetailBody().getNailRequest());
                                        txtRequest_2.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailRequest());
                                    } else {
                                        txtPhotoCd_2.setText("" + _nailDetailResult.getNailDetailBody().getPhotoCd());
                                        txtPhotoCd.setText("" + mNailDetailResultFirstOrder.getNailDetailBody().getPhotoCd());

                                        txtPrice_2.setText(getPriceOfNailDetail(_nailDetailResult));
                                        txtPrice.setText(getPriceOfNailDetail(mNailDetailResultFirstOrder));

                                        txtNailOff_2.setText(_nailDetailResult.getNailDetailBody().getNailOff());
                                        txtNailOff.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailOff());

                                        txtNailType_2.setText(_nailDetailResult.getNailDetailBody().getNailType());
                                        txtNailType.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailType());

                                        txtNailLenght_2.setText(_nailDetailResult.getNailDetailBody().getNailLenght());
                                        txtNailLenght.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailLenght());

                                        txtNailAddLenght_2.setText(_nailDetailResult.getNailDetailBody().getNailAddLenght());
                                        txtNailAddLenght.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailAddLenght());

                                        txtProblem_2.setText(_nailDetailResult.getNailDetailBody().getNailProblem());
                                        txtProblem.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailProblem());

                                        txtRequest_2.setText(_nailDetailResult.getNailDetailBody().getNailRequest());
                                        txtRequest.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailRequest());
                                    }
                                    // Both image frames become square, height equal to their
                                    // measured width at this moment.
                                    final FrameLayout layoutImage2 = (FrameLayout) findViewById(R.id.layoutImage_2);
                                    final ImageView image2 = (ImageView) findViewById(R.id.image_2);
                                    final ProgressBar loading2 = (ProgressBar) findViewById(R.id.loading_2);
                                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layoutImage.getLayoutParams();
                                    param.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                    param.height = layoutImage.getMeasuredWidth();
                                    layoutImage.setLayoutParams(param);

                                    param = (LinearLayout.LayoutParams) layoutImage2.getLayoutParams();
                                    param.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                    param.height = layoutImage2.getMeasuredWidth();
                                    layoutImage2.setLayoutParams(param);

                                    if (_nailDetailResult.getNailDetailBody().getImageUrl() != null) {
                                        // The image goes to the row whose text it filled. NO_CACHE
                                        // makes Picasso skip the HTTP cache and load from the
                                        // network.
                                        Picasso.with(context).load(_nailDetailResult.getNailDetailBody().getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(mHfSectionOfFirstOrder == 2 ? image : image2, new Callback.EmptyCallback() {
                                            @Override
                                            public void onSuccess() {
                                                // Each callback hides the spinner of the row that
                                                // got the image, on success and on error alike.
                                                if (mHfSectionOfFirstOrder == 2) {
                                                    loading.setVisibility(View.GONE);
                                                } else {
                                                    loading2.setVisibility(View.GONE);
                                                }
                                            }

                                            @Override
                                            public void onError() {
                                                if (mHfSectionOfFirstOrder == 2) {
                                                    loading.setVisibility(View.GONE);
                                                } else {
                                                    loading2.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                    }

                                    if (mNailDetailResultFirstOrder.getNailDetailBody().getImageUrl() != null) {
                                        Picasso.with(context).load(mNailDetailResultFirstOrder.getNailDetailBody().getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(mHfSectionOfFirstOrder != 2 ? image : image2, new Callback.EmptyCallback() {
                                            @Override
                                            public void onSuccess() {
                                                if (mHfSectionOfFirstOrder == 2) {
                                                    loading2.setVisibility(View.GONE);
                                                } else {
                                                    loading.setVisibility(View.GONE);
                                                }
                                            }

                                            @Override
                                            public void onError() {
                                                if (mHfSectionOfFirstOrder == 2) {
                                                    loading2.setVisibility(View.GONE);
                                                } else {
                                                    loading.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                    }

                                    // The frames are hidden only when neither design has an image.
                                    if (_nailDetailResult.getNailDetailBody().getImageUrl() == null && mNailDetailResultFirstOrder.getNailDetailBody().getImageUrl() == null) {
                                        layoutImage.setVisibility(View.GONE);
                                        layoutImage2.setVisibility(View.GONE);
                                    }


                                } else {

                                    // Single design: the frame is 3/4 as tall as it is wide, so a
                                    // 640 px wide frame gets 480 px.
                                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutImage.getMeasuredWidth() * 3 / 4);
                                    layoutImage.setLayoutParams(param);
                                    if (_nailDetailResult.getNailDetailBody().getImageUrl() != null) {
                                        Picasso.with(context).load(_nailDetailResult.getNailDetailBody().getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(image, new Callback.EmptyCallback() {
                                            @Override
                                            public void onSuccess() {
                                                loading.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onError() {
                                                loading.setVisibility(View.GONE);
                                            }
                                        });
                                    } else {
                                        layoutImage.setVisibility(View.GONE);
                                    }
                                }


                            } else {

                                // A no-nail pair fills row 2 from the same single design.
                                if (isHandAndFootService) {
                                    txtPhotoCd_2.setText("" + _nailDetailResult.getNailDetailBody().getPhotoCd());
                                    txtPrice_2.setText(getPriceOfNailDetail(_nailDetailResult));
                                    txtNailOff_2.setText(_nailDetailResult.getNailDetailBody().getNailOff());
                                    txtNailType_2.setText(_nailDetailResult.getNailDetailBody().getNailType());
                                    txtNailLenght_2.setText(_nailDetailResult.getNailDetailBody().getNailLenght());
                                    txtNailAddLenght_2.setText(_nailDetailResult.getNailDetailBody().getNailAddLenght());
                                    txtProblem_2.setText(_nailDetailResult.getNailDetailBody().getNailProblem());
                                    txtRequest_2.setText(_nailDetailResult.getNailDetailBody().getNailRequest());
                                }

                            }

                            TextView txtServiceName = (TextView) findViewById(R.id.txtServiceName);
                            // The service name is shown only when the design carries one.
                            if (txtServiceName != null && _nailDetailResult.getNailDetailBody().getServiceName() != null) {
                                txtServiceName.setText(_nailDetailResult.getNailDetailBody().getServiceName());
                            }
                            TextView txtUserName = (TextView) findViewById(R.id.txtUserName);
                            txtUserName.setText(user.getName());

                            TextView txtTel = (TextView) findViewById(R.id.txtTel);
                            txtTel.setText(user.getPhone());

                            TextView txtMail = (TextView) findViewById(R.id.txtMail);
                            txtMail.setText(user.getEmail());


                            TextView txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);
                            // Yen value of the chosen points: change rate times fnPoint.
                            int pointPrice = bookingConfigResult.getBookingConfig().getChangeRate() * fnPoint;


                            // The total here sums the server's price, tax and off-nails price, so
                            // no 10% is added on top, unlike update.
                            int totalPrice = _nailDetailResult.getNailDetailBody().getPrice() + _nailDetailResult.getNailDetailBody().getTaxPrice() + _nailDetailResult.getNailDetailBody().getNailOffPrice();

                            //両機能対応の場合（2)
                            if (mNailDetailResultFirstOrder != null) {
                                // The second design of a pair adds its own three amounts.
                                totalPrice += mNailDetailResultFirstOrder.getNailDetailBody().getPrice() + mNailDetailResultFirstOrder.getNailDetailBody().getTaxPrice() + mNailDetailResultFirstOrder.getNailDetailBody().getNailOffPrice();
                            }


                            if(!isNoNail) {

                                if(mIsShopLocoOrPlus)
                                {

                                    if (_nailDetailResult != null) {
                                        isCouponTypeNail(_nailDetailResult);
                                    }

                                    if (mNailDetailResultFirstOrder != null) {
                                        isCouponTypeNail(mNailDetailResultFirstOrder);
                                    }

                                }
                                else
                                {
                                    // Outside loco and plus shops the nailist id is cleared, so
                                    // save sends no nailist_id.
                                    _nailDetailResult.getNailDetailBody().setNailistId(null);
                                }
                            }


                            // Kept for changePrice and the point dialog.
                            mCurrentPriceTax = totalPrice;

                            txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(totalPrice));
                            TextView txtPriceTax = (TextView) findViewById(R.id.txtPriceTax);
                            if (txtPriceTax != null) {
                                // The price after points: total minus change rate times points.
                                txtPriceTax.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(totalPrice - pointPrice));
                            }
                            if (isNoNail) {
                                // No-nail bookings hide the image groups and the service chooser.
                                findViewById(R.id.layoutImageGroup).setVisibility(View.GONE);
                                if(findViewById(R.id.layoutImageGroupDetail) != null) {
                                    findViewById(R.id.layoutImageGroupDetail).setVisibility(View.GONE);
                                }

                                findViewById(R.id.lnl_choose_service_wrapper).setVisibility(View.GONE);


                            }
                            // The continue-order button is hidden for this flow.
                            final Button btn = (Button) findViewById(R.id.btnContinueOrder);
                            if (btn != null) {
                                btn.setVisibility(View.GONE);
                            }

                        } else if (getIntent().getExtras().getSerializable("OrderItem") != null || getIntent().getExtras().getSerializable("ORDER_ID") != null) {

                            // Edit branch: the existing order is fetched and the choose-again
                            // buttons are shown.
                            findViewById(R.id.btn_choose_nail_again).setVisibility(View.VISIBLE);
                            if (findViewById(R.id.btn_choose_nail_again_2) != null) {
                                findViewById(R.id.btn_choose_nail_again_2).setVisibility(View.VISIBLE);
                            }


                            // An empty design that the order-detail callback fills; isHistory
                            // marks it as coming from an existing order.
                            _nailDetailResult = new NailDetailResult();
                            NailDetailBody nailDetailBody = new NailDetailBody();
                            _nailDetailResult.setNailDetailBody(nailDetailBody);
                            _nailDetailResult.getNailDetailBody().setIsHistory(true);

                            // The get_* flags ask the server to include nail, nailist, shop,
                            // service and suborder data in the detail.
                            HashMap<String,String> params = new HashMap<String, String>();


                            // Null when only ORDER_ID was passed.
                            orderItem = (OrderItem) getIntent().getExtras().getSerializable("OrderItem");

                            if(orderItem != null)
                            {
                                // The order's own shop flags also enable the loco/plus surcharge.
                                if(orderItem.getShopIsPlus() == 1 || orderItem.getShopIsLoco() == 1) {
                                    mIsShopLocoOrPlus = true;
                                }


                                _nailDetailResult.getNailDetailBody().setOrderId(""+orderItem.getOrderId());

                                params.put("id",""+orderItem.getOrderId());


                            }

                            // When both extras are present, ORDER_ID replaces the id taken from
                            // the OrderItem.
                            if ( getIntent().getExtras().getSerializable("ORDER_ID") != null) {
                                params.put("id",getIntent().getStringExtra("ORDER_ID"));
                            }

                            params.put("get_nail", "1");
                            params.put("get_nailist", "1");
                            params.put("get_shop", "1");
                            params.put("get_service", "1");
                            params.put("get_suborder","1");


                            // Nested request. The outer callback returns right after starting it,
                            // so this callback is the one that hides the Loading dialog.
                            getFastNailApplication().getFastNailService().getOrderDetail(params, new FastNailCallback<BookingOrderDetailResult>(getParent()) {
                                @Override
                                public void success(final BookingOrderDetailResult bookingOrderDetailResult, Response response) {
                                    super.success(bookingOrderDetailResult, response);

                                    // With only ORDER_ID, a minimal OrderItem is built from the
                                    // detail so the code below can use orderItem.
                                    if (orderItem == null) {
                                        setDataForOrderItem(bookingOrderDetailResult);

                                    }

                                    orderItem.setShop(bookingOrderDetailResult.getBookingOrderDetail().getBookingShop());

                                    // The order id from the server switches save and the point
                                    // request into edit mode.
                                    mOrderId = "" + bookingOrderDetailResult.getBookingOrderDetail().getId();
                                    mOldReservationDate = bookingOrderDetailResult.getBookingOrderDetail().getReservationDate();

                                    mBookingOrderDetailResult = bookingOrderDetailResult;

                                    // -1 marks a nail slot the order does not have; 0 means the
                                    // photo code has not been read.
                                    int couponType_0 = -1;
                                    int couponType_1 = -1;
                                    int nailPhotoCd = 0;


                                    // An order with no nails is handled as a no-nail booking from
                                    // here on.
                                    if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0) {
                                        isNoNail = false;
                                        couponType_0 = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getCouponType();

                                        // Kept so editTimeClick can copy it onto the design.
                                        editCouponType = couponType_0;

                                        nailPhotoCd = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPhotoCd();
                                    } else {
                                        isNoNail = true;
                                    }

                                    if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 1) {
                                        couponType_1 = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(1).getCouponType();
                                    }

                                    // setContentView may run twice below; the last call wins.
                                    // Nails plus hfSection 3 gives the pair layout; no nails plus
                                    // hfSection 3 gives the no-nail pair layout.
                                    if (!isNoNail) {

                                        setContentView(R.layout.activity_booking_confirm);
                                    } else {
                                        setContentView(R.layout.activity_booking_confirm_no_nail);
                                    }

                                    if (!isNoNail) {
                                        if (bookingOrderDetailResult.getBookingOrderDetail().getHfSection() == 3) {
                                            setContentView(R.layout.activity_booking_confirm_both_hand_and_foot);
                                            isHandAndFootOrder = true;
                                        }
                                    }
                                    if (isNoNail) {
                                        if (bookingOrderDetailResult.getBookingOrderDetail().getHfSection() == 3) {
                                            setContentView(R.layout.activity_booking_confirm_no_nail_both_hand_and_foot);
                                            vServiceNameTwoNail = findViewById(R.id.ll_ServiceName);
                                            vNailTypeTwoNail = findViewById(R.id.ll_nail_type);

                                            if (vServiceNameTwoNail != null) {
                                                // In the order-edit branch the service-name row is
                                                // hidden and the nail-type row shown.
                                                vServiceNameTwoNail.setVisibility(View.GONE);
                                            }

                                            if (vNailTypeTwoNail != null) {
                                                vNailTypeTwoNail.setVisibility(View.VISIBLE);
                                            }

                                            isHandAndFootService = true;
                                        } else {
                                            isHandAndFootService = false;
                                        }


                                        // No nails: the image groups are hidden and the service
                                        // chooser is shown.
                                        final View vLayoutImageGroup = findViewById(R.id.layoutImageGroup);
                                        if (vLayoutImageGroup != null) {
                                            vLayoutImageGroup.setVisibility(View.GONE);
                                        }

                                        if(findViewById(R.id.layoutImageGroupDetail) != null) {
                                            findViewById(R.id.layoutImageGroupDetail).setVisibility(View.GONE);
                                        }


                                        findViewById(R.id.lnl_choose_service_wrapper).setVisibility(View.VISIBLE);
                                    }


                                    // Both-section orders cannot change service here.
                                    if (bookingOrderDetailResult.getBookingOrderDetail().getHfSection() == 3 && findViewById(R.id.btnEditService) != null) {
                                        findViewById(R.id.btnEditService).setVisibility(View.GONE);
                                    }

                                    // An order item with a start date hides the edit-time button.
                                    if (orderItem != null && orderItem.getStartDate() != null) {
                                        if(findViewById(R.id.btnEditTime) != null) {
                                            findViewById(R.id.btnEditTime).setVisibility(View.GONE);
                                        }
                                    }


                                    if (!isNoNail) {
                                        Button btn = (Button) findViewById(R.id.btnContinueOrder);
                                        if (btn != null) {
                                            btn.setVisibility(View.GONE);
                                        }
                                    }

                                    // Cancelled or paid orders lose every edit control, and the
                                    // cancel button gets the edit style.
                                    if (orderItem != null && (orderItem.getIsCancel() == 1 || orderItem.getIsPaid() == 1)) {
                                        findViewById(R.id.btnEditTime).setEnabled(false);
                                        findViewById(R.id.btnEditService).setEnabled(false);
                                        findViewById(R.id.btn_choose_nail_again).setVisibility(View.GONE);
                                        if (findViewById(R.id.btn_choose_nail_again_2) != null) {
                                            findViewById(R.id.btn_choose_nail_again_2).setVisibility(View.GONE);
                                        }

                                        findViewById(R.id.btnSave).setVisibility(View.GONE);
                                        findViewById(R.id.btnEditTime).setVisibility(View.GONE);
                                        findViewById(R.id.btnEditService).setVisibility(View.GONE);
                                        findViewById(R.id.btnUsePoint).setVisibility(View.GONE);

                                        findViewById(R.id.btnCancel).setBackground(getResources().getDrawable(R.drawable.background_booking_confirm_edit2));
                                    }

                                    Button btnCancel = (Button) findViewById(R.id.btnCancel);
                                    if (btnCancel != null) {
                                        // In edit mode the cancel button shows the order-edit
                                        // label.
                                        btnCancel.setText(getString(R.string.title_cancel_order_edit));
                                    }

                                    // The order's own points replace any point extra;
                                    // originalFnPoint keeps that starting value.
                                    fnPoint = bookingOrderDetailResult.getBookingOrderDetail().getFnPoint();
                                    originalFnPoint = bookingOrderDetailResult.getBookingOrderDetail().getFnPoint();
                                    TextView txtPoint = (TextView) findViewById(R.id.txtPoint);
                                    if (txtPoint != null) {
                                        txtPoint.setText(fnPoint + getString(R.string.title_nail_point2));
                                    }

                                    rootView.setVisibility(View.VISIBLE);
                                    if (bookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getIsPlus() == 1) {
                                        findViewById(R.id.title_order_edit_nailer_wraper).setVisibility(View.VISIBLE);
                                    }
                                    // Formats the stored seconds times 1000 in Tokyo time as MM +
                                    // month label + dd + day label + "(weekday) HH:mm", with a
                                    // Japanese weekday name.
                                    SimpleDateFormat mdf = new SimpleDateFormat("MM" + getString(R.string.title_month) + "dd" + getString(R.string.title_day) + "(E) HH:mm", Locale.JAPAN);
                                    mdf.setTimeZone(FastNailApplication.TIME_ZONE);
                                    String mdd = mdf.format(new Date(bookingOrderDetailResult.getBookingOrderDetail().getReservationDate() * 1000L));
                                    TextView txtReservationDate = (TextView) findViewById(R.id.txtReservationDate);
                                    txtReservationDate.setText(mdd);

                                    if (orderItem != null) {
                                        orderItem.setReservationDate(bookingOrderDetailResult.getBookingOrderDetail().getReservationDate());
                                    }


                                    // These values are copied onto the design because save and the
                                    // edit screens read them from there.
                                    _nailDetailResult.getNailDetailBody().setHfSection(bookingOrderDetailResult.getBookingOrderDetail().getHfSection());

                                    _nailDetailResult.getNailDetailBody().setReservationDate(bookingOrderDetailResult.getBookingOrderDetail().getReservationDate());
                                    _nailDetailResult.getNailDetailBody().setShopId(""+bookingOrderDetailResult.getBookingOrderDetail().getShopId());
                                    //ネイリスト名
                                    if(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList() != null && bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList().size() > 0) {

                                        _nailDetailResult.getNailDetailBody().setNailistId(""+bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList().get(0).getNailistId());
                                        _nailDetailResult.getNailDetailBody().setNailerName(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList().get(0).getName());
                                    }

                                    if(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList() != null && bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList().size() > 0) {

                                        _nailDetailResult.getNailDetailBody().setNailistId(""+bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList().get(0).getNailistId());

                                    }

                                    TextView txtPhotoCd = (TextView) findViewById(R.id.txtPhotoCd);
                                    TextView txtPrice = (TextView) findViewById(R.id.txtPrice);

                                    TextView txtShopName = (TextView) findViewById(R.id.txtShopName);
                                    String shopName = "";
                                    if (bookingOrderDetailResult.getBookingOrderDetail().getBookingShop() != null) {
                                        txtShopName.setText(bookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getName());
                                        shopName = bookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getName();
                                    }

                                    TextView txtServiceName = (TextView) findViewById(R.id.txtServiceName);
                                    TextView txtNailerName = (TextView) findViewById(R.id.txtNailerName);

                                    if(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList() != null && bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList().size() > 0) {
                                        if(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList().get(0).getName() != null) {
                                            // Nailer name followed by the shop name in
                                            // parentheses.
                                            txtNailerName.setText(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList().get(0).getName() + "(" + shopName + ")");
                                        }
                                    }


                                    boolean isNailOffService = false;
                                    if (txtServiceName != null) {


                                        // Service labels in config order; the order's service id
                                        // is looked up by position in the parallel id list.
                                        String[] tempArr = new String[_bookingConfigResult.getBookingConfig().getOrderServiceList().size()];

                                        for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderServiceList().size(); i++) {

                                            tempArr[i] = _bookingConfigResult.getBookingConfig().getOrderServiceList().get(i);
                                        }

                                        _nailDetailResult.getNailDetailBody().setNailServiceId(""+bookingOrderDetailResult.getBookingOrderDetail().getService());


                                        int indexOfServiceId = 0;
                                        try
                                        {
                                            // indexOf gives -1 when the id is absent.
                                            indexOfServiceId = _bookingConfigResult.getBookingConfig().getOrderServiceListId().indexOf(String.valueOf(bookingOrderDetailResult.getBookingOrderDetail().getService()));

                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }

                                        String serviceName = "";
                                        // Only a position above 0 picks a name, so both 0 and -1
                                        // leave the service name empty.
                                        if(indexOfServiceId > 0)
                                        {
                                            serviceName = tempArr[indexOfServiceId];
                                        }

                                        // A service whose label equals the nail-service title is
                                        // shown with the nail-off label and marked as a nail-off
                                        // service, which later makes the off price 0.
                                        if (bookingOrderDetailResult.getBookingOrderDetail().getService() > -1 && serviceName.equals(getString(R.string.title_booking_nail_service))) {
                                            txtServiceName.setText(getString(R.string.title_nail_off2));
                                            isNailOffService = true;
                                        } else if (bookingOrderDetailResult.getBookingOrderDetail().getService() > -1) {
                                            txtServiceName.setText(serviceName);
                                        } else {
                                            txtServiceName.setText("");
                                        }

                                    }

                                    TextView txtNailOff = (TextView) findViewById(R.id.txtNailOff);
                                    if (txtNailOff != null) {

                                        // Off-nail labels: a price of "---" or "" shows the name
                                        // alone, otherwise name, newline and price.
                                        String[] tempArr = new String[_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size()];

                                        for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); i++) {


                                            if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals("---") || _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals("")) {
                                                tempArr[i] = _bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i);
                                            } else {

                                                boolean isNailOffServiceForNailOff = false;
                                                //For nail-off-service checking
                                                if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList() != null && bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0 && bookingOrderDetailResult.getBookingOrderDetail().getHfSection() == 1 && _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals(getString(R.string.title_booking_price_value))) {
                                                    isNailOffServiceForNailOff = true;
                                                }


                                                if (isNailOffServiceForNailOff) {
                                                    tempArr[i] = getString(R.string.title_nail_off2);
                                                } else {

                                                    tempArr[i] = _bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i) + "\n" + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i);

                                                }
                                            }
                                        }

                                        // Option 0 shows as empty; any other value indexes the
                                        // label array directly.
                                        if (bookingOrderDetailResult.getBookingOrderDetail().getOffNails() != 0) {
                                            txtNailOff.setText(tempArr[bookingOrderDetailResult.getBookingOrderDetail().getOffNails()]);
                                        } else {
                                            txtNailOff.setText("");
                                        }

                                        // The option index is stored as a string id for save.
                                        _nailDetailResult.getNailDetailBody().setNailOffId(""+bookingOrderDetailResult.getBookingOrderDetail().getOffNails());

                                    }

                                    TextView txtNailType = (TextView) findViewById(R.id.txtNailType);
                                    if (txtNailType != null) {

                                        String[] tempArr = new String[_bookingConfigResult.getBookingConfig().getOrderNailTypeList().size()];

                                        for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderNailTypeList().size(); i++) {

                                            tempArr[i] = _bookingConfigResult.getBookingConfig().getOrderNailTypeList().get(i);
                                        }
                                        // Nail type follows the same rule: 0 is empty, other
                                        // values index the labels.
                                        if (bookingOrderDetailResult.getBookingOrderDetail().getNailType() != 0) {
                                            txtNailType.setText(tempArr[bookingOrderDetailResult.getBookingOrderDetail().getNailType()]);

                                        } else {
                                            txtNailType.setText("");
                                        }
                                        _nailDetailResult.getNailDetailBody().setNailTypeId(""+ bookingOrderDetailResult.getBookingOrderDetail().getNailType());
                                    }


                                    TextView txtNailLenght = (TextView) findViewById(R.id.txtNailLenght);
                                    if (txtNailLenght != null) {

                                        String[] tempArr = new String[_bookingConfigResult.getBookingConfig().getOrderNailLengthList().size()];

                                        for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderNailLengthList().size(); i++) {

                                            tempArr[i] = _bookingConfigResult.getBookingConfig().getOrderNailLengthList().get(i);
                                        }
                                        // Length shows only for values above 0.
                                        if (bookingOrderDetailResult.getBookingOrderDetail().getNailLength() > 0) {
                                            txtNailLenght.setText(tempArr[bookingOrderDetailResult.getBookingOrderDetail().getNailLength()]);
                                        } else {
                                            txtNailLenght.setText("");
                                        }
                                        _nailDetailResult.getNailDetailBody().setNailLenghtId(""+bookingOrderDetailResult.getBookingOrderDetail().getNailLength());

                                    }


                                    TextView txtNailAddLenght = (TextView) findViewById(R.id.txtNailAddLenght);
                                    if (txtNailAddLenght != null) {
                                        // Add-length labels join name and price with a newline.
                                        String[] tempArr = new String[_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().size()];

                                        for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().size(); i++) {

                                            tempArr[i] = _bookingConfigResult.getBookingConfig().getOrderNailAddLengthList().get(i) + "\n" + _bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(i);

                                        }
                                        if (bookingOrderDetailResult.getBookingOrderDetail().getNailAddLength() > 0) {
                                            txtNailAddLenght.setText(tempArr[bookingOrderDetailResult.getBookingOrderDetail().getNailAddLength()]);
                                        } else {
                                            txtNailAddLenght.setText("");
                                        }
                                        _nailDetailResult.getNailDetailBody().setNailAddLenghtId(""+bookingOrderDetailResult.getBookingOrderDetail().getNailAddLength());

                                    }

                                    TextView txtProblem = (TextView) findViewById(R.id.txtProblem);
                                    txtProblem.setText(bookingOrderDetailResult.getBookingOrderDetail().getProblem());
                                    _nailDetailResult.getNailDetailBody().setNailProblem(bookingOrderDetailResult.getBookingOrderDetail().getProblem());


                                    TextView txtRequest = (TextView) findViewById(R.id.txtRequest);
                                    txtRequest.setText(bookingOrderDetailResult.getBookingOrderDetail().getRequest());
                                    _nailDetailResult.getNailDetailBody().setNailRequest(bookingOrderDetailResult.getBookingOrderDetail().getRequest());


                                    if(orderItem != null) {
                                        // The order item's nail list is rebuilt with at most the
                                        // first nail.
                                        orderItem.setNailItemList(new ArrayList<NailItem>());
                                        if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0) {

                                            NailItem nailItem = new NailItem();
                                            nailItem.setPhotoCd(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPhotoCd());
                                            nailItem.setNailId(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailId());

                                            nailItem.setImageUrl(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailImageUrl());
                                            nailItem.setOrderId(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getOrderId());

                                            orderItem.getNailItemList().add(nailItem);


                                        }
                                    }

                                    //for not hand-foot service
                                    if (bookingOrderDetailResult.getBookingOrderDetail().getHfSection() != 3) {


                                        // Single-section or no-nail orders fill row 1 from the
                                        // first nail.
                                        if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0 && txtPhotoCd != null) {
                                            txtPhotoCd.setText("" + bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPhotoCd());

                                            _nailDetailResult.getNailDetailBody().setPhotoCd(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPhotoCd());
                                            _nailDetailResult.getNailDetailBody().setId(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailId());

                                        }

                                        if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0) {

                                            // Row price: nail price, plus 1000 at a loco or plus
                                            // shop when the first nail's coupon type is 0 or 2
                                            // with a photo code, plus 1000 more for a coupon-type
                                            // second design, then 10% truncated. For example 5000
                                            // becomes 6000 and then 6600.
                                            int price = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPrice();

                                            if (mBookingOrderDetailResult != null) {
                                                if (mBookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getIsPlus() == 1 || mBookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getIsLoco() == 1) {
                                                    if (((couponType_0 == 0 || couponType_0 == 2) && nailPhotoCd > 0)) {
                                                        price += 1000;
                                                    }

                                                    if (mNailDetailResultFirstOrder != null) {
                                                        if (isCouponTypeNail(mNailDetailResultFirstOrder)) {
                                                            price += 1000;
                                                        }
                                                    }
                                                }
                                            }

                                            // add 10% tax
                                            price = (int) (price + 0.1d * price);


                                            if (txtPrice != null) {
                                                txtPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(price));
                                            }
                                            // The design keeps the server's raw price and tax,
                                            // without the surcharge.
                                            _nailDetailResult.getNailDetailBody().setTaxPrice(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailTaxPrice());
                                            _nailDetailResult.getNailDetailBody().setPrice(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPrice());


                                        }
                                    }


                                    TextView txtUserName = (TextView) findViewById(R.id.txtUserName);
                                    txtUserName.setText(user.getName());

                                    TextView txtTel = (TextView) findViewById(R.id.txtTel);
                                    txtTel.setText(user.getPhone());

                                    TextView txtMail = (TextView) findViewById(R.id.txtMail);
                                    txtMail.setText(user.getEmail());

                                    // Yen value of the points for the price-after-points field.
                                    int pointPrice = _bookingConfigResult.getBookingConfig().getChangeRate() * fnPoint;

                                    if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0) {
                                        // hfSection 1 counts no off-nail price; other sections add
                                        // the price of the order's off-nails option.
                                        boolean isSingHandOrFooter = bookingOrderDetailResult.getBookingOrderDetail().getHfSection() == 1;


                                        TextView txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);

                                        int nailPriceAddLengthTax = 0;
                                        int price_TAX = 0;

                                        if (!isSingHandOrFooter) {
                                            // Pre-tax sum: nail price plus the off-nails price
                                            // without tax.
                                            nailPriceAddLengthTax = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPrice() + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueNoTaxList().get(bookingOrderDetailResult.getBookingOrderDetail().getOffNails());
                                        } else {
                                            nailPriceAddLengthTax = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPrice();
                                        }

                                        //raw price + price-off
                                        if (!isSingHandOrFooter) {
                                            // With-tax sum: nail price, nail tax and the off-nails
                                            // price with tax.
                                            price_TAX = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPrice() + bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailTaxPrice() + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueList().get(bookingOrderDetailResult.getBookingOrderDetail().getOffNails());
                                        } else {
                                            price_TAX = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPrice() + bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailTaxPrice();
                                        }


                                        if (!isNoNail) {
                                            // At loco and plus shops the with-tax figure is
                                            // replaced by 110% of the pre-tax sum, plus 1000
                                            // before tax for a coupon nail. For example 4000 +
                                            // 1000 + 1000 = 6000 becomes 6600.
                                            if (bookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getIsPlus() == 1 || bookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getIsLoco() == 1) {

                                                if (((couponType_0 == 0 || couponType_0 == 2) && nailPhotoCd > 0)) {

                                                    nailPriceAddLengthTax += 1000;
                                                }


                                                price_TAX = (int) (nailPriceAddLengthTax + 0.1d * nailPriceAddLengthTax);
                                            }
                                        }

                                        // Kept for changePrice and the point dialog.
                                        mCurrentPriceTax = price_TAX;
                                        txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(price_TAX));

                                        // For hfSection 1 the off prices are zeroed and the
                                        // add-length prices are taken from the config lists by
                                        // index.
                                        if (isSingHandOrFooter) {


                                            _nailDetailResult.getNailDetailBody().setNailOffPrice(0);
                                            _nailDetailResult.getNailDetailBody().setNailOffPriceNoTax(0);
                                            _nailDetailResult.getNailDetailBody().setNailAddLenghtPrice(_bookingConfigResult.getBookingConfig().getOrderNNailAddLengthPriceValueList().get(bookingOrderDetailResult.getBookingOrderDetail().getNailAddLength()));
                                            _nailDetailResult.getNailDetailBody().setNailAddLenghtPriceNoTax(_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPriceValueNoTaxList().get(bookingOrderDetailResult.getBookingOrderDetail().getNailAddLength()));

                                            //Only for re-set nail image (for get nail effect)
                                            _nailDetailResult.getNailDetailBody().setImageUrl(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailImageUrl());
                                            _nailDetailResult.getNailDetailBody().setNailId("" + bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailId());
                                        } else {


                                            // Other sections store off-nails and add-length
                                            // prices, with and without tax, by index.
                                            _nailDetailResult.getNailDetailBody().setNailOffPrice(_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueList().get(bookingOrderDetailResult.getBookingOrderDetail().getOffNails()));
                                            _nailDetailResult.getNailDetailBody().setNailOffPriceNoTax(_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueNoTaxList().get(bookingOrderDetailResult.getBookingOrderDetail().getOffNails()));
                                            _nailDetailResult.getNailDetailBody().setNailAddLenghtPrice(_bookingConfigResult.getBookingConfig().getOrderNNailAddLengthPriceValueList().get(bookingOrderDetailResult.getBookingOrderDetail().getNailAddLength()));
                                            _nailDetailResult.getNailDetailBody().setNailAddLenghtPriceNoTax(_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPriceValueNoTaxList().get(bookingOrderDetailResult.getBookingOrderDetail().getNailAddLength()));

                                            //Only for re-set nail image (for get nail effect)
                                            _nailDetailResult.getNailDetailBody().setImageUrl(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailImageUrl());
                                            _nailDetailResult.getNailDetailBody().setNailId("" + bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailId());

                                        }


                                        TextView txtPriceTax = (TextView) findViewById(R.id.txtPriceTax);
                                        if (txtPriceTax != null) {
                                            txtPriceTax.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(price_TAX - pointPrice));
                                        }
                                    } else {

                                        // No nails: the total is the price of the order's
                                        // off-nails option.
                                        TextView txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);

                                        int nailOffPriceWithoutTax = _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueNoTaxList().get(bookingOrderDetailResult.getBookingOrderDetail().getOffNails());
                                        int nailOffPriceWithTax = _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueList().get(bookingOrderDetailResult.getBookingOrderDetail().getOffNails());

                                        // A nail-off service makes the off price 0.
                                        if (isNailOffService) {
                                            nailOffPriceWithoutTax = 0;
                                            nailOffPriceWithTax = 0;

                                        }

                                        if (!isNoNail) {
                                            if (bookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getIsPlus() == 1 || bookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getIsLoco() == 1) {

                                                int tempNailOffPriceWithoutTax = 0;

                                                if (couponType_0 == 0 && (nailPhotoCd > 0)) {
                                                    tempNailOffPriceWithoutTax = nailOffPriceWithoutTax + 1000;
                                                } else {
                                                    tempNailOffPriceWithoutTax = nailOffPriceWithoutTax;

                                                }

                                                nailOffPriceWithTax = (int) (tempNailOffPriceWithoutTax + 0.1d * tempNailOffPriceWithoutTax);
                                            }
                                        }
                                        // Kept for changePrice and the point dialog.
                                        mCurrentPriceTax = nailOffPriceWithTax;
                                        txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(nailOffPriceWithTax));
                                        if (isNailOffService) {
                                            _nailDetailResult.getNailDetailBody().setNailOffPrice(0);
                                            _nailDetailResult.getNailDetailBody().setNailOffPriceNoTax(0);
                                            _nailDetailResult.getNailDetailBody().setNailAddLenghtPrice(_bookingConfigResult.getBookingConfig().getOrderNNailAddLengthPriceValueList().get(bookingOrderDetailResult.getBookingOrderDetail().getNailAddLength()));
                                            _nailDetailResult.getNailDetailBody().setNailAddLenghtPriceNoTax(_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPriceValueNoTaxList().get(bookingOrderDetailResult.getBookingOrderDetail().getNailAddLength()));
                                        } else {
                                            _nailDetailResult.getNailDetailBody().setNailOffPrice(_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueList().get(bookingOrderDetailResult.getBookingOrderDetail().getOffNails()));
                                            _nailDetailResult.getNailDetailBody().setNailOffPriceNoTax(_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueNoTaxList().get(bookingOrderDetailResult.getBookingOrderDetail().getOffNails()));
                                            _nailDetailResult.getNailDetailBody().setNailAddLenghtPrice(_bookingConfigResult.getBookingConfig().getOrderNNailAddLengthPriceValueList().get(bookingOrderDetailResult.getBookingOrderDetail().getNailAddLength()));
                                            _nailDetailResult.getNailDetailBody().setNailAddLenghtPriceNoTax(_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPriceValueNoTaxList().get(bookingOrderDetailResult.getBookingOrderDetail().getNailAddLength()));

                                        }


                                        TextView txtPriceTax = (TextView) findViewById(R.id.txtPriceTax);
                                        if (txtPriceTax != null) {
                                            txtPriceTax.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(nailOffPriceWithTax - pointPrice));
                                        }

                                    }

                                    // layoutImage was captured before any setContentView in the
                                    // callbacks.
                                    final ImageView image = (ImageView) findViewById(R.id.image);
                                    final ProgressBar loading = (ProgressBar) findViewById(R.id.loading);
                                    // Both-section orders size the image row to half of
                                    // layoutImage's measured width.
                                    if (bookingOrderDetailResult.getBookingOrderDetail().getHfSection() == 3) {

                                        View temp = findViewById(R.id.ll_nail_image);
                                        if (temp != null) {
                                            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) temp.getLayoutParams();
                                            param.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                            param.height = layoutImage.getMeasuredWidth() / 2;
                                            temp.setLayoutParams(param);
                                        }


                                        final View temp1 = findViewById(R.id.layoutImage_2);
                                        if (temp1 != null) {

                                            // The listener only records that the second frame has
                                            // a width and returns true, so drawing continues.
                                            temp1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                                                boolean isLoaded = false;

                                                @Override
                                                public boolean onPreDraw() {
                                                    if (!isLoaded) {
                                                        if (temp1.getMeasuredWidth() > 0) {
                                                            isLoaded = true;


                                                        }
                                                    }
                                                    return true;
                                                }
                                            });

                                        }

                                    } else if (layoutImage != null && layoutImage.getMeasuredWidth() > 0) {
                                        // A measured single frame becomes 3/4 as tall as wide and
                                        // shows the first nail's image; pair orders skip the load
                                        // here.
                                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutImage.getMeasuredWidth() * 3 / 4);
                                        layoutImage.setLayoutParams(param);
                                        if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0) {
                                            if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailImageUrl() != null) {
                                                if (!isHandAndFootOrder) {
                                                    Picasso.with(context).load(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(image, new Callback.EmptyCallback() {
                                                        @Override
                                                        public void onSuccess() {
                                                            loading.setVisibility(View.GONE);
                                                        }

                                                        @Override
                                                        public void onError() {
                                                            loading.setVisibility(View.GONE);
                                                        }
                                                    });
                                                }

                                            } else {
                                                layoutImage.setVisibility(View.GONE);
                                            }
                                        } else {
                                            layoutImage.setVisibility(View.GONE);
                                        }
                                    }

                                    // Fills both rows of a both-section order from its suborders
                                    // and nails.
                                    if (bookingOrderDetailResult.getBookingOrderDetail().getHfSection() == 3) {

                                        TextView txtNailOff_2 = (TextView) findViewById(R.id.txtNailOff_2);
                                        TextView txtNailType_2 = (TextView) findViewById(R.id.txtNailType_2);
                                        TextView txtNailLenght_2 = (TextView) findViewById(R.id.txtNailLenght_2);
                                        TextView txtNailAddLenght_2 = (TextView) findViewById(R.id.txtNailAddLenght_2);
                                        TextView txtProblem_2 = (TextView) findViewById(R.id.txtProblem_2);
                                        TextView txtRequest_2 = (TextView) findViewById(R.id.txtRequest_2);


                                        BookingSubOrderResult subHand = null;

                                        BookingSubOrderResult subFoot = null;
                                        if (bookingOrderDetailResult.getBookingOrderDetail().getSuborders().size() > 0) {
                                            // If the first suborder's hfSection is "1" it is the
                                            // hand one and the second is the foot one; otherwise
                                            // the first is the foot one and the second, if any,
                                            // the hand one.
                                            if (bookingOrderDetailResult.getBookingOrderDetail().getSuborders().get(0).getHfSection().equals("1")) {
                                                subHand = bookingOrderDetailResult.getBookingOrderDetail().getSuborders().get(0);
                                                if (bookingOrderDetailResult.getBookingOrderDetail().getSuborders().size() > 1) {
                                                    subFoot = bookingOrderDetailResult.getBookingOrderDetail().getSuborders().get(1);
                                                }
                                            } else {
                                                if (bookingOrderDetailResult.getBookingOrderDetail().getSuborders().size() > 1) {
                                                    subHand = bookingOrderDetailResult.getBookingOrderDetail().getSuborders().get(1);
                                                }
                                                subFoot = bookingOrderDetailResult.getBookingOrderDetail().getSuborders().get(0);
                                            }
                                        }


                                        if (!isNoNail) {

                                            TextView txtPhotoCd_2 = (TextView) findViewById(R.id.txtPhotoCd_2);
                                            TextView txtPrice_2 = (TextView) findViewById(R.id.txtPrice_2);
                                            final ImageView image2 = (ImageView) findViewById(R.id.image_2);
                                            final ProgressBar loading2 = (ProgressBar) findViewById(R.id.loading_2);

                                            // nailDetailBodyHand is the main design's own body, so
                                            // the setters below change _nailDetailResult in place.
                                            NailDetailBody nailDetailBodyHand = new NailDetailBody();
                                            if (_nailDetailResult != null) {
                                                nailDetailBodyHand = _nailDetailResult.getNailDetailBody();
                                            }

                                            BookingOrderNail order1 = null;
                                            if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0) {
                                                // Nail entry 0 fills the body called hand and entry
                                                // 1 the body called foot; the slot, not the
                                                // hfSection, chooses.
                                                order1 = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0);
                                            }

                                            if (order1 != null) {
                                                nailDetailBodyHand.setId(order1.getId());
                                                nailDetailBodyHand.setNailId("" + order1.getNailId());
                                                nailDetailBodyHand.setHfSection(order1.getHfSection());
                                                nailDetailBodyHand.setPhotoCd(order1.getNailPhotoCd());
                                                nailDetailBodyHand.setPrice(order1.getPrice());
                                                nailDetailBodyHand.setImageUrl(order1.getNailImageUrl());

                                            }


                                            NailDetailBody nailDetailBodyFoot = new NailDetailBody();

                                            BookingOrderNail order2 = null;
                                            if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 1) {
                                                order2 = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(1);
                                            }

                                            if (order2 != null) {
                                                nailDetailBodyFoot.setId(order2.getId());
                                                nailDetailBodyFoot.setNailId("" + order2.getNailId());
                                                nailDetailBodyFoot.setHfSection(order2.getHfSection());
                                                nailDetailBodyFoot.setPhotoCd(order2.getNailPhotoCd());
                                                nailDetailBodyFoot.setPrice(order2.getPrice());
                                                nailDetailBodyFoot.setImageUrl(order2.getNailImageUrl());

                                            }

                                            // The second design is rebuilt from the order below.
                                            mNailDetailResultFirstOrder = null;

                                            // With one nail: a hand nail (hfSection 1) becomes the
                                            // main design; any other becomes the second design,
                                            // and the main design gets a blank body that keeps
                                            // only the shop id and order id.
                                            if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() == 1) {

                                                if (nailDetailBodyHand.getHfSection() == 1) {
                                                    _nailDetailResult.setNailDetailBody(nailDetailBodyHand);
                                                } else {
                                                    mNailDetailResultFirstOrder = new NailDetailResult();
                                                    mNailDetailResultFirstOrder.setNailDetailBody(nailDetailBodyHand);

                                                    // set data only hand service (for select nail)
                                                    NailDetailBody nailDetailBody = new NailDetailBody();
                                                    _nailDetailResult.setNailDetailBody(nailDetailBody);

                                                    _nailDetailResult.getNailDetailBody().setShopId(""+bookingOrderDetailResult.getBookingOrderDetail().getShopId());
                                                    // An empty nail id marks row 1 as having no design;
                                                    // the check below reads it.
                                                    _nailDetailResult.getNailDetailBody().setNailId("");
                                                    _nailDetailResult.getNailDetailBody().setOrderId("" + bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getOrderId());
                                                }

                                            } else if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 1) {


                                                // With two nails, whichever body is the hand one
                                                // (hfSection 1) becomes the main design.
                                                mNailDetailResultFirstOrder = new NailDetailResult();

                                                if (nailDetailBodyHand.getHfSection() == 1) {
                                                    _nailDetailResult.setNailDetailBody(nailDetailBodyHand);
                                                    mNailDetailResultFirstOrder.setNailDetailBody(nailDetailBodyFoot);
                                                } else {
                                                    _nailDetailResult.setNailDetailBody(nailDetailBodyFoot);
                                                    mNailDetailResultFirstOrder.setNailDetailBody(nailDetailBodyHand);
                                                }
                                            }

                                            // Row 1 is cleared before it is refilled.
                                            txtPhotoCd.setText("");
                                            txtPrice.setText("");
                                            image.setImageDrawable(null);

                                            if (!_nailDetailResult.getNailDetailBody().getNailId().equals("")) {

                                                txtPhotoCd.setText("" + _nailDetailResult.getNailDetailBody().getPhotoCd());

                                                // Any coupon type other than 0 shows the price
                                                // without the surcharge.
                                                if (couponType_0 != 0) {
                                                    txtPrice.setText(getPriceOfNailDetailWithNoPlusOrCouponType(_nailDetailResult));
                                                } else {
                                                    txtPrice.setText(getPriceOfNailDetail(_nailDetailResult));
                                                }

                                                if (_nailDetailResult.getNailDetailBody().getImageUrl() != null) {
                                                    // hfSection 2 loads into the second image view;
                                                    // anything else into the first.
                                                    Picasso.with(context).load(_nailDetailResult.getNailDetailBody().getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(_nailDetailResult.getNailDetailBody().getHfSection() == 2 ? image2 : image, new Callback.EmptyCallback() {
                                                        @Override
                                                        public void onSuccess() {

                                                            if( _nailDetailResult.getNailDetailBody().getHfSection() == 2){
                                                                loading2.setVisibility(View.GONE);
                                                            }else{
                                                                loading.setVisibility(View.GONE);
                                                            }
                                                            // The second spinner is hidden whichever row got the
                                                            // image.
                                                            loading2.setVisibility(View.GONE);
                                                        }

                                                        @Override
                                                        public void onError() {
                                                            if(_nailDetailResult.getNailDetailBody().getHfSection() == 2 ){
                                                                loading2.setVisibility(View.GONE);
                                                            }else{
                                                                loading.setVisibility(View.GONE);
                                                            }
                                                            loading2.setVisibility(View.GONE);
                                                        }
                                                    });
                                                }
                                            }


                                            // Row 2 shows the second design when one exists.
                                            if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0 && mNailDetailResultFirstOrder != null) {

                                                if (mNailDetailResultFirstOrder.getNailDetailBody() != null) {
                                                    txtPhotoCd_2.setText("" + mNailDetailResultFirstOrder.getNailDetailBody().getPhotoCd());

                                                }

                                                if (mNailDetailResultFirstOrder.getNailDetailBody() != null) {

                                                    // Coupon type of the second nail; any value but 0
                                                    // drops the surcharge.
                                                    if (couponType_1 != 0) {
                                                        txtPrice_2.setText(getPriceOfNailDetailWithNoPlusOrCouponType(mNailDetailResultFirstOrder));
                                                    } else {
                                                        txtPrice_2.setText(getPriceOfNailDetail(mNailDetailResultFirstOrder));
                                                    }
                                                }

                                                if (mNailDetailResultFirstOrder.getNailDetailBody().getImageUrl() != null) {

                                                    Picasso.with(context).load(mNailDetailResultFirstOrder.getNailDetailBody().getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(mNailDetailResultFirstOrder.getNailDetailBody().getHfSection() == 2 ? image2 : image, new Callback.EmptyCallback() {
                                                        @Override
                                                        public void onSuccess() {

                                                            if( mNailDetailResultFirstOrder.getNailDetailBody().getHfSection() == 2){
                                                                loading2.setVisibility(View.GONE);
                                                            }else{
                                                                loading.setVisibility(View.GONE);
                                                            }
                                                            loading.setVisibility(View.GONE);
                                                        }

                                                        @Override
                                                        public void onError() {
                                                            if(mNailDetailResultFirstOrder.getNailDetailBody().getHfSection() == 2 ){
                                                                loading2.setVisibility(View.GONE);
                                                            }else{
                                                                loading.setVisibility(View.GONE);
                                                            }
                                                            loading.setVisibility(View.GONE);
                                                        }
                                                    });
                                                }
                                            }


                                            // Pair total: for each nail, price plus tax plus the
                                            // no-tax off-nails price of its suborder, then 1000
                                            // per coupon design at loco or plus shops.
                                            if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0 && bookingOrderDetailResult.getBookingOrderDetail().getSuborders().size() > 0) {
                                                ArrayList<BookingSubOrderResult> subOrderLst = bookingOrderDetailResult.getBookingOrderDetail().getSuborders();

                                                int offNailValue = 0;
                                                if (subOrderLst.get(0).getOffNails() != null) {
                                                    // Suborder option values are strings and are parsed
                                                    // to index the config price lists.
                                                    offNailValue = _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueNoTaxList().get(Integer.parseInt(bookingOrderDetailResult.getBookingOrderDetail().getSuborders().get(0).getOffNails()));
                                                }


                                                int nail = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPrice();

                                                int tax = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getTaxPrice();

                                                int totalNail = nail + tax + offNailValue;


                                                if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 1) {

                                                    int offNailValue_1 = 0;
                                                    if (bookingOrderDetailResult.getBookingOrderDetail().getSuborders().size() > 1 && bookingOrderDetailResult.getBookingOrderDetail().getSuborders().get(1).getOffNails() != null) {
                                                        offNailValue_1 = _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueNoTaxList().get(Integer.parseInt(bookingOrderDetailResult.getBookingOrderDetail().getSuborders().get(1).getOffNails()));
                                                    }

                                                    int nail_1 = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(1).getNailPrice();

                                                    int tax_1 = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(1).getTaxPrice();

                                                    totalNail += nail_1 + tax_1 + offNailValue_1;
                                                }

                                                if (!isNoNail) {
                                                    if (bookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getIsPlus() == 1 || bookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getIsLoco() == 1) {

                                                        if (_nailDetailResult != null) {
                                                            if (isCouponTypeNail(_nailDetailResult)) {
                                                                totalNail += 1000;
                                                            }
                                                        }

                                                        if (mNailDetailResultFirstOrder != null) {

                                                            if (isCouponTypeNail(mNailDetailResultFirstOrder)) {
                                                                totalNail += 1000;
                                                            }
                                                        }
                                                    }
                                                }


                                                TextView txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);
                                                // This total replaces the one computed above for
                                                // both-section orders.
                                                mCurrentPriceTax = totalNail;
                                                txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(mCurrentPriceTax));

                                                TextView txtPriceTax = (TextView) findViewById(R.id.txtPriceTax);
                                                if (txtPriceTax != null) {
                                                    txtPriceTax.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(mCurrentPriceTax - pointPrice));
                                                }
                                            }
                                        }


                                        // Off-nail labels rebuilt with the same rules as the
                                        // single-section case.
                                        String[] tempArr = new String[_bookingConfigResult.getBookingConfig().getOrderOffNailsList().size()];

                                        for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); i++) {


                                            if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals("---") || _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals("")) {
                                                tempArr[i] = _bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i);
                                            } else {


                                                boolean isNailOffServiceForNailOff = false;
                                                //For nail-off-service checking
                                                if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList() != null && bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0 && bookingOrderDetailResult.getBookingOrderDetail().getHfSection() == 1 && _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals(getString(R.string.title_booking_price_value))) {
                                                    isNailOffServiceForNailOff = true;
                                                }


                                                if (isNailOffServiceForNailOff) {
                                                    tempArr[i] = getString(R.string.title_nail_off2);
                                                } else {

                                                    tempArr[i] = _bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i) + "\n" +_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i);

                                                }
                                            }
                                        }


                                        if (isNoNail) {
                                            // A no-nail pair gets a placeholder second design with
                                            // hfSection 2, so foot suborder values have somewhere
                                            // to go.
                                            mNailDetailResultFirstOrder = new NailDetailResult();
                                            NailDetailBody nailDetailBody = new NailDetailBody();
                                            nailDetailBody.setHfSection(2);
                                            mNailDetailResultFirstOrder.setNailDetailBody(nailDetailBody);
                                        }

                                        // Each field is cleared, then set from the hand suborder
                                        // into the main design and from the foot suborder into the
                                        // second design; save sends these ids.
                                        txtNailOff.setText("");
                                        _nailDetailResult.getNailDetailBody().setNailOffId(null);
                                        if (txtNailOff != null && subHand != null && subHand.getOffNails() != null) {
                                            // 0 shows as empty; other values index the labels.
                                            if (Integer.parseInt(subHand.getOffNails()) != 0) {
                                                txtNailOff.setText(tempArr[Integer.parseInt(subHand.getOffNails())]);

                                            } else {
                                                txtNailOff.setText("");
                                            }


                                            _nailDetailResult.getNailDetailBody().setNailOffId(subHand.getOffNails());

                                        }

                                        if (txtNailOff_2 != null && subFoot != null && subFoot.getOffNails() != null && mNailDetailResultFirstOrder != null) {
                                            if (Integer.parseInt(subFoot.getOffNails()) != 0) {
                                                txtNailOff_2.setText(tempArr[Integer.parseInt(subFoot.getOffNails())]);
                                            } else {
                                                txtNailOff_2.setText("");
                                            }


                                            mNailDetailResultFirstOrder.getNailDetailBody().setNailOffId(subFoot.getOffNails());
                                        }


                                        String[] tempArr_1 = new String[_bookingConfigResult.getBookingConfig().getOrderNailTypeList().size()];

                                        for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderNailTypeList().size(); i++) {

                                            tempArr_1[i] = _bookingConfigResult.getBookingConfig().getOrderNailTypeList().get(i);
                                        }

                                        // Nail type follows the same clear-then-fill pattern for
                                        // both rows.
                                        txtNailType.setText("");
                                        _nailDetailResult.getNailDetailBody().setNailTypeId(null);
                                        if (txtNailType != null && subHand != null && subHand.getNailType() != null) {
                                            if (Integer.parseInt(subHand.getNailType()) != 0) {
                                                txtNailType.setText(tempArr_1[Integer.parseInt(subHand.getNailType())]);

                                            } else {
                                                txtNailType.setText("");
                                            }

                                            _nailDetailResult.getNailDetailBody().setNailTypeId(subHand.getNailType());
                                        }

                                        txtNailType_2.setText("");
                                        if (txtNailType_2 != null && subFoot != null && subFoot.getNailType() != null && mNailDetailResultFirstOrder != null) {
                                            if (Integer.parseInt(subFoot.getNailType()) != 0) {
                                                txtNailType_2.setText(tempArr_1[Integer.parseInt(subFoot.getNailType())]);
                                            } else {
                                                txtNailType_2.setText("");
                                            }

                                            mNailDetailResultFirstOrder.getNailDetailBody().setNailTypeId(subFoot.getNailType());
                                        }


                                        String[] tempArr_2 = new String[_bookingConfigResult.getBookingConfig().getOrderNailLengthList().size()];

                                        for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderNailLengthList().size(); i++) {

                                            tempArr_2[i] = _bookingConfigResult.getBookingConfig().getOrderNailLengthList().get(i);
                                        }
                                        // Nail length follows the same pattern.
                                        txtNailLenght.setText("");
                                        _nailDetailResult.getNailDetailBody().setNailLenghtId(null);
                                        if (txtNailLenght != null && subHand != null && subHand.getNailLength() != null) {
                                            if (Integer.parseInt(subHand.getNailLength()) != 0) {
                                                txtNailLenght.setText(tempArr_2[Integer.parseInt(subHand.getNailLength())]);

                                            } else {
                                                txtNailLenght.setText("");
                                            }

                                            _nailDetailResult.getNailDetailBody().setNailLenghtId(subHand.getNailLength());
                                        }

                                        if (txtNailLenght_2 != null && subFoot != null && subFoot.getNailLength() != null && mNailDetailResultFirstOrder != null) {
                                            if (Integer.parseInt(subFoot.getNailLength()) != 0) {
                                                txtNailLenght_2.setText(tempArr_2[Integer.parseInt(subFoot.getNailLength())]);
                                            } else {
                                                txtNailLenght_2.setText("");
                                            }

                                            mNailDetailResultFirstOrder.getNailDetailBody().setNailLenghtId(subFoot.getNailLength());
                                        }

                                        String[] tempArr_3 = new String[_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().size()];

                                        for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().size(); i++) {

                                            tempArr_3[i] = _bookingConfigResult.getBookingConfig().getOrderNailAddLengthList().get(i) + "\n" + _bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(i);

                                        }
                                        txtNailAddLenght.setText("");
                                        _nailDetailResult.getNailDetailBody().setNailAddLenghtId(null);
                                        if (txtNailAddLenght != null && subHand != null && subHand.getNailAddLength() != null) {
                                            // Add length shows only for values above 0.
                                            if (Integer.parseInt(subHand.getNailAddLength()) > 0) {
                                                txtNailAddLenght.setText(tempArr_3[Integer.parseInt(subHand.getNailAddLength())]);
                                            } else {
                                                txtNailAddLenght.setText("");
                                            }

                                            _nailDetailResult.getNailDetailBody().setNailAddLenghtId(subHand.getNailAddLength());
                                        }

                                        if (txtNailAddLenght_2 != null && subFoot != null && subFoot.getNailAddLength() != null && mNailDetailResultFirstOrder != null) {
                                            if (Integer.parseInt(subFoot.getNailAddLength()) > 0) {
                                                txtNailAddLenght_2.setText(tempArr_3[Integer.parseInt(subFoot.getNailAddLength())]);
                                            } else {
                                                txtNailAddLenght_2.setText("");
                                            }

                                            mNailDetailResultFirstOrder.getNailDetailBody().setNailAddLenghtId(subFoot.getNailAddLength());
                                        }

                                        // Problem and request texts are cleared, then copied from
                                        // the matching suborder.
                                        txtProblem.setText("");
                                        _nailDetailResult.getNailDetailBody().setNailProblem(null);
                                        if (txtProblem != null && subHand != null && subHand.getProblem() != null) {
                                            txtProblem.setText(subHand.getProblem());
                                            _nailDetailResult.getNailDetailBody().setNailProblem(subHand.getProblem());
                                        }

                                        if (txtProblem_2 != null && subFoot != null && subFoot.getProblem() != null && mNailDetailResultFirstOrder != null) {
                                            txtProblem_2.setText(subFoot.getProblem());
                                            mNailDetailResultFirstOrder.getNailDetailBody().setNailProblem(subFoot.getProblem());
                                        }

                                        txtRequest.setText("");
                                        _nailDetailResult.getNailDetailBody().setNailRequest(null);
                                        if (txtRequest != null && subHand != null && subHand.getRequest() != null) {
                                            txtRequest.setText(subHand.getRequest());
                                            _nailDetailResult.getNailDetailBody().setNailRequest(subHand.getRequest());
                                        }

                                        if (txtRequest_2 != null && subFoot != null && subFoot.getRequest() != null && mNailDetailResultFirstOrder != null) {
                                            txtRequest_2.setText(subFoot.getRequest());
                                            mNailDetailResultFirstOrder.getNailDetailBody().setNailRequest(subFoot.getRequest());
                                        }


                                    }

                                    // Hidden only after the whole order-detail render has
                                    // finished.
                                    Loading.hide();
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    Loading.hide();
                                    // Shows a generic error toast, then lets the base callback
                                    // handle the failure.
                                    Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                                    super.failure(error);
                                }
                            });
                            // Returns so the outer Loading.hide below does not run while the
                            // order-detail request is still pending.
                            return;
                        }
                    }
                    // Reached when no extra matched, or after the new-booking render.
                    Loading.hide();
                }

                @Override
                public void failure(RetrofitError error) {
                    Loading.hide();
                    Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                    super.failure(error);
                }
            });


        } else {

            // Guest branch: the layout depends on whether a design was chosen.
            boolean disSelectedNailOptOfUer = getIntent().getExtras() != null && getIntent().getExtras().getBoolean("state_no_nail");

            if (!disSelectedNailOptOfUer) {
                setContentView(R.layout.activity_booking_confirm_no_login);
            } else {

                setContentView(R.layout.activity_booking_confirm_no_login_no_nail);
            }


            Spinner spinner = (Spinner) findViewById(R.id.spiner);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                    // Records the chosen visit element on the adapter; save rejects position 0.
                    registerAdapter.setSelectedPosition(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }

            });
            final BookingConfirmActivity context = this;
            getFastNailApplication().getFastNailService().getConfig(new FastNailCallback<ConfigResponse>(getParent()) {
                @Override
                public void success(ConfigResponse configResponse, Response response) {
                    super.success(configResponse, response);
                    if(configResponse.getSetting().getUserVisitElementList() != null) {
                        // The first visit element is replaced by a default prompt, so position 0
                        // means nothing was chosen.
                        configResponse.getSetting().getUserVisitElementList().remove(0);
                        configResponse.getSetting().getUserVisitElementList().add(0, context.getString(R.string.title_register_default));
                    }

                    registerAdapter = new RegisterAdapter(context, configResponse.getSetting().getUserVisitElementList());
                    spinner.setAdapter(registerAdapter);

                    // Starts on the prompt, so the guest must pick a value.
                    spinner.setSelection(0, true);
                    registerAdapter.setSelectedPosition(0);


                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                    super.failure(error);
                }
            });

            final FrameLayout layoutImage = (FrameLayout) findViewById(R.id.layoutImage);
            rootView = this.findViewById(R.id.rootView);
            Activity ac = this.getParent();
            if (ac == null) {
                ac = this;
            }

            final Activity ac1 = ac;
            Loading.show(ac1, getResources().getString(R.string.loading));

            getFastNailApplication().getFastNailService().bookingConfig(new FastNailCallback<BookingConfigResult>(getParent()) {
                @Override
                public void success(final BookingConfigResult bookingConfigResult, Response response) {
                    super.success(bookingConfigResult, response);
                    _bookingConfigResult = bookingConfigResult;
                    // The root view is shown as soon as the config arrives.
                    rootView.setVisibility(View.VISIBLE);
                    if (getIntent().getExtras() != null) {
                        if (getIntent().getExtras().getSerializable("NailDetailResult") != null) {
                            _nailDetailResult = (NailDetailResult) getIntent().getExtras().getSerializable("NailDetailResult");

                            final Button btn = (Button) findViewById(R.id.btnContinueOrder);
                            if (btn != null) {
                                btn.setVisibility(View.GONE);
                            }

                            final ImageView image = (ImageView) findViewById(R.id.image);
                            final ProgressBar loading = (ProgressBar) findViewById(R.id.loading);
                            TextView txtShopName = (TextView) findViewById(R.id.txtShopName);
                            txtShopName.setText(_nailDetailResult.getNailDetailBody().getShopName());

                            TextView txtReservationDate = (TextView) findViewById(R.id.txtReservationDate);
                            String[] tempDate = bookingTimeItem.getBookingTime().getDate().split("-");

                            String resDate = tempDate[1] + getString(R.string.title_month) + tempDate[2] + getString(R.string.title_day) + bookingTimeItem.getDayOfWeek() + "  " + bookingTimeItem.getTime();
                            txtReservationDate.setText(resDate);

                            TextView txtNailerName = (TextView) findViewById(R.id.txtNailerName);
                            if (_nailDetailResult.getNailDetailBody().getNailerName() != null) {
                                txtNailerName.setText(_nailDetailResult.getNailDetailBody().getNailerName() + "(" + _nailDetailResult.getNailDetailBody().getShopName() + ")");
                            }

                            TextView txtPhotoCd = (TextView) findViewById(R.id.txtPhotoCd);
                            if (txtPhotoCd != null) {
                                txtPhotoCd.setText("" + _nailDetailResult.getNailDetailBody().getPhotoCd());
                                // The choose-again button is hidden whenever the photo-code field
                                // exists.
                                findViewById(R.id.btn_choose_nail_again).setVisibility(View.GONE);
                            }
                            TextView txtPrice = (TextView) findViewById(R.id.txtPrice);
                            if (txtPrice != null) {
                                txtPrice.setText(getPriceOfNailDetail(_nailDetailResult));
                            }

                            TextView txtServiceName = (TextView) findViewById(R.id.txtServiceName);
                            if (txtServiceName != null && _nailDetailResult.getNailDetailBody().getServiceName() != null) {
                                txtServiceName.setText(_nailDetailResult.getNailDetailBody().getServiceName());
                            }

                            TextView txtNailOff = (TextView) findViewById(R.id.txtNailOff);
                            txtNailOff.setText(_nailDetailResult.getNailDetailBody().getNailOff());
                            TextView txtNailType = (TextView) findViewById(R.id.txtNailType);
                            txtNailType.setText(_nailDetailResult.getNailDetailBody().getNailType());
                            TextView txtNailLenght = (TextView) findViewById(R.id.txtNailLenght);
                            txtNailLenght.setText(_nailDetailResult.getNailDetailBody().getNailLenght());
                            TextView txtNailAddLenght = (TextView) findViewById(R.id.txtNailAddLenght);
                            txtNailAddLenght.setText(_nailDetailResult.getNailDetailBody().getNailAddLenght());
                            TextView txtProblem = (TextView) findViewById(R.id.txtProblem);
                            txtProblem.setText(_nailDetailResult.getNailDetailBody().getNailProblem());
                            TextView txtRequest = (TextView) findViewById(R.id.txtRequest);
                            txtRequest.setText(_nailDetailResult.getNailDetailBody().getNailRequest());

                            final TextView txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);
                            // Guest total: price plus the no-tax off price minus the point value,
                            // then 1000 per coupon design at loco or plus shops, then 10%
                            // truncated. For example 5000 + 1000 - 0 + 1000 = 7000 gives 7700.
                            int pointPrice = bookingConfigResult.getBookingConfig().getChangeRate() * fnPoint;
                            int price_TAX = _nailDetailResult.getNailDetailBody().getPrice() + _nailDetailResult.getNailDetailBody().getNailOffPriceNoTax() - pointPrice;


                            // The surcharge applies only when a design was chosen and the shop is
                            // loco or plus.
                            if(!disSelectedNailOptOfUer && mIsShopLocoOrPlus)
                            {
                                if(_nailDetailResult!= null)
                                {
                                    if(isCouponTypeNail(_nailDetailResult))
                                    {
                                        price_TAX += 1000;
                                    }
                                }
                                if(mNailDetailResultFirstOrder != null)
                                {
                                    if(isCouponTypeNail(mNailDetailResultFirstOrder))
                                    {
                                        price_TAX += 1000;
                                    }
                                }

                            }


                            // add 10% tax
                            price_TAX = (int) (price_TAX + 0.1d * price_TAX);


                            mCurrentPriceTax = price_TAX;
                            txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(price_TAX));

                            if (layoutImage != null) {
                                // Waits for a measured width before sizing the frame at 3:4 and
                                // loading the image. isLoaded makes that happen once, although the
                                // listener stays attached and returns true.
                                layoutImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                                    boolean isLoaded = false;

                                    @Override
                                    public boolean onPreDraw() {
                                        if (!isLoaded) {
                                            if (layoutImage.getMeasuredWidth() > 0) {

                                                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutImage.getMeasuredWidth() * 3 / 4);
                                                layoutImage.setLayoutParams(param);
                                                if (_nailDetailResult.getNailDetailBody().getImageUrl() != null) {
                                                    Picasso.with(context).load(_nailDetailResult.getNailDetailBody().getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(image, new Callback.EmptyCallback() {
                                                        @Override
                                                        public void onSuccess() {
                                                            loading.setVisibility(View.GONE);
                                                        }

                                                        @Override
                                                        public void onError() {
                                                            loading.setVisibility(View.GONE);
                                                        }
                                                    });
                                                } else {
                                                    layoutImage.setVisibility(View.GONE);
                                                }
                                                isLoaded = true;
                                            }
                                        }
                                        return true;
                                    }
                                });
                            }

                        }
                    }
                    Loading.hide();
                }

                @Override
                public void failure(RetrofitError error) {
                    Loading.hide();
                    Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                    super.failure(error);
                }
            });
        }

        // Runs right after the layout is set, before any callback: a cancelled or paid order hides
        // the edit controls and relabels the cancel button.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("OrderItem") != null) {

            OrderItem orderItem = (OrderItem) getIntent().getExtras().getSerializable("OrderItem");
            if (orderItem.getIsCancel() == 1 || orderItem.getIsPaid() == 1) {
                findViewById(R.id.btnEditTime).setEnabled(false);
                findViewById(R.id.btnEditService).setEnabled(false);
                findViewById(R.id.btn_choose_nail_again).setVisibility(View.GONE);
                if (findViewById(R.id.btn_choose_nail_again_2) != null) {
                    findViewById(R.id.btn_choose_nail_again_2).setVisibility(View.GONE);
                }
                findViewById(R.id.btnEditTime).setVisibility(View.GONE);
                findViewById(R.id.btnEditService).setVisibility(View.GONE);
                findViewById(R.id.btnUsePoint).setVisibility(View.GONE);
            }
            Button btn = (Button) findViewById(R.id.btnCancel);
            if (btn != null) {
                btn.setText(getString(R.string.title_cancel_order_edit));
            }
        }
    }


    /**
     * Recomputes the price after points from mCurrentPriceTax; does nothing until the config has
     * loaded.
     */
    private void changePrice(int point) {
        if (_bookingConfigResult != null) {
            TextView txtPriceTax = (TextView) findViewById(R.id.txtPriceTax);
            int pointPrice = _bookingConfigResult.getBookingConfig().getChangeRate() * point;

            if (txtPriceTax != null) {
                txtPriceTax.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(mCurrentPriceTax - pointPrice));
            }


        }
    }

    /**
     * The first default button sets 0 and highlights itself; any other view sets 1 and highlights
     * the second.
     */
    private void changeState(View view) {
        final LinearLayout btnDefault1 = (LinearLayout) findViewById(R.id.layoutDefault1);
        final LinearLayout btnDefault2 = (LinearLayout) findViewById(R.id.layoutDefault2);

        if (view == findViewById(R.id.btnDefault1)) {
            defaultValue = 0;
            btnDefault1.setBackgroundResource(R.drawable.background_default_selected);
            btnDefault2.setBackgroundResource(R.drawable.background_default_normal);
        } else {
            defaultValue = 1;
            btnDefault1.setBackgroundResource(R.drawable.background_default_normal);
            btnDefault2.setBackgroundResource(R.drawable.background_default_selected);
        }
    }

    /**
     * Public with a View parameter, the signature Android uses for onClick handlers declared in
     * layouts.
     */
    public void selectDefault(View view) {
        changeState(view);
    }

    /**
     * Sets isUpdateFromEditPage before updating. Nothing in this class resets it, so
     * isCouponTypeNail stays false for the rest of this activity's life.
     */
    public void update(boolean isUpdateFromEditPage, NailDetailResult nailDetailResult)
    {
        this.isUpdateFromEditPage = isUpdateFromEditPage;
        update(nailDetailResult);
    }

    private boolean isUpdateFromEditPage = false;


    /**
     * Called back with a newly chosen design. A single booking merges it into the main design; a
     * pair routes it to the slot with the same hfSection. Both paths then redraw rows, prices and
     * images.
     */
    public void update(NailDetailResult nailDetailResult) {
        isUpdate = true;
        if (mIsEditOrder) {
            // When editing, a real nail id (neither "" nor "0") leaves no-nail mode and shows the
            // image group.
            if (!nailDetailResult.getNailDetailBody().getNailId().equals("") && !nailDetailResult.getNailDetailBody().getNailId().equals("0")) {
                if (findViewById(R.id.layoutImageGroup) != null) {
                    findViewById(R.id.layoutImageGroup).setVisibility(View.VISIBLE);
                }
                isNoNail = false;
            }
        }
        final TextView txtServiceName = (TextView) findViewById(R.id.txtServiceName);
        if (txtServiceName != null && nailDetailResult.getNailDetailBody().getServiceName() != null) {
            txtServiceName.setText(nailDetailResult.getNailDetailBody().getServiceName());
        }
        // Point value computed once here; the branches below may reset it to 0.
        int discount = _bookingConfigResult.getBookingConfig().getChangeRate() * fnPoint;

        //page 1
        final TextView txtPhotoCd = (TextView) findViewById(R.id.txtPhotoCd);
        final TextView txtPrice = (TextView) findViewById(R.id.txtPrice);
        final TextView txtNailOff = (TextView) findViewById(R.id.txtNailOff);
        final TextView txtNailType = (TextView) findViewById(R.id.txtNailType);
        final TextView txtNailLenght = (TextView) findViewById(R.id.txtNailLenght);
        final TextView txtNailAddLenght = (TextView) findViewById(R.id.txtNailAddLenght);
        final TextView txtProblem = (TextView) findViewById(R.id.txtProblem);
        final TextView txtRequest = (TextView) findViewById(R.id.txtRequest);

        final Button btn_choose_nail_again = (Button) findViewById(R.id.btn_choose_nail_again);

        //page 2
        final TextView txtPhotoCd_2 = (TextView) findViewById(R.id.txtPhotoCd_2);
        final TextView txtPrice_2 = (TextView) findViewById(R.id.txtPrice_2);
        final TextView txtNailOff_2 = (TextView) findViewById(R.id.txtNailOff_2);
        final TextView txtNailType_2 = (TextView) findViewById(R.id.txtNailType_2);
        final TextView txtNailLenght_2 = (TextView) findViewById(R.id.txtNailLenght_2);
        final TextView txtNailAddLenght_2 = (TextView) findViewById(R.id.txtNailAddLenght_2);
        final TextView txtProblem_2 = (TextView) findViewById(R.id.txtProblem_2);
        final TextView txtRequest_2 = (TextView) findViewById(R.id.txtRequest_2);
        final Button btn_choose_nail_again_2 = (Button) findViewById(R.id.btn_choose_nail_again_2);
        final ImageView image = (ImageView) findViewById(R.id.image);
        final ProgressBar loading = (ProgressBar) findViewById(R.id.loading);
        final FrameLayout layoutImage = (FrameLayout) findViewById(R.id.layoutImage);
        final ImageView image_2 = (ImageView) findViewById(R.id.image_2);
        final ProgressBar loading_2 = (ProgressBar) findViewById(R.id.loading_2);
        final FrameLayout layoutImage_2 = (FrameLayout) findViewById(R.id.layoutImage_2);

        // A single booking merges the new design into the existing one, which keeps its order,
        // shop, nailist and option ids.
        if (!isHandAndFootOrder && !isHandAndFootService) {
            btn_choose_nail_again.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_change_design));
            if (_nailDetailResult != null) {
                updateDataForNailDetailWhenEdit(_nailDetailResult, nailDetailResult);
            } else {
                _nailDetailResult = nailDetailResult;
            }
            txtPhotoCd.setText("" + _nailDetailResult.getNailDetailBody().getPhotoCd());
            txtPrice.setText(getPriceOfNailDetail(_nailDetailResult));
            txtNailOff.setText(_nailDetailResult.getNailDetailBody().getNailOff());
            txtNailType.setText(_nailDetailResult.getNailDetailBody().getNailType());
            txtNailLenght.setText(_nailDetailResult.getNailDetailBody().getNailLenght());
            txtNailAddLenght.setText(_nailDetailResult.getNailDetailBody().getNailAddLenght());
            txtProblem.setText(_nailDetailResult.getNailDetailBody().getNailProblem());
            txtRequest.setText(_nailDetailResult.getNailDetailBody().getNailRequest());
            layoutImage.setVisibility(View.VISIBLE);
            if (_nailDetailResult.getNailDetailBody().getImageUrl() != null) {
                Picasso.with(this).load(_nailDetailResult.getNailDetailBody().getImageUrl()).
                        networkPolicy(NetworkPolicy.NO_CACHE).
                        into(image, new Callback.EmptyCallback() {
                            @Override
                            public void onSuccess() {
                                loading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                loading.setVisibility(View.GONE);
                            }
                        });
            } else {
                layoutImage.setVisibility(View.GONE);
            }

            //TotalPrice
            int totalPrice = _nailDetailResult.getNailDetailBody().getPrice() + _nailDetailResult.getNailDetailBody().getNailOffPriceNoTax();
            // Total: price plus the no-tax off price, plus 1000 for a coupon design at a loco or
            // plus shop, then 10% truncated; 5000 + 1000 = 6000 becomes 6600.
            if (mIsShopLocoOrPlus && _nailDetailResult != null && isCouponTypeNail(_nailDetailResult)) {
                totalPrice += 1000;
            }

            int priceTax = (int) (totalPrice + (totalPrice * 0.1));
            TextView txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);
            TextView priceTaxText = (TextView) findViewById(R.id.txtPriceTax);
            if (priceTaxText != null) {
                // When the points are worth more than the taxed price, the points drop to 0 and an
                // alert explains it.
                if (priceTax - discount < 0) {
                    discount = 0;
                    fnPoint = 0;
                    showAlertResetPointMessage();
                }
                priceTaxText.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax - discount));
            }
            mCurrentPriceTax = priceTax;
            // Shows the pre-tax total followed by the taxed total in parentheses;
            // showAlertPointUnavailableMessageAndResetPoint later reads the text between the
            // parentheses.
            txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(totalPrice)
                    + "(" + getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax)
                    + ")");
        }
        if (isHandAndFootOrder || isHandAndFootService) {
            if (mBookingOrderDetailResult != null) {
                // A pair edit forces hfSection 3 on the fetched order.
                mBookingOrderDetailResult.getBookingOrderDetail().setHfSection(3);
            }
            if (findViewById(R.id.btnEditService) != null) {
                findViewById(R.id.btnEditService).setVisibility(View.GONE);
            }
            if (_nailDetailResult != null) {
                // Merges the new design into the main one when its hfSection matches; a foot
                // design goes into the second slot, which is created if missing.
                if ((mNailDetailResultFirstOrder == null || nailDetailResult.getNailDetailBody().getHfSection() == 1) &&
                        nailDetailResult.getNailDetailBody().getHfSection() == _nailDetailResult.getNailDetailBody().getHfSection()) {
                    if (nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                        updateDataForNailDetailWhenEdit(_nailDetailResult, nailDetailResult);
                    } else {
                        if (mNailDetailResultFirstOrder == null) {
                            mNailDetailResultFirstOrder = new NailDetailResult();
                            NailDetailBody body = new NailDetailBody();
                            mNailDetailResultFirstOrder.setNailDetailBody(body);
                        }
                        updateDataForNailDetailWhenEdit(mNailDetailResultFirstOrder, nailDetailResult);
                    }
                }
            } else {
                if (nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                    _nailDetailResult = nailDetailResult;
                }
            }
            if (mNailDetailResultFirstOrder != null) {
                if (nailDetailResult.getNailDetailBody().getHfSection() == mNailDetailResultFirstOrder.getNailDetailBody().getHfSection()) {
                    if (nailDetailResult.getNailDetailBody().getHfSection() == 2) {
                        if (mNailDetailResultFirstOrder == null) {
                            mNailDetailResultFirstOrder = new NailDetailResult();
                            NailDetailBody body = new NailDetailBody();
                            mNailDetailResultFirstOrder.setNailDetailBody(body);
                        }
                        updateDataForNailDetailWhenEdit(mNailDetailResultFirstOrder, nailDetailResult);
                    } else {
                        updateDataForNailDetailWhenEdit(_nailDetailResult, nailDetailResult);
                    }
                }
            } else {
                // With no second design yet, a foot design becomes the second design itself, as
                // the same object.
                if (nailDetailResult.getNailDetailBody().getHfSection() == 2) {
                    mNailDetailResultFirstOrder = nailDetailResult;
                }
            }
            // A hand design redraws row 1, or row 2 when the main design is not a hand one, and
            // recomputes the pair total.
            if (_nailDetailResult != null && nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                if (_nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                    txtPhotoCd.setText("" + _nailDetailResult.getNailDetailBody().getPhotoCd());
                    txtPrice.setText(getPriceOfNailDetail(_nailDetailResult));
                    if (mNailDetailResultFirstOrder != null) {
                        txtPrice_2.setText(getPriceOfNailDetail(mNailDetailResultFirstOrder));
                    }
                    txtNailOff.setText(_nailDetailResult.getNailDetailBody().getNailOff());
                    txtNailType.setText(_nailDetailResult.getNailDetailBody().getNailType());
                    txtNailLenght.setText(_nailDetailResult.getNailDetailBody().getNailLenght());
                    txtNailAddLenght.setText(_nailDetailResult.getNailDetailBody().getNailAddLenght());
                    txtProblem.setText(_nailDetailResult.getNailDetailBody().getNailProblem());
                    txtRequest.setText(_nailDetailResult.getNailDetailBody().getNailRequest());
                    btn_choose_nail_again.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_change_design));
                } else {
                    txtPhotoCd_2.setText("" + _nailDetailResult.getNailDetailBody().getPhotoCd());
                    txtPrice_2.setText(getPriceOfNailDetail(_nailDetailResult));
                    txtPrice.setText(getPriceOfNailDetail(mNailDetailResultFirstOrder));
                    txtNailOff_2.setText(_nailDetailResult.getNailDetailBody().getNailOff());
                    txtNailType_2.setText(_nailDetailResult.getNailDetailBody().getNailType());
                    txtNailLenght_2.setText(_nailDetailResult.getNailDetailBody().getNailLenght());
                    txtNailAddLenght_2.setText(_nailDetailResult.getNailDetailBody().getNailAddLenght());
                    txtProblem_2.setText(_nailDetailResult.getNailDetailBody().getNailProblem());
                    txtRequest_2.setText(_nailDetailResult.getNailDetailBody().getNailRequest());
                    btn_choose_nail_again_2.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_change_design));
                }
                TextView txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);
                TextView txtPriceTax = (TextView) findViewById(R.id.txtPriceTax);
                int totalPrice = _nailDetailResult.getNailDetailBody().getPrice() + _nailDetailResult.getNailDetailBody().getNailOffPriceNoTax();
                if (mNailDetailResultFirstOrder != null) {
                    totalPrice += (mNailDetailResultFirstOrder.getNailDetailBody().getPrice() + mNailDetailResultFirstOrder.getNailDetailBody().getNailOffPriceNoTax());
                }
                // Assumes the intent has extras here.
                OrderItem itemOrder = (OrderItem) getIntent().getExtras().getSerializable("OrderItem");
                if (mIsShopLocoOrPlus) {
                    if (_nailDetailResult != null && isCouponTypeNail(_nailDetailResult)) {
                        totalPrice += 1000;
                    }
                    if (mNailDetailResultFirstOrder != null && isCouponTypeNail(mNailDetailResultFirstOrder)) {
                        totalPrice += 1000;
                    }
                }
                int priceTax = (int) (totalPrice + (totalPrice * 0.1));
                if (txtPriceTax != null) {
                    if (priceTax - discount < 0) {
                        fnPoint = 0;
                        discount = 0;
                        showAlertResetPointMessage();
                    }
                    txtPriceTax.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax - discount));
                }
                mCurrentPriceTax = priceTax;
                txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(totalPrice)
                        + "(" + getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax)
                        + ")");

                // When extras are present, these recomputations replace the total above: a
                // NailDetailResult extra uses that extra's off price and the second design's price
                // alone; an OrderItem extra uses both designs' prices and off prices.
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().getSerializable("NailDetailResult") != null) {
                        NailDetailResult nailDetailResult2 = (NailDetailResult) getIntent().getExtras().getSerializable("NailDetailResult");
                        totalPrice = _nailDetailResult.getNailDetailBody().getPrice() + nailDetailResult2.getNailDetailBody().getNailOffPriceNoTax();
                        if (mNailDetailResultFirstOrder != null) {
                            totalPrice += mNailDetailResultFirstOrder.getNailDetailBody().getPrice();
                        }
                        if (itemOrder != null && !isNoNail) {
                            if (itemOrder.getShopIsPlus() == 1 || itemOrder.getShopIsLoco() == 1) {
                                if (_nailDetailResult != null && isCouponTypeNail(_nailDetailResult)) {
                                    totalPrice += 1000;
                                }
                                if (mNailDetailResultFirstOrder != null && isCouponTypeNail(mNailDetailResultFirstOrder)) {
                                    totalPrice += 1000;
                                }
                            }
                        }
                        priceTax = (int) (totalPrice + (totalPrice * 0.1));//consumption tax
                        mCurrentPriceTax = priceTax;
                        txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(totalPrice)
                                + "(" + getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax) + ")");
                        if (txtPriceTax != null) {
                            if (priceTax - discount < 0) {
                                fnPoint = 0;
                                discount = 0;
                                showAlertResetPointMessage();
                            }
                            txtPriceTax.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax - discount));
                        }
                    }
                    if (getIntent().getExtras().getSerializable("OrderItem") != null) {
                        totalPrice = _nailDetailResult.getNailDetailBody().getPrice() + _nailDetailResult.getNailDetailBody().getNailOffPriceNoTax();
                        if (mNailDetailResultFirstOrder != null) {
                            totalPrice += (mNailDetailResultFirstOrder.getNailDetailBody().getPrice() + mNailDetailResultFirstOrder.getNailDetailBody().getNailOffPriceNoTax());
                        }
                        if (mIsShopLocoOrPlus) {
                            if (_nailDetailResult != null && isCouponTypeNail(_nailDetailResult)) {
                                totalPrice += 1000;
                            }
                            if (mNailDetailResultFirstOrder != null && isCouponTypeNail(mNailDetailResultFirstOrder)) {
                                totalPrice += 1000;
                            }
                        }
                        priceTax = (int) (totalPrice + (totalPrice * 0.1));//consumption tax
                        mCurrentPriceTax = priceTax;
                        txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(totalPrice)
                                + "(" + getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax) + ")");
                        if (txtPriceTax != null) {
                            if (priceTax - discount < 0) {
                                fnPoint = 0;
                                discount = 0;
                                showAlertResetPointMessage();
                            }
                            txtPriceTax.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax - discount));
                        }
                    }
                }
                // The image reloads into the row matching the design's hfSection, with that row's
                // spinner shown until the load ends.
                if (_nailDetailResult.getNailDetailBody().getImageUrl() != null && _nailDetailResult.getNailDetailBody().getImageUrl().length() > 0) {
                    if (_nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                        layoutImage.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.VISIBLE);
                        loading_2.setVisibility(View.GONE);
                        if (_nailDetailResult.getNailDetailBody().getImageUrl() != null) {
                            Picasso.with(this).load(_nailDetailResult.getNailDetailBody().getImageUrl()).
                                    networkPolicy(NetworkPolicy.NO_CACHE).
                                    into(image, new Callback.EmptyCallback() {
                                        @Override
                                        public void onSuccess() {
                                            loading.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError() {
                                            loading.setVisibility(View.GONE);
                                        }
                                    });
                        } else {
                            layoutImage.setVisibility(View.GONE);
                        }
                    } else {
                        layoutImage_2.setVisibility(View.VISIBLE);
                        loading_2.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                        if (_nailDetailResult.getNailDetailBody().getImageUrl() != null) {
                            Picasso.with(this).load(_nailDetailResult.getNailDetailBody().getImageUrl()).
                                    networkPolicy(NetworkPolicy.NO_CACHE).
                                    into(image_2, new Callback.EmptyCallback() {
                                        @Override
                                        public void onSuccess() {
                                            loading_2.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError() {
                                            loading_2.setVisibility(View.GONE);
                                        }
                                    });
                        } else {
                            layoutImage_2.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // A foot design redraws its row, using the second design's values.
            if (mNailDetailResultFirstOrder != null && nailDetailResult.getNailDetailBody().getHfSection() == 2) {
                if (mNailDetailResultFirstOrder.getNailDetailBody().getHfSection() == 1) {
                    txtPhotoCd.setText("" + mNailDetailResultFirstOrder.getNailDetailBody().getPhotoCd());
                    txtPrice.setText(getPriceOfNailDetail(mNailDetailResultFirstOrder));
                    txtPrice_2.setText(getPriceOfNailDetail(_nailDetailResult));
                    txtNailOff.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailOff());
                    txtNailType.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailType());
                    txtNailLenght.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailLenght());
                    txtNailAddLenght.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailAddLenght());
                    txtProblem.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailProblem());
                    txtRequest.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailRequest());
                    btn_choose_nail_again.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_change_design));
                } else {
                    txtPhotoCd_2.setText("" + mNailDetailResultFirstOrder.getNailDetailBody().getPhotoCd());
                    txtPrice_2.setText(getPriceOfNailDetail(mNailDetailResultFirstOrder));
                    txtPrice.setText(getPriceOfNailDetail(_nailDetailResult));
                    txtNailOff_2.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailOff());
                    txtNailType_2.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailType());
                    txtNailLenght_2.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailLenght());
                    txtNailAddLenght_2.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailAddLenght());
                    txtProblem_2.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailProblem());
                    txtRequest_2.setText(mNailDetailResultFirstOrder.getNailDetailBody().getNailRequest());
                    btn_choose_nail_again_2.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_change_design));
                }
                TextView txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);
                TextView txtPriceTax = (TextView) findViewById(R.id.txtPriceTax);
                int totalPrice = mNailDetailResultFirstOrder.getNailDetailBody().getPrice() + mNailDetailResultFirstOrder.getNailDetailBody().getNailOffPriceNoTax();
                // the other design only counts while its price is shown
                if (!txtPrice.getText().toString().equals("")) {
                    if (_nailDetailResult != null) {
                        totalPrice += (_nailDetailResult.getNailDetailBody().getPrice() + _nailDetailResult.getNailDetailBody().getNailOffPriceNoTax());
                    }
                }
                if (mIsShopLocoOrPlus) {
                    if (_nailDetailResult != null && isCouponTypeNail(_nailDetailResult)) {
                        totalPrice += 1000;
                    }
                    if (mNailDetailResultFirstOrder != null && isCouponTypeNail(mNailDetailResultFirstOrder)) {
                        totalPrice += 1000;
                    }
                }
                int priceTax = (int) (totalPrice + (totalPrice * 0.1));
                if (txtPriceTax != null) {
                    if (priceTax - discount < 0) {
                        fnPoint = 0;
                        discount = 0;
                        showAlertResetPointMessage();
                    }
                    txtPriceTax.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax - discount));
                }
                mCurrentPriceTax = priceTax;
                txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(totalPrice)
                        + "(" + getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax)
                        + ")");

                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().getSerializable("NailDetailResult") != null) {
                        NailDetailResult nailDetailResult2 = (NailDetailResult) getIntent().getExtras().getSerializable("NailDetailResult");
                        // The price of the main design is counted only while row 1 shows a price.
                        totalPrice = mNailDetailResultFirstOrder.getNailDetailBody().getPrice() + nailDetailResult2.getNailDetailBody().getNailOffPriceNoTax();
                        mNailDetailResultFirstOrder.getNailDetailBody().getPrice();
                        mNailDetailResultFirstOrder.getNailDetailBody().getTaxPrice();
                        nailDetailResult2.getNailDetailBody().getNailOffPrice();
                        if (!txtPrice.getText().toString().equals("")) {
                            if (_nailDetailResult != null) {
                                totalPrice += _nailDetailResult.getNailDetailBody().getPrice();
                                _nailDetailResult.getNailDetailBody().getPrice();
                                _nailDetailResult.getNailDetailBody().getTaxPrice();
                            }
                        }
                        if (!isNoNail && mIsShopLocoOrPlus) {
                            if (_nailDetailResult != null && isCouponTypeNail(_nailDetailResult)) {
                                totalPrice += 1000;
                            }
                            if (mNailDetailResultFirstOrder != null && isCouponTypeNail(mNailDetailResultFirstOrder)) {
                                totalPrice += 1000;
                            }
                        }
                        priceTax = (int) (totalPrice + (totalPrice * 0.1));//consumption tax
                        mCurrentPriceTax = priceTax;
                        txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(totalPrice)
                                + "(" + getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax) + ")");
                        if (txtPriceTax != null) {
                            if (priceTax - discount < 0) {
                                fnPoint = 0;
                                discount = 0;
                                showAlertResetPointMessage();
                            }
                            txtPriceTax.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax - discount));
                        }
                    }
                    if (getIntent().getExtras().getSerializable("OrderItem") != null) {
                        totalPrice = mNailDetailResultFirstOrder.getNailDetailBody().getPrice() + mNailDetailResultFirstOrder.getNailDetailBody().getNailOffPriceNoTax();
                        mNailDetailResultFirstOrder.getNailDetailBody().getPrice();
                        mNailDetailResultFirstOrder.getNailDetailBody().getTaxPrice();
                        mNailDetailResultFirstOrder.getNailDetailBody().getNailOffPrice();
                        if (!txtPrice.getText().toString().equals("")) {
                            if (_nailDetailResult != null) {
                                totalPrice += (_nailDetailResult.getNailDetailBody().getPrice() + _nailDetailResult.getNailDetailBody().getNailOffPriceNoTax());
                                _nailDetailResult.getNailDetailBody().getPrice();
                                _nailDetailResult.getNailDetailBody().getTaxPrice();
                            }
                        }
                        if (mIsShopLocoOrPlus) {
                            if (_nailDetailResult != null && isCouponTypeNail(_nailDetailResult)) {
                                totalPrice += 1000;
                            }
                            if (mNailDetailResultFirstOrder != null && isCouponTypeNail(mNailDetailResultFirstOrder)) {
                                totalPrice += 1000;
                            }
                        }
                        priceTax = (int) (totalPrice + (0.1 * totalPrice));//consumption tax
                        mCurrentPriceTax = priceTax;
                        txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(totalPrice)
                                + "(" + getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax) + ")");
                        if (txtPriceTax != null) {
                            if (priceTax - discount < 0) {
                                fnPoint = 0;
                                discount = 0;
                                showAlertResetPointMessage();
                            }
                            txtPriceTax.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax - discount));
                        }
                    }
                }
                // Reloads the second design's image into the row for its hfSection.
                if (mNailDetailResultFirstOrder.getNailDetailBody().getImageUrl() != null && mNailDetailResultFirstOrder.getNailDetailBody().getImageUrl().length() > 0) {
                    if (mNailDetailResultFirstOrder.getNailDetailBody().getHfSection() == 1) {
                        layoutImage.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.VISIBLE);
                        loading_2.setVisibility(View.GONE);
                        if (mNailDetailResultFirstOrder.getNailDetailBody().getImageUrl() != null) {
                            Picasso.with(this).load(mNailDetailResultFirstOrder.getNailDetailBody().getImageUrl()).
                                    networkPolicy(NetworkPolicy.NO_CACHE).
                                    into(image, new Callback.EmptyCallback() {
                                        @Override
                                        public void onSuccess() {
                                            loading.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError() {
                                            loading.setVisibility(View.GONE);
                                        }
                                    });
                        } else {
                            layoutImage.setVisibility(View.GONE);
                        }
                    } else {
                        layoutImage_2.setVisibility(View.VISIBLE);
                        loading_2.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                        if (mNailDetailResultFirstOrder.getNailDetailBody().getImageUrl() != null) {
                            Picasso.with(this).load(mNailDetailResultFirstOrder.getNailDetailBody().getImageUrl()).
                                    networkPolicy(NetworkPolicy.NO_CACHE).
                                    into(image_2, new Callback.EmptyCallback() {
                                        @Override
                                        public void onSuccess() {
                                            loading_2.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError() {
                                            loading_2.setVisibility(View.GONE);
                                        }
                                    });
                        } else {
                            layoutImage_2.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // The detail image group is shown at the end of every update.
        if (findViewById(R.id.layoutImageGroupDetail) != null) {
            findViewById(R.id.layoutImageGroupDetail).setVisibility(View.VISIBLE);
        }
    }

    /**
     * register push notification
     */
    private void registerPushnotification() {
        // The token request runs on a background thread because InstanceID.getToken blocks.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                String regid;
                try {
                    Context context = getApplicationContext();

                    InstanceID instanceID = InstanceID.getInstance(context);
                    // The sender id comes from the gcm_defaultSenderId resource.
                    regid = instanceID.getToken(context.getString(R.string.gcm_defaultSenderId),
                            GoogleCloudMessaging.INSTANCE_ID_SCOPE);
                    // Send the regid to the server, which stores it on success.
                    if (regid != null) {
                        registPush(regid);
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                return null;
            }
        }.execute(null, null, null);
    }

    /**
     * Registers the push token with the server and stores it locally on success.
     */
    final void registPush(final String regid) {
        Log.d("Message", "token received");
        HashMap<String, String> options = new HashMap<>();
        options.put("regid", regid);
        // The token is stored locally only after the server accepts it.
        getFastNailApplication().getFastNailService().registerNotification(options,
                new FastNailCallback<RequestResult>(getParent()) {

                    @Override
                    public void success(RequestResult requestResult, Response response) {
                        super.success(requestResult, response);

                        StoreLocal.save(getApplicationContext(), "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.NOTIFICATION", regid);
                        StoreLocal.save(getApplicationContext(), "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.VERSION_CODE", 129);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        super.failure(retrofitError);
                    }
                });
    }

    // Builds the booking request and sends it; a guest is checked, registered and logged in first.
    private void save(final boolean isContinue) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // New bookings with a design track the save and send method_type: "design" for
        // from_shop_detail and from_select_design, "date" for from_booking_no_nail, and nothing
        // for other values.
        if (!isUpdate) {
            if (getIntent().getExtras().getSerializable("NailDetailResult") == null) {
            } else {
                Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_save_click));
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

        if (getIntent().getExtras().getSerializable("NailDetailResult") != null) {
            Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_update_oder_click));
        }

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("NailDetailResult") != null) {
                NailDetailResult nailDetailResult = _nailDetailResult;

                // reservation_date is the slot's date and time joined by a space.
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
                        // An edit_time extra with no order id on the design marks the save as an
                        // update and uses the fetched order id.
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

                // A nail id of "0" is left out.
                if (nailId != null && !nailId.equals("0")) {
                    hashMap.put("nail_id", nailId);
                }

                // Editing sends order_id and no_check_reservation_date=1, unless the time was
                // edited (mIsEditTime) and differs from the old time formatted in the month/day
                // label form.
                if (!TextUtils.isEmpty(mOrderId)) {
                    hashMap.put("order_id", mOrderId);

                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM" + getString(R.string.title_month)  + "dd" + getString(R.string.title_day) + "(E) HH:mm", Locale.JAPAN);
                    simpleDateFormat2.setTimeZone(FastNailApplication.TIME_ZONE);
                    String oldTime = simpleDateFormat2.format(new Date(mOldReservationDate * 1000L));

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

                // nail_add_length is always sent, "" by default.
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

                // fn_point is always sent, 0 when no points are used.
                hashMap.put("fn_point", fnPoint + "");
                if (_nailDetailResult == null) {
                    _nailDetailResult = nailDetailResult;
                }
                
                // A pair drops nail_id and sends per-section JSON objects, with nail_id taken from
                // getId() of each body.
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
                        if (mNailDetailResultFirstOrder.getNailDetailBody().getNailProblem() != null) {
                            json_foot.put("problem", mNailDetailResultFirstOrder.getNailDetailBody().getNailProblem());
                        } else {
                            // The second design sends "" for a missing problem or request, while
                            // the main design leaves those keys out.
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

                    // The main design goes in json_hand when its hfSection is 1; otherwise the two
                    // are swapped.
                    if (_nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                        hashMap.put("json_hand", json_hand.toString());
                        hashMap.put("json_foot", json_foot.toString());
                    } else {
                        hashMap.put("json_hand", json_foot.toString());
                        hashMap.put("json_foot", json_hand.toString());
                    }
                }

                // Guest checks, in order: name, kana present and katakana, phone 10 to 11
                // characters, visit element chosen, password 4 to 40 characters, confirmation
                // equal. Each failure shows a snackbar and returns before any request.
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
                        // Only the length is checked, so a 9-character entry is rejected and an
                        // 11-character one accepted.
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
                        if (registerAdapter.getSelectedPosition() == 0) {
                            // Show error required select first time
                            Snackbar.make(rootView, R.string.title_register_no_visit, Snackbar.LENGTH_SHORT).show();
                            return;
                        }
                        // The adapter position is sent as visit_element.
                        user.put("visit_element", registerAdapter.getSelectedPosition() + "");
                    }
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

                    if (txtPassword.getText().toString().equals(txtConfirmPassword.getText().toString())) {
                        user.put("password", txtConfirmPassword.getText().toString());
                    }

                    // The user map goes as one JSON string in the User field.
                    JSONObject json_user = new JSONObject(user);

                    hashMap.put("User", json_user.toString());
                }
                hashMap.put("reservation_type", "108");

                Activity parent = getParent();
                if (parent == null) {
                    parent = this;
                }
                final Activity p = parent;


                // Guests go through three requests in order: email check, booking, then login with
                // the same email and password.
                if (!getFastNailApplication().isLoggedIn()) {
                    final EditText txtEmail = (EditText) findViewById(R.id.txtEmail);


                    Loading.show(p, getResources().getString(R.string.loading));
                    getFastNailApplication().getFastNailService().checkMail(txtEmail.getText().toString(), new FastNailCallback<RegisterStatus>(getParent()) {
                        public void success(RegisterStatus arg0, Response arg1) {
                            super.success(arg0, arg1);
                            Loading.hide();
                            // A body of 1 means the email is taken; no booking is sent.
                            if (arg0.getBody() == 1) {
                                //Show email duplicated
                                Snackbar.make(rootView, R.string.title_register_exist_email, Snackbar.LENGTH_SHORT).show();
                            } else {
                                // Send booking, then log the new user in
                                Loading.show(p, "Please wait...");
                                getFastNailApplication().getFastNailService().addBooking(hashMap, new FastNailCallback<ResponseResult>(getParent()) {
                                    public void success(ResponseResult result, Response arg1) {
                                        super.success(result, arg1);

                                        final EditText txtEmail = (EditText) findViewById(R.id.txtEmail);
                                        final EditText txtPassword = (EditText) findViewById(R.id.txtConfirmPassword);

                                        final FastNailApplication fastNail = getFastNailApplication();
                                        // The password comes from the confirmation field, which
                                        // matched the first field during validation.
                                        getFastNailApplication().getFastNailService().login(txtEmail.getText().toString(), txtPassword.getText().toString(), new FastNailCallback<RegisterResponse>(getParent()) {
                                            public void success(RegisterResponse registerResponse, Response arg1) {
                                                super.success(registerResponse, arg1);
                                                // Login Success
                                                fastNail.getUserPrefs().login(registerResponse.getUser());
                                                // The push token is registered only after the new
                                                // user is logged in.
                                                registerPushnotification();

                                                // Without continue, a thanks popup leads to the
                                                // order history; with continue, the gallery opens
                                                // for the opposite section.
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
                                                    // The popup is 50 px narrower than the screen.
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
                                                    // The old gallery entry is removed first, so the
                                                    // group holds only one.
                                                    parent.removeActivty("GalleryActivity");
                                                    parent.push("GalleryActivity", intent);
                                                }
                                                Loading.hide();
                                            }

                                            // Codes 403, 400 and 1001 show the wrong-credentials
                                            // message; any other code or a body that fails to
                                            // parse falls through to the generic toast.
                                            public void failure(RetrofitError arg0) {
                                                try {
                                                    JsonObject object = (JsonObject) arg0.getBodyAs(JsonObject.class);

                                                    JSONObject json = new JSONObject(object.toString());

                                                    JSONArray errors = json.getJSONArray("error");

                                                    for (int i = 0; i < errors.length(); i++) {
                                                        JSONObject errorObject = errors.getJSONObject(i);
                                                        String code = errorObject.getString("code");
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

                                        // Coded popups appear only for logged-in users; a guest
                                        // here is not logged in yet, so gets the generic toast.
                                        if (getFastNailApplication().isLoggedIn()) {
                                            try {
                                                JsonObject object = (JsonObject) error.getBodyAs(JsonObject.class);

                                                JSONObject json = new JSONObject(object.toString());

                                                JSONArray errors = json.getJSONArray("error");
                                                if (errors.length() > 0) {
                                                    JSONObject errorObject = errors.getJSONObject(0);
                                                    String code = errorObject.getString("code");

                                                    Loading.hide();
                                                    // 1011 shows the section message, 1021 the
                                                    // time-unavailable message, 1022 the point message;
                                                    // any other code hides the dialog and returns with
                                                    // nothing shown.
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
                                // A non-empty body is parsed as the new point balance and stored
                                // before a fresh balance is requested; a parse failure is ignored.
                                if (result.getBody().length() > 0) {
                                    UserModel userModel = getFastNailApplication().getUserPrefs().getUser();
                                    // Update FN point to view
                                    userModel.setPoint(Integer.parseInt(result.getBody()));
                                    getFastNailApplication().getUserPrefs().updateUser(userModel);
                                    updatePoint();
                                }
                            } catch (Exception e) {
                            }

                            // Both sides of the extras check build the same thanks popup.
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

                                // Continue opens the gallery for the opposite section: 1 becomes 2
                                // and 2 becomes 1.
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

                            if (getFastNailApplication().isLoggedIn()) {
                                try {
                                    JsonObject object = (JsonObject) error.getBodyAs(JsonObject.class);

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
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.JAPAN);
                simpleDateFormat.setTimeZone(FastNailApplication.TIME_ZONE);
                String reservationTimeDate = "";
                // The order's stored time is formatted yyyy-MM-dd HH:mm in Tokyo time; a chosen
                // slot overrides it.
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
                    if (orderItem.getNailItemList().get(0).getNailId() > 0) {
                        nailId = String.valueOf(orderItem.getNailItemList().get(0).getNailId());
                    }
                    if (orderItem.getNailItemList().get(0).getOrderId() > 0) {
                        orderId = String.valueOf(orderItem.getNailItemList().get(0).getOrderId());
                    }
                }

                if (nailId != null && !nailId.equals("0")) {
                    hashMap.put("nail_id", nailId);
                }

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

                // Both-section orders send per-section JSON with nail_id taken from getNailId();
                // this reads the fetched order detail.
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
                    // The main design goes in json_hand when there is no second design or the
                    // second one is the foot design; otherwise they swap.
                    if (mNailDetailResultFirstOrder == null || mNailDetailResultFirstOrder.getNailDetailBody().getHfSection() == 2) {
                        hashMap.put("json_hand", json_hand.toString()); // current nail
                        hashMap.put("json_foot", json_foot.toString());
                    } else {
                        hashMap.put("json_hand", json_foot.toString());
                        hashMap.put("json_foot", json_hand.toString());
                    }

                }

                Activity p = getParent();
                if (getParent() == null) {
                    p = this;
                }

                Loading.show(p, "Please wait...");

                getFastNailApplication().getFastNailService().addBooking(hashMap, new FastNailCallback<ResponseResult>(getParent()) {
                    public void success(ResponseResult result, Response arg1) {
                        super.success(result, arg1);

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

                        // Without continue this path goes straight to the order history, with no
                        // thanks popup.
                        if (!isContinue) {
                            gotoOrderHistory();
                        }
                        Loading.hide();
                    }

                    public void failure(RetrofitError error) {

                        // Hidden before the error handling so every failure path leaves no dialog.
                        Loading.hide();

                        if (getFastNailApplication().isLoggedIn()) {
                            try {
                                JsonObject object = (JsonObject) error.getBodyAs(JsonObject.class);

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

	/**
	 * Handles two hosts: a PageTabActivity grandparent is finished and restarted on the
	 * order-history tab, and a UserTabActivity host gets OrderHistoryActivity pushed into the
	 * group. Other hosts do nothing.
	 */
	private void gotoOrderHistory(){
		if(getParent()!=null){
			if(getParent() instanceof FastNailGroupActivity){
				if(getParent().getParent()!=null){
					if(getParent().getParent() instanceof PageTabActivity){
						((PageTabActivity)getParent().getParent()).finish();
						Intent intent = new Intent(getApplicationContext(),PageTabActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("RESTART_ACTIVITY", true);

						// Static state the restarted tab screen reads to open order history.
						PageTabActivity._currentTab = 1;
						PageTabActivity._isOrderHistory = true;
						startActivity(intent);
					}else if(getParent().getParent() instanceof UserTabActivity){
						final Activity _currentActivity = BookingConfirmActivity.this;
						_currentActivity.finish();
						FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
						Intent mIntent = new Intent(getParent(),OrderHistoryActivity.class);
						mFastNailGroupActivity.removeActivty("OrderHistoryActivity");
						mFastNailGroupActivity.push("OrderHistoryActivity", mIntent);
					}
				}
			}
		}
	}

	public void saveClick(final View v) {
		save(false);
	}


	/**
	 * The message fills the popup; the button with id btnCallToShop pushes the order history, the
	 * one with id btnSelectNail only closes the popup.
	 */
	private void showPopupError(String title, String message){
		final Dialog dialog = new Dialog(getParent());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);

		LayoutInflater mInflater = LayoutInflater.from(getParent());
		View v = mInflater.inflate(R.layout.popup_error, null);

		final TextView txtTitle = (TextView) v.findViewById(R.id.txtCampaignName);
		txtTitle.setText(message);
		v.findViewById(R.id.btnCallToShop).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Intent mIntent = new Intent(getParent(),OrderHistoryActivity.class);
				FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
				mFastNailGroupActivity.push("OrderHistoryActivity", mIntent);
			}
		});
		v.findViewById(R.id.btnSelectNail).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(v);
		dialog.show();
		
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public void continueOrderClick(final View v) {
		Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_continue_order_click));
		save(true);
	}


	public void editClick(final View v) {

		// The no-nail state is copied onto both designs before the picker screens receive them.
		if(_nailDetailResult != null && _nailDetailResult.getNailDetailBody() != null) {
			_nailDetailResult.getNailDetailBody().setIsNoNail(isNoNail);
		}

		if (mNailDetailResultFirstOrder != null && mNailDetailResultFirstOrder.getNailDetailBody() != null) {
			mNailDetailResultFirstOrder.getNailDetailBody().setIsNoNail(isNoNail);
		}

		final Dialog dialog = new Dialog(getParent());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);
		
		LayoutInflater mInflater = getParent().getLayoutInflater();
		View v2 = mInflater.inflate(R.layout.popup_change_nail_design, null);
		
		v2.findViewById(R.id.btn_select_by_galery).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The left slot is the hand slot (section 1) in selectByGalery.
				selectByGalery(v, true);
				dialog.dismiss();
			}
		});
		
		v2.findViewById(R.id.btn_select_by_favorite).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectByFavorite(v, true);
				dialog.dismiss();
			}
		});
		
		dialog.setContentView(v2);
		dialog.show();
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getParent().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;		
		// The picker popup is 50 px narrower than the screen.
		dialog.getWindow().setLayout(width - 50, LayoutParams.WRAP_CONTENT);
	}
	
	public void editClickRightNail(final View v) {
		final Dialog dialog = new Dialog(getParent());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);
		
		LayoutInflater mInflater = getParent().getLayoutInflater();
		View v2 = mInflater.inflate(R.layout.popup_change_nail_design, null);
		
		v2.findViewById(R.id.btn_select_by_galery).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The right slot is the foot slot (section 2).
				selectByGalery(v, false);
				dialog.dismiss();
			}
		});
		
		v2.findViewById(R.id.btn_select_by_favorite).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectByFavorite(v, false);
				dialog.dismiss();
			}
		});
		
		dialog.setContentView(v2);
		dialog.show();
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getParent().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;		
		dialog.getWindow().setLayout(width - 50, LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * Opens the gallery to pick a design. With no extras it opens plainly; a true noEdit extra
	 * does nothing. A pair passes the slot's section and whichever design has that section; a
	 * single booking passes the design's own section when it is not 0.
	 */
	public void selectByGalery(final View v, boolean isLeftOrder) {
		Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_edit_service_click));

		boolean noEdit = false;
		if (getIntent().getExtras() != null) {
			noEdit = getIntent().getExtras().getBoolean("noEdit");
		} else {
			Intent mIntent = new Intent(getParent(), GalleryActivity.class);
			mIntent.putExtra("edit_nail", true);
			mIntent.putExtra("isEditNail", true);
			// Static back reference the gallery uses to reach this screen.
			GalleryActivity._bookingConfirmActivity = this;
			FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
			mFastNailGroupActivity.removeActivty("GalleryActivity");
			mFastNailGroupActivity.push("GalleryActivity", mIntent);
			return;
		}
		
		if (!noEdit) {
			GalleryParameter mGalleryParameter = new GalleryParameter();
			Intent mIntent = new Intent(getParent(), GalleryActivity.class);
			mIntent.putExtra("edit_nail", true);
			mIntent.putExtra("isEditNail", true);
			if(_nailDetailResult!=null){
				mIntent.putExtra("NailDetailResult", _nailDetailResult);
				mIntent.putExtra("nailOrderItem", orderItem);
			}
			
			if(isHandAndFootOrder || isHandAndFootService){
				if(isLeftOrder){
					//Chon mau cho nail trai
					mGalleryParameter.setHfSection(1);
					mIntent.putExtra("order_next", 1);
					if(_nailDetailResult!=null && _nailDetailResult.getNailDetailBody().getHfSection()==1){
						mIntent.putExtra("NailDetailResult", _nailDetailResult);
					}else{
						if(mNailDetailResultFirstOrder!=null && mNailDetailResultFirstOrder.getNailDetailBody().getHfSection()==1){
							mIntent.putExtra("NailDetailResult",mNailDetailResultFirstOrder);
						}
					}
				}else{
					//Chon mau cho nail phai
					mGalleryParameter.setHfSection(2);
					mIntent.putExtra("order_next", 2);
					if(_nailDetailResult!=null && _nailDetailResult.getNailDetailBody().getHfSection()==2){
						mIntent.putExtra("NailDetailResult", _nailDetailResult);
					}else{
						if(mNailDetailResultFirstOrder!=null && mNailDetailResultFirstOrder.getNailDetailBody().getHfSection()==2){
							mIntent.putExtra("NailDetailResult",mNailDetailResultFirstOrder);
						}
					}
				}
			}else{
				if(_nailDetailResult!=null){
					int order_next = _nailDetailResult.getNailDetailBody().getHfSection();
					if(order_next!=0){
						mIntent.putExtra("order_next", order_next);
						mGalleryParameter.setHfSection(order_next);
					}
				}
			}
			// Reads the main design's order id, so it needs a main design.
			mIntent.putExtra("order_id",_nailDetailResult.getNailDetailBody().getOrderId());
			mIntent.putExtra("GalleryParameter", mGalleryParameter);
			mIntent.putExtra("point", fnPoint);
			GalleryActivity._bookingConfirmActivity = this;
			FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
			mFastNailGroupActivity.removeActivty("GalleryActivity");
			mFastNailGroupActivity.push("GalleryActivity", mIntent);
		}
	}
	
	/**
	 * Same routing as selectByGalery, but opens favorites; order_next is set for pairs only when a
	 * main design exists.
	 */
	public void selectByFavorite(final View v, boolean isLeftOrder) {
		Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_edit_service_click));

		boolean noEdit = false;
		if (getIntent().getExtras() != null) {
			noEdit = getIntent().getExtras().getBoolean("noEdit");
		} else {
			Intent mIntent = new Intent(getParent(), FavoritePageActivity.class);
			FavoritePageActivity._bookingConfirmActivity = this;
			FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
			mFastNailGroupActivity.removeActivty("FavoritePageActivity");
			mFastNailGroupActivity.push("FavoritePageActivity", mIntent);
			return;
		}
		
		if (!noEdit) {
			Intent mIntent = new Intent(getParent(), FavoritePageActivity.class);

			if(_nailDetailResult != null && (isHandAndFootOrder || isHandAndFootService)){
				if(isLeftOrder){
					//Chon mau cho nail trai
					mIntent.putExtra("order_next", 1);
				}else{
					//Chon mau cho nail phai
					mIntent.putExtra("order_next", 2);
				}
			}
			mIntent.putExtra("point", fnPoint);
			if(_nailDetailResult!=null){
				mIntent.putExtra("NailDetailResult", _nailDetailResult);
				mIntent.putExtra("nailOrderItem", orderItem);
			}
			if(isHandAndFootOrder || isHandAndFootService){
				if(isLeftOrder){
					//Chon mau cho nail trai
					if(_nailDetailResult!=null && _nailDetailResult.getNailDetailBody().getHfSection()==1){
						mIntent.putExtra("NailDetailResult", _nailDetailResult);
					}else{
						if(mNailDetailResultFirstOrder!=null && mNailDetailResultFirstOrder.getNailDetailBody().getHfSection()==1){
							mIntent.putExtra("NailDetailResult",mNailDetailResultFirstOrder);
						}
					}
				}else{
					//Chon mau cho nail phai
					if(_nailDetailResult!=null && _nailDetailResult.getNailDetailBody().getHfSection()==2){
						mIntent.putExtra("NailDetailResult", _nailDetailResult);
					}else{
						if(mNailDetailResultFirstOrder!=null && mNailDetailResultFirstOrder.getNailDetailBody().getHfSection()==2){
							mIntent.putExtra("NailDetailResult",mNailDetailResultFirstOrder);
						}
					}
				}
			}else{
				if(_nailDetailResult!=null){
					int hfSection = _nailDetailResult.getNailDetailBody().getHfSection();
					mIntent.putExtra("order_next", hfSection);
				}
			}
			FavoritePageActivity._bookingConfirmActivity = this;
			FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
			mFastNailGroupActivity.removeActivty("FavoritePageActivity");
			mFastNailGroupActivity.push("FavoritePageActivity", mIntent);
		}
	}

	public void editTimeClick(View v) {
		Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_edit_time_click));

		// A global flag tells the time screen whether this booking pairs two designs.
		if(isHandAndFootOrder || isHandAndFootService){
			FastNailApplication.isEditTimeFromBookingConfirmWithTwoNail = true;
		}else{
			FastNailApplication.isEditTimeFromBookingConfirmWithTwoNail = false;
		}
		if (getIntent().getExtras() != null) {
			
			FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
			Intent mIntent = new Intent(getParent(), BookingActivity.class);
			
			if (getIntent().getExtras().getSerializable("OrderItem") != null) {

				if(_nailDetailResult != null && _nailDetailResult.getNailDetailBody() != null) {
					Log.e("log", ""+_nailDetailResult.getNailDetailBody().getReservationDate());
					// For an existing order, when comparedate returns true for the reservation
					// time, a popup offers to call the shop instead of opening the time editor.
					boolean isSoonToBooking = comparedate(_nailDetailResult.getNailDetailBody().getReservationDate() * 1000L);
					
					if(isSoonToBooking) {
						Activity parent = getParent();
						if (parent == null) {
							parent = this;
						}
						
						final Activity _currentActivity = parent;
						final Dialog dialogPhoneCall = new Dialog(_currentActivity);
						dialogPhoneCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialogPhoneCall.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);
						
						LayoutInflater mInflater = LayoutInflater.from(_currentActivity);
						View v2 = mInflater.inflate(R.layout.popup_phone_call, null);
						TextView txtShopName = (TextView) v2.findViewById(R.id.txt_shop_name);
						TextView txt_shop_phone_number = (TextView) v2.findViewById(R.id.txt_shop_phone_number);
						txtShopName.setVisibility(View.VISIBLE);
						txt_shop_phone_number.setVisibility(View.VISIBLE);
						txtShopName.setText(orderItem.getShopName());
						txt_shop_phone_number.setText(orderItem.getShopPhone());
						
						v2.findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								try {
									String phoneNumber = "";
									if(orderItem.getShopPhone()!=null){
										// Hyphens and spaces are removed from the shop phone
										// before dialing.
										phoneNumber = orderItem.getShopPhone().replace("-", "");
										phoneNumber = phoneNumber.replace(" ", "");
									}
									Intent intent = new Intent(android.content.Intent.ACTION_CALL);
									intent.setData(Uri.parse("tel:" + phoneNumber));
									// Without CALL_PHONE permission the tap returns and the popup
									// stays open.
									if (ActivityCompat.checkSelfPermission(BookingConfirmActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
										return;
									}
									startActivity(intent);
									dialogPhoneCall.dismiss();
								} catch (ActivityNotFoundException ex) {
									Log.e("Calling a Phone Number", "Call failed", ex);
								}
							}
						});
						v2.findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								dialogPhoneCall.dismiss();
							}
						});
						dialogPhoneCall.setContentView(v2);
						dialogPhoneCall.show();
						return;
					}
				}
				
				if(_nailDetailResult!=null && _nailDetailResult.getNailDetailBody()!=null && _nailDetailResult.getNailDetailBody().getOrderId()!=null){
					// The old reservation time is passed only when the design has an order id.
					mIntent.putExtra("reservation_date", mOldReservationDate);
				}
				
				mIntent.putExtra("point", fnPoint);
				if(_nailDetailResult!=null){
					// Both designs are marked as history before being handed on.
					_nailDetailResult.getNailDetailBody().setIsHistory(true);
				}
				if(mNailDetailResultFirstOrder!=null){
					mNailDetailResultFirstOrder.getNailDetailBody().setIsHistory(true);
				}
			}
			
			mIntent.putExtra("edit_time", true);
			
			//CHECK BOOKING WITH NO NAIL
			if(isNoNail){
				mIntent.putExtra("type_booking_no_nail", true);
			}
			
			if(_nailDetailResult!=null){
				mIntent.putExtra("NailDetailResult", _nailDetailResult);
				//bind data before edit date time
				if(_nailDetailResult.getNailDetailBody().getHfSection()==1){
					if(isHandAndFootOrder || isHandAndFootService){
						mIntent.putExtra("nail_detail_first_order", mNailDetailResultFirstOrder);
						mIntent.putExtra("edit_time_with_hand_foot_service", true);
					}
				}
			}
			// A foot second design becomes the main extra, with order, shop and service ids copied
			// onto it, and the main design goes as first order.
			if(mNailDetailResultFirstOrder!=null && mNailDetailResultFirstOrder.getNailDetailBody().getHfSection()==2){

				mNailDetailResultFirstOrder.getNailDetailBody().setOrderId(mOrderId);
				mNailDetailResultFirstOrder.getNailDetailBody().setIsNoNail(isNoNail);
				if(_nailDetailResult!=null){
					mNailDetailResultFirstOrder.getNailDetailBody().setShopId(_nailDetailResult.getNailDetailBody().getShopId());
				}
				if(mBookingOrderDetailResult!=null){
					mNailDetailResultFirstOrder.getNailDetailBody().setNailServiceId(""+mBookingOrderDetailResult.getBookingOrderDetail().getService());
				}
				if(!TextUtils.isEmpty(mOrderId)){
					mNailDetailResultFirstOrder.getNailDetailBody().setOrderId(mOrderId);
				}
				mIntent.putExtra("NailDetailResult",mNailDetailResultFirstOrder);
				if(isHandAndFootOrder || isHandAndFootService){
					mIntent.putExtra("nail_detail_first_order", _nailDetailResult);
					mIntent.putExtra("edit_time_with_hand_foot_service", true);
				}
			}
			// Runs on edit-time paths with extras once a coupon type is known, so _nailDetailResult
			// must be non-null then. editCouponType stays -1 unless set elsewhere in the class.
			if (editCouponType != -1) {
				_nailDetailResult.getNailDetailBody().setCouponType(editCouponType);
			}

			// Replaces any earlier BookingActivity in the group.
			mFastNailGroupActivity.removeActivty("BookingActivity");
			mFastNailGroupActivity.push("BookingActivity", mIntent);

		} else {
			FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
			// With no extras, the group pops back and receives the current points.
			mFastNailGroupActivity.pop(fnPoint);
		}
	}

	public void cancelClick(View v) {
		Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_cancel_click));

		FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
		// Pops this screen off the group stack.
		mFastNailGroupActivity.pop();
	}


	

	private void showPopupNoMoney(){
		Activity _currentActivity = getParent();
		final AlertDialog mAlertDialog = new AlertDialog.Builder(_currentActivity).create();

		mAlertDialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_used_point);
		LayoutInflater mInflater = _currentActivity.getLayoutInflater();
		View v = mInflater.inflate(R.layout.popup_empty, null,false);
		TextView txtTitle = (TextView) v.findViewById(R.id.txtTitlePopup);
		Button btnOk = (Button) v.findViewById(R.id.btnOk);
		txtTitle.setText("Money can less than 100");
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.setView(v);
		mAlertDialog.show();
	}

	/**
	 * Shown when a no-nail booking asks to use points.
	 */
	private void showPopupDeniedUsePoint(){
		Activity _currentActivity = getParent();
		final AlertDialog mAlertDialog = new AlertDialog.Builder(_currentActivity).create();

		mAlertDialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_used_point);
		LayoutInflater mInflater = _currentActivity.getLayoutInflater();
		View v = mInflater.inflate(R.layout.popup_empty, null,false);
		TextView txtTitle = (TextView) v.findViewById(R.id.txtTitlePopup);
		Button btnOk = (Button) v.findViewById(R.id.btnOk);
		txtTitle.setText(getString(R.string.message_do_not_use_point));
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.setView(v);
		mAlertDialog.show();
	}
	



    // true when the price with tax stays at or above the money value of the given points
    private boolean checkPoint(int point) {
        boolean isValid = true;
        if (_bookingConfigResult != null) {
            int changePointToMoney = _bookingConfigResult.getBookingConfig().getChangeRate() * point;
            int nailDetailPrice = _nailDetailResult.getNailDetailBody().getPrice();
            int nailDetailTaxPrice = _nailDetailResult.getNailDetailBody().getTaxPrice();
            int nailDetailFirstNailOff;

            if (!isNoNail) {  // For Nail, Nail_Set
                if (mIsShopLocoOrPlus) {  // For shop (Loco/Plus)
                    if (_nailDetailResult != null) {
                        if (isCouponTypeNail(_nailDetailResult)) {
                            nailDetailPrice = nailDetailPrice + 1000;
                        }
                    }
                    if (mNailDetailResultFirstOrder != null) {
                        if (isCouponTypeNail(mNailDetailResultFirstOrder)) {
                            nailDetailPrice = nailDetailPrice + 1000;
                        }
                    }
                }
            }

            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().getSerializable("NailDetailResult") != null) {
                    NailDetailResult nailDetailResult = (NailDetailResult) getIntent().getExtras().getSerializable("NailDetailResult");
                    int nailDetailPriceNoTax = _nailDetailResult.getNailDetailBody().getPrice() + nailDetailResult.getNailDetailBody().getNailOffPriceNoTax();

                    nailDetailPrice = _nailDetailResult.getNailDetailBody().getPrice();
                    nailDetailTaxPrice = _nailDetailResult.getNailDetailBody().getTaxPrice();
                    nailDetailFirstNailOff = nailDetailResult.getNailDetailBody().getNailOffPrice();
                    if (!isNoNail) {  // For Nail, Nail_Set
                        if (mIsShopLocoOrPlus) { // For shop (Loco/Plus)
                            if (_nailDetailResult != null) {
                                if (isCouponTypeNail(_nailDetailResult)) {
                                    nailDetailPriceNoTax = nailDetailPriceNoTax + 1000;
                                }
                            }
                            if (mNailDetailResultFirstOrder != null) {
                                if (isCouponTypeNail(mNailDetailResultFirstOrder)) {
                                    nailDetailPriceNoTax = nailDetailPriceNoTax + 1000;
                                }
                            }
                        }
                    }
                    double nailDetailPriceTax = nailDetailPriceNoTax + nailDetailPriceNoTax * 0.1;
                    int remainPoint = (int) nailDetailPriceTax - changePointToMoney;
                    if (remainPoint < 0) {
                        isValid = false;
                    }
                }

                if (getIntent().getExtras().getSerializable("OrderItem") != null) {
                    int nailDetailPriceNoTax = _nailDetailResult.getNailDetailBody().getPrice() + _nailDetailResult.getNailDetailBody().getNailOffPriceNoTax();
                    nailDetailPrice = _nailDetailResult.getNailDetailBody().getPrice();
                    nailDetailTaxPrice = _nailDetailResult.getNailDetailBody().getTaxPrice();
                    nailDetailFirstNailOff = _nailDetailResult.getNailDetailBody().getNailOffPrice();
                    if (!isNoNail) {  // For Nail, Nail_Set
                        if (mIsShopLocoOrPlus) {  // For shop (Loco/Plus)
                            if (_nailDetailResult != null) {
                                if (isCouponTypeNail(_nailDetailResult)) {
                                    nailDetailPriceNoTax = nailDetailPriceNoTax + 1000;
                                }
                            }
                            if (mNailDetailResultFirstOrder != null) {
                                if (isCouponTypeNail(mNailDetailResultFirstOrder)) {
                                    nailDetailPriceNoTax = nailDetailPriceNoTax + 1000;
                                }
                            }
                        }
                    }
                    double nailDetailPriceTax = nailDetailPriceNoTax + nailDetailPriceNoTax * 0.1;
                    int remainPoint = (int) nailDetailPriceTax - changePointToMoney;
                    if (remainPoint < 0) {
                        isValid = false;
                    }
                }
            }
        }

        return isValid;
    }

    /**
     * Fetches the available points first; the dialog opens in the callback.
     */
    public void usePointClick(View v) {
        getAvailablePointAPI(true);
    }

    private void checkAvailablePointWithInputPoint(int availablePoint) {
        // Keeps the points when they do not exceed the available balance.
        if (fnPoint <= availablePoint) {
            return;
        }
        showAlertPointUnavailableMessageAndResetPoint();
    }

    private void showAlertPointUnavailableMessageAndResetPoint() {
        // Resets the points and puts the taxed total back as the price after points, taking the
        // text between the parentheses of the total field, for example "6,600" from
        // "6,000(6,600)".
        fnPoint = 0;
        TextView txtPoint = findViewById(R.id.txtPoint);
        if (txtPoint != null) {
            txtPoint.setText(fnPoint + getString(R.string.title_nail_point2));
        }

        TextView txtPriceTax = findViewById(R.id.txtTotalPrice);
        TextView txtPriceTaxContent = findViewById(R.id.txtPriceTax);
        String content = txtPriceTax.getText().toString();
        int positionIndex = content.indexOf("(") + 1;
        int positionLastEndEx = content.indexOf(")");
        String tax = content.substring(positionIndex, positionLastEndEx);
        txtPriceTaxContent.setText(tax);

        AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
        builder.setMessage(getString(R.string.message_point_unavailable))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends the chosen slot, or else the order's time formatted yyyy-MM-dd HH:mm in Tokyo time,
     * plus order_id when editing. On success it either opens the point dialog or rechecks the
     * points already chosen.
     */
    private void getAvailablePointAPI(boolean isShowPopupUsePointAfterCall) {
        Loading.show(getParent(), getResources().getString(R.string.loading));
        HashMap<String, String> params = new HashMap<>();
        String reservationDate = "";
        if (orderItem != null) {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.JAPAN);
            dateFormatter.setTimeZone(FastNailApplication.TIME_ZONE);
            reservationDate = dateFormatter.format(new Date(orderItem.getReservationDate() * 1000L));
        }
        params.put("reservation_date", bookingTimeItem != null ? bookingTimeItem.getBookingTime().getDate() + " " + bookingTimeItem.getTime() : reservationDate);
        if (!TextUtils.isEmpty(mOrderId)) {
            params.put("order_id", mOrderId);
        }
        getFastNailApplication().getFastNailService().getAvailablePoint(params, new FastNailCallback<AvailablePointResponse>(getParent()) {
            @Override
            public void success(AvailablePointResponse availablePointResponse, Response response) {
                super.success(availablePointResponse, response);
                Loading.hide();
                int availablePoint = availablePointResponse.getBody().getAvailablePoint();
                if (isShowPopupUsePointAfterCall) {
                    usePointClick(availablePoint);
                } else {
                    // Rechecks only when points are already in use.
                    if (fnPoint > 0) {
                        checkAvailablePointWithInputPoint(availablePoint);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Loading.hide();
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

    private void usePointClick(int availablePoint) {
        Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_use_point_click));
        if (getIntent().getExtras() != null) {
            getIntent().getExtras().getBoolean("noEdit");
            getIntent().getExtras().getSerializable("OrderItem");
        }

        // New no-nail bookings cannot use points; after an update they can.
        if (isNoNail && !isUpdate) {
            showPopupDeniedUsePoint();
            return;
        }

        Activity activity = this.getParent();
        if (activity == null) {
            activity = this;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_used_point);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.popup_used_point, null);

        TextView txtCurrentPoint = layout.findViewById(R.id.txtCurrentPoint);
        TextView txtPointRule = layout.findViewById(R.id.txtPointRule);
        TextView txtChangeRate = layout.findViewById(R.id.txtChangeRate);
        final EditText txtEditPoint = layout.findViewById(R.id.txtEditPoint);

        txtEditPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.title_button_user_point) + " " + getString(R.string.repro_action_input_point_click));
            }
        });
        // Prefills the current points.
        if (fnPoint > 0) {
            txtEditPoint.setText(fnPoint + "");
        }
        if (_bookingConfigResult != null) {
            // The rule text shows the point unit, and the rate line shows yen per point.
            txtPointRule.setText(getString(R.string.message_use_point_rule, _bookingConfigResult.getBookingConfig().getUnitPoint() + ""));
            txtChangeRate.setText(getString(R.string.title_change_rate)
                    + _bookingConfigResult.getBookingConfig().getChangeRate()
                    + getString(R.string.tile_yen));
        }

        UserModel user = getFastNailApplication().getUserPrefs().getUser();
        if (user != null) {
            // Shows the server's available points rather than the stored balance.
            txtCurrentPoint.setText(Html.fromHtml("<b>" + getString(R.string.label_current_used_point, availablePoint) + "</b>"));
            user.getPoint();

        } else {
            txtCurrentPoint.setText(Html.fromHtml("<b>" + getString(R.string.label_current_used_point, 0) + "</b>"));
        }
        layout.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.title_button_user_point) + " " + getString(R.string.repro_action_using_point_click));
                // validate txtEditPoint
                if (txtEditPoint.getText().toString().length() > 0) {
                    try {
                        Integer.parseInt(txtEditPoint.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (dialog.getCurrentFocus() != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        Toast.makeText(getParent(), R.string.title_input_point_incorrect, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    int pointNumber = Integer.parseInt(txtEditPoint.getText().toString());

                    // The point count is compared with the yen total directly, without the change
                    // rate.
                    if (pointNumber > mCurrentPriceTax) {
                        if (dialog.getCurrentFocus() != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        Toast.makeText(getParent(), R.string.title_input_point_bigger_than_price, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // check available point when input point
                    if (pointNumber > availablePoint) {
                        if (dialog.getCurrentFocus() != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        Toast.makeText(getParent(), R.string.title_input_point_incorrect, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    int point = _bookingConfigResult.getBookingConfig().getUnitPoint();
                    if (point > 0 && pointNumber % point != 0) {
                        if (dialog.getCurrentFocus() != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        Toast.makeText(getParent(), R.string.title_incorrect_point_rule, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    txtEditPoint.setText("0");
                }

                // A changed point count shows the Save button again.
                int oldFnPoint = fnPoint;
                fnPoint = Integer.parseInt(txtEditPoint.getText().toString());

                changePrice(fnPoint);

                if (oldFnPoint != fnPoint) {
                    if (findViewById(R.id.btnSave).getVisibility() == View.GONE) {
                        findViewById(R.id.btnSave).setVisibility(View.VISIBLE);
                    }
                }

                TextView txtPoint = findViewById(R.id.txtPoint);
                if (txtPoint != null) {
                    txtPoint.setText(fnPoint + getString(R.string.title_nail_point2));
                }

                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Repro.track(getString(R.string.title_button_user_point) + " " + getString(R.string.repro_action_cancel_use_point_click));
                dialog.dismiss();
            }
        });

        dialog.setContentView(layout);
        dialog.show();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // The dialog takes 3/4 of the screen width, so 1080 px gives 810 px.
        int dialogWidth = (width * 3) / 4;

        dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Price plus 1000 for a coupon design at a loco or plus shop, plus 10% truncated by the cast:
     * 5000 becomes 6600, and 4545 gives 4999.5, shown as 4999.
     */
    private String getPriceOfNailDetail(NailDetailResult nailDetail) {
        int nailDetailPrice = nailDetail.getNailDetailBody().getPrice();
        if (mIsShopLocoOrPlus) {
            if (isCouponTypeNail(nailDetail)) {
                nailDetailPrice = nailDetailPrice + 1000;
            }
        }
        double nailDetailPriceTax = nailDetailPrice + nailDetailPrice * 0.1;
        return (getString(R.string.title_yen2) + ConvertString.convertMoney((int) nailDetailPriceTax));
    }

    /**
     * Same 10% rule with no surcharge.
     */
    private String getPriceOfNailDetailWithNoPlusOrCouponType(NailDetailResult nailDetail) {
        int nailDetailPrice = nailDetail.getNailDetailBody().getPrice();
        double nailDetailPriceTax = nailDetailPrice + nailDetailPrice * 0.1;
        return (getString(R.string.title_yen2) + ConvertString.convertMoney((int) nailDetailPriceTax));
    }

    /**
     * Copies design-level fields and display texts from the new design; order id, shop id, nailist
     * id, option ids and coupon type stay as they were. The nail id is taken from the new design's
     * getId().
     */
    private void updateDataForNailDetailWhenEdit(NailDetailResult currentNailDetailResult, NailDetailResult newNailDetailResult) {
        // backup service_id, photo_cd
        currentNailDetailResult.getNailDetailBody().setServiceId(newNailDetailResult.getNailDetailBody().getServiceId());
        currentNailDetailResult.getNailDetailBody().setPhotoCd(newNailDetailResult.getNailDetailBody().getPhotoCd());

        // update data nail detail
        currentNailDetailResult.getNailDetailBody().setNailId(newNailDetailResult.getNailDetailBody().getId() + "");
        currentNailDetailResult.getNailDetailBody().setImageUrl(newNailDetailResult.getNailDetailBody().getImageUrl());
        currentNailDetailResult.getNailDetailBody().setHfSection(newNailDetailResult.getNailDetailBody().getHfSection());
        currentNailDetailResult.getNailDetailBody().setPrice(newNailDetailResult.getNailDetailBody().getPrice());
        currentNailDetailResult.getNailDetailBody().setTaxPrice(newNailDetailResult.getNailDetailBody().getTaxPrice());

        currentNailDetailResult.getNailDetailBody().setNailType(newNailDetailResult.getNailDetailBody().getNailType());
        currentNailDetailResult.getNailDetailBody().setNailOff(newNailDetailResult.getNailDetailBody().getNailOff());
        currentNailDetailResult.getNailDetailBody().setNailLenght(newNailDetailResult.getNailDetailBody().getNailLenght());
        currentNailDetailResult.getNailDetailBody().setNailAddLenght(newNailDetailResult.getNailDetailBody().getNailAddLenght());
        currentNailDetailResult.getNailDetailBody().setNailProblem(newNailDetailResult.getNailDetailBody().getNailProblem());
        currentNailDetailResult.getNailDetailBody().setNailRequest(newNailDetailResult.getNailDetailBody().getNailRequest());
    }

    /**
     * Stores the new slot, redraws the date and rechecks points against the new time.
     */
    private void updateDateTime(BookingTimeItem bookingTimeItem) {
        bookingTimeItem.setDayOfWeek(getDayOfWeek(bookingTimeItem.getBookingTime().getDate()));

        this.bookingTimeItem = bookingTimeItem;

        TextView txtDateTime = findViewById(R.id.txtReservationDate);
        String[] dates = bookingTimeItem.getBookingTime().getDate().split("-");
        txtDateTime.setText(dates[1] + getString(R.string.title_month) + dates[2] + getString(R.string.title_day) + bookingTimeItem.getDayOfWeek() + "  " + bookingTimeItem.getTime());

        getAvailablePointAPI(false);
    }

    /**
     * Copies the shop id and name when a main design exists, then shows the name.
     */
    private void updateShop(NailDetailResult nailDetailResult) {
        if (_nailDetailResult != null) {
            _nailDetailResult.getNailDetailBody().setShopId(nailDetailResult.getNailDetailBody().getShopId());
            _nailDetailResult.getNailDetailBody().setShopName(nailDetailResult.getNailDetailBody().getShopName());
        }

        TextView txtShopName = findViewById(R.id.txtShopName);
        txtShopName.setText(_nailDetailResult.getNailDetailBody().getShopName());
    }

    /**
     * Called with a new design, time and shop. The loco/plus flag is set first because update
     * prices with it; then the layout may change; then time, shop and design are applied in that
     * order.
     */
    public void updateDateTimeAndService(NailDetailResult nailDetailResult, BookingTimeItem bookingTimeItem, BookingAreaShop bookingAreaShop) {
        if (bookingAreaShop.getIsLoco() == 0 && bookingAreaShop.getIsPlus() == 0) {
            mIsShopLocoOrPlus = false;
        } else {
            mIsShopLocoOrPlus = true;
        }
        if (orderItem != null) {
            mIsEditTime = true;
        }

        // scroll back to the top
        rootView = findViewById(R.id.rootView);
        if (rootView != null) {
            rootView.scrollTo(0, rootView.getTop());
        }

        // no nail selected for both hand and foot
        if (mIsEditOrder && (nailDetailResult.getNailDetailBody().getNailId().equals("") || nailDetailResult.getNailDetailBody().getNailId().equals("0")) && nailDetailResult.getNailDetailBody().getHfSection() == 3) {
            // Editing to a no-design both-section booking swaps in the no-nail pair layout and
            // shows the service chooser.
            setContentView(R.layout.activity_booking_confirm_no_nail_both_hand_and_foot);

            //hide preview image nail
            findViewById(R.id.layoutImageGroup).setVisibility(View.GONE);
            findViewById(R.id.lnl_choose_service_wrapper).setVisibility(View.VISIBLE);
        }

        // hand and foot service: set the hf sections of both orders
        if (mIsEditOrder && nailDetailResult.getNailDetailBody().getServiceId().equals("3")) {
            isHandAndFootService = true;
            _nailDetailResult.getNailDetailBody().setHfSection(1);

            if (mNailDetailResultFirstOrder == null) {
                mNailDetailResultFirstOrder = new NailDetailResult();
                NailDetailBody nailDetailBody = new NailDetailBody();
                mNailDetailResultFirstOrder.setNailDetailBody(nailDetailBody);
            }
            mNailDetailResultFirstOrder.getNailDetailBody().setHfSection(2);
        }

        // update date & time, shop and nail detail
        updateDateTime(bookingTimeItem);
        updateShop(nailDetailResult);
        update(nailDetailResult);
    }

    /**
     * Redraws the point label, which callers have already reset to 0, and shows the reset notice.
     */
    private void showAlertResetPointMessage() {
        TextView txtPoint = findViewById(R.id.txtPoint);
        if (txtPoint != null) {
            txtPoint.setText(fnPoint + getString(R.string.title_nail_point2));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
        builder.setMessage(getString(R.string.message_reset_point_when_update_nail))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Minimal order item from order detail, used when only ORDER_ID was passed.
     */
    private void setDataForOrderItem(BookingOrderDetailResult bookingOrderDetailResult) {
        orderItem = new OrderItem();
        orderItem.setOrderId(bookingOrderDetailResult.getBookingOrderDetail().getId());
        orderItem.setReservationDate(bookingOrderDetailResult.getBookingOrderDetail().getReservationDate());
        orderItem.setHfSection(bookingOrderDetailResult.getBookingOrderDetail().getHfSection());
        orderItem.setShopName(bookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getName());
    }

    /**
     * Always false after an update from the edit page. Otherwise true for coupon type 0 or 2 with
     * a photo code above 0: type 2 with photo 15 is true, type 1 is false, and type 0 with photo 0
     * is false.
     */
    private boolean isCouponTypeNail(NailDetailResult nailDetailResult){
        if (isUpdateFromEditPage){
            return false;
        }
        if(nailDetailResult.getNailDetailBody().getCouponType()==0
                && nailDetailResult.getNailDetailBody().getPhotoCd()>0){
            return true;
        }else if(nailDetailResult.getNailDetailBody().getCouponType()==2
                && nailDetailResult.getNailDetailBody().getPhotoCd()>0){
            return  true;
        }
        return false;
    }


    /**
     * No-argument variant: copies the no-nail state onto both designs, then opens the gallery for
     * the left slot directly.
     */
    public void editClick() {
        if(_nailDetailResult != null && _nailDetailResult.getNailDetailBody() != null) {
            _nailDetailResult.getNailDetailBody().setIsNoNail(isNoNail);
        }

        if(mNailDetailResultFirstOrder != null && mNailDetailResultFirstOrder.getNailDetailBody() != null) {
            mNailDetailResultFirstOrder.getNailDetailBody().setIsNoNail(isNoNail);
        }
        selectByGalery(getCurrentFocus(), true);
    }
}
