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

/**
 * Confirmation screen for a booking. It has two paths: a logged-in path that fetches the booking
 * config and, for an existing order, the order detail; and a logged-out path that also loads the
 * registration config for the spinner.
 */
public class BookingConfirmActivity extends FastNailActivity {

    /**
     * Public static field. Any class can read or write it; nothing shown here reads it.
     */
    public static int galleryOpenWithCondition;
    private View rootView;
    /**
     * 0 when layoutDefault1 is selected and 1 when layoutDefault2 is selected, as set by
     * changeState.
     */
    private int defaultValue = 0;
    private NailDetailResult _nailDetailResult;
    private BookingConfigResult _bookingConfigResult;
    private UserSharedPreferences userPrefs;
    private RegisterAdapter registerAdapter = null;
    private OrderItem orderItem = null;
    /**
     * Starts from the "point" intent extra. It is replaced by the order's fnPoint once the order
     * detail arrives. Every point discount is computed as changeRate * fnPoint.
     */
    private int fnPoint = 0; //ポイントの両機能によって変わったポイント
    /**
     * Set only from the order detail response. It holds the order's stored point value even after
     * fnPoint changes.
     */
    private int originalFnPoint = 0; //オーダーの元のポイント
    GoogleCloudMessaging gcm = null;
    private boolean isNoNail = false;
    private boolean isUpdate = false;
    private boolean mIsEditTime = false;
    private boolean mIsEditOrder = false;
    private boolean isCancel = false; // is cancel or not


    //ローカル通知設定
    @Override
    public void onResume() {
        super.onResume();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            //ネイルデザイン選択ポップアップ表示の条件
            @Override
            public void run() {

                int rs = StoreLocal.getValueInt(BookingConfirmActivity.this, "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.GALLERY_OPEN_COND");
                if (rs == 1) {
                    selectByGalery(null, true);
                } else if (rs == 2) {
                    selectByGalery(null, false);
                }
                StoreLocal.save(BookingConfirmActivity.this, "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.GALLERY_OPEN_COND", 0);
            }
        }, 500);
    }

    private boolean isHandAndFootService = false;
    private boolean isHandAndFootOrder = false;
    private NailDetailResult mNailDetailResultFirstOrder = null;
    /**
     * Taken from the first order's NailDetailBody when the "nail_detail_first_order" extra is
     * present. The value 2 puts the current nail in the first slot and the first order's nail in
     * the "_2" slot; any other value swaps them.
     */
    private int mHfSectionOfFirstOrder = 1; // 1: hand - 2: foot- 3: both hand and foot
    private BookingOrderDetailResult mBookingOrderDetailResult = null;

    private View vServiceNameTwoNail = null;
    private View vNailTypeTwoNail = null;

    /**
     * Filled from the order detail response and kept as a string so it can be sent as a request
     * id.
     */
    private String mOrderId = "";
    /**
     * Reservation time in seconds, as returned by the server. The date formatting below multiplies
     * it by 1000 to get milliseconds.
     */
    private long mOldReservationDate = 0;
    /**
     * The last tax-inclusive total shown on screen. changePrice subtracts the point discount from
     * this value, so every branch that writes txtTotalPrice must also update it.
     */
    private int mCurrentPriceTax = 0;

    private BookingTimeItem bookingTimeItem = null;
    private boolean mIsShopLocoOrPlus = false;
    /**
     * -1 means no coupon type is known. It takes the first order nail's coupon type once the order
     * detail loads.
     */
    private int editCouponType = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Publishes this instance through a static field on BookingActivity so that class can
        // reach this screen.
        BookingActivity.sBookingConfirmActivity = this;


        // Either an OrderItem or an ORDER_ID extra means an existing order is being viewed or
        // edited rather than a new booking.
        if (getIntent().hasExtra("OrderItem") || getIntent().hasExtra("ORDER_ID")) {
            mIsEditOrder = true;
        }

        if (getIntent().hasExtra("BookingTimeItem")) {
            // The day-of-week text is derived from the booking date here. The reservation label
            // built later reads it back with getDayOfWeek().
            bookingTimeItem = (BookingTimeItem) getIntent().getExtras().getSerializable("BookingTimeItem");
            bookingTimeItem.setDayOfWeek(getDayOfWeek(bookingTimeItem.getBookingTime().getDate()));
        }

        if (getIntent().hasExtra("NailDetailResult")) {
            _nailDetailResult = (NailDetailResult) getIntent().getExtras().getSerializable("NailDetailResult");
        }


        // A first order's nail detail means this is the second half of a hand-and-foot booking, so
        // the two-nail layout is used.
        if (getIntent().hasExtra("nail_detail_first_order")) {
            mNailDetailResultFirstOrder = (NailDetailResult) getIntent().getSerializableExtra("nail_detail_first_order");
            // This dereferences the extra without a null check, so a present but null extra throws
            // here.
            mHfSectionOfFirstOrder = mNailDetailResultFirstOrder.getNailDetailBody().getHfSection();
            isHandAndFootOrder = true;
        }

        // A nonzero value for either flag enables the coupon surcharge and the nailer row for this
        // shop.
        if (getIntent().getIntExtra("is_shop_plus", 0) != 0 || getIntent().getIntExtra("is_shop_loco", 0) != 0) {
            mIsShopLocoOrPlus = true;
        }


        if (getIntent().getExtras() != null) {
            // getInt returns 0 when "point" is absent, so fnPoint stays 0 without the extra.
            fnPoint = getIntent().getExtras().getInt("point");
        }
        if (getFastNailApplication().isLoggedIn()) {

            // Extras are checked for null first because getIntent().getExtras() returns null when
            // the intent carries no extras.
            isNoNail = getIntent().getExtras() != null && getIntent().getExtras().getBoolean("state_no_nail");
            if( _nailDetailResult != null && _nailDetailResult.getNailDetailBody() != null)
            {
                _nailDetailResult.getNailDetailBody().setIsNoNail(isNoNail);
            }

            // The layout is chosen before any findViewById call. All lookups below depend on which
            // layout is set.
            if (!isNoNail) {
                if (mNailDetailResultFirstOrder == null) {
                    setContentView(R.layout.activity_booking_confirm);
                } else {
                    setContentView(R.layout.activity_booking_confirm_both_hand_and_foot);
                }

            } else {
                setContentView(R.layout.activity_booking_confirm_no_nail);
            }
            // Service editing is hidden for hand-and-foot bookings because the service covers both
            // sections. isHandAndFootService is still false at this point and only becomes true
            // inside the callback.
            if ((isHandAndFootOrder || isHandAndFootService) && findViewById(R.id.btnEditService) != null) {
                findViewById(R.id.btnEditService).setVisibility(View.GONE);
            }


            isCancel = getIntent().getBooleanExtra("state_is_canceled", false);

            // A cancelled booking disables every edit button and gives it the cancel background.
            // btnCancel only gets a different background and stays enabled.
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
            // When this activity is hosted inside a parent activity, the loading dialog is
            // attached to the parent; otherwise it is attached to this activity.
            Activity ac = this.getParent();
            if (ac == null) {
                ac = this;
            }

            TextView txtPoint = (TextView) findViewById(R.id.txtPoint);
            if (txtPoint != null) {
                txtPoint.setText(fnPoint + getString(R.string.title_nail_point2));
            }


            // The loading dialog is shown before the request. Every exit from the callback below
            // must call Loading.hide(), including the early return in the order branch.
            Loading.show(ac, getResources().getString(R.string.loading));
            final BookingConfirmActivity context = this;
            getFastNailApplication().getFastNailService().bookingConfig(new FastNailCallback<BookingConfigResult>(getParent()) {
                @Override
                public void success(final BookingConfigResult bookingConfigResult, Response response) {
                    super.success(bookingConfigResult, response);
                    _bookingConfigResult = bookingConfigResult;
                    if (getIntent().getExtras() != null) {
                        // A new booking carries a NailDetailResult, which is rendered directly.
                        // Viewing an existing order instead needs a second request for the order
                        // detail.
                        if (getIntent().getExtras().getSerializable("NailDetailResult") != null) {
                            _nailDetailResult = (NailDetailResult) getIntent().getExtras().getSerializable("NailDetailResult");
                            rootView.setVisibility(View.VISIBLE);


                            if (isNoNail) {
                                // Service id "3" switches the no-nail screen to its hand-and-foot
                                // layout. setContentView here replaces the views that were looked
                                // up earlier in onCreate.
                                if (_nailDetailResult.getNailDetailBody().getServiceId().equals("3")) {
                                    setContentView(R.layout.activity_booking_confirm_no_nail_both_hand_and_foot);
                                    vServiceNameTwoNail = findViewById(R.id.ll_ServiceName);
                                    vNailTypeTwoNail = findViewById(R.id.ll_nail_type);

                                    if (vServiceNameTwoNail != null) {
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


                            // The "shop_is_plus" extra here is a different key from the
                            // "is_shop_plus" key read in onCreate. For bookings that include a
                            // nail, the mIsShopLocoOrPlus check just below overrides this
                            // visibility.
                            if(getIntent().getIntExtra("shop_is_plus", 0) != 0) {
                                findViewById(R.id.title_order_edit_nailer_wraper).setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                findViewById(R.id.title_order_edit_nailer_wraper).setVisibility(View.GONE);
                            }

                            if (!isNoNail) {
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

                            // The date is expected as "yyyy-MM-dd". Fewer than three parts throws
                            // ArrayIndexOutOfBounds. Example: "2000-03-07" gives "03" month and
                            // "07" day.
                            String[] tempDate = bookingTimeItem.getBookingTime().getDate().split("-");


                            String resDate = tempDate[1] + getString(R.string.title_month)+ tempDate[2] + getString(R.string.title_day) +  bookingTimeItem.getDayOfWeek() + "  " + bookingTimeItem.getTime();
                            txtReservationDate.setText(resDate);


                            TextView txtNailerName = (TextView) findViewById(R.id.txtNailerName);

                            if (_nailDetailResult.getNailDetailBody().getNailerName() != null) {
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

                            // These values fill the first column by default. In the two-nail case
                            // below they are overwritten so each column gets the right section.
                            txtPhotoCd.setText("" + _nailDetailResult.getNailDetailBody().getPhotoCd());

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


                                // Two nails are being booked together. When the first order was
                                // section 2, the current nail goes in the first column and the
                                // first order in the second; otherwise the columns are swapped.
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
                                    final FrameLayout layoutImage2 = (FrameLayout) findViewById(R.id.layoutImage_2);
                                    final ImageView image2 = (ImageView) findViewById(R.id.image_2);
                                    final ProgressBar loading2 = (ProgressBar) findViewById(R.id.loading_2);
                                    // The image frames are sized to be square using their measured
                                    // width. If layout has not run yet, the measured width is 0
                                    // and the frame collapses.
                                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layoutImage.getLayoutParams();
                                    param.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                    param.height = layoutImage.getMeasuredWidth();
                                    layoutImage.setLayoutParams(param);

                                    param = (LinearLayout.LayoutParams) layoutImage2.getLayoutParams();
                                    param.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                    param.height = layoutImage2.getMeasuredWidth();
                                    layoutImage2.setLayoutParams(param);

                                    if (_nailDetailResult.getNailDetailBody().getImageUrl() != null) {
                                        // NO_CACHE makes Picasso skip its cache and always fetch
                                        // the image fresh. The image view and spinner chosen
                                        // follow the same section rule as the text columns.
                                        Picasso.with(context).load(_nailDetailResult.getNailDetailBody().getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(mHfSectionOfFirstOrder == 2 ? image : image2, new Callback.EmptyCallback() {
                                            @Override
                                            public void onSuccess() {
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

                                    // Both image frames are hidden only when neither nail has an
                                    // image URL.
                                    if (_nailDetailResult.getNailDetailBody().getImageUrl() == null && mNailDetailResultFirstOrder.getNailDetailBody().getImageUrl() == null) {
                                        layoutImage.setVisibility(View.GONE);
                                        layoutImage2.setVisibility(View.GONE);
                                    }


                                } else {

                                    // Height is 3/4 of the measured width. For example, a width of
                                    // 800 gives a height of 600.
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

                                // For a no-nail hand-and-foot service, the second column repeats
                                // the same detail.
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
                            // Point discount in yen equals changeRate times the points used. For
                            // example, a rate of 1 and 300 points gives 300.
                            int pointPrice = bookingConfigResult.getBookingConfig().getChangeRate() * fnPoint;


                            // The total is the nail price plus tax plus nail-off price, summed
                            // over both nails when there are two. This total is not changed by the
                            // coupon check below.
                            int totalPrice = _nailDetailResult.getNailDetailBody().getPrice() + _nailDetailResult.getNailDetailBody().getTaxPrice() + _nailDetailResult.getNailDetailBody().getNailOffPrice();

                            //両機能対応の場合（2)
                            if (mNailDetailResultFirstOrder != null) {
                                totalPrice += mNailDetailResultFirstOrder.getNailDetailBody().getPrice() + mNailDetailResultFirstOrder.getNailDetailBody().getTaxPrice() + mNailDetailResultFirstOrder.getNailDetailBody().getNailOffPrice();
                            }


                            if(!isNoNail) {

                                if(mIsShopLocoOrPlus)
                                {

                                    if (_nailDetailResult != null) {
                                        // isCouponTypeNail is called here only for its side
                                        // effects; its return value is ignored.
                                        isCouponTypeNail(_nailDetailResult);
                                    }

                                    if (mNailDetailResultFirstOrder != null) {
                                        isCouponTypeNail(mNailDetailResultFirstOrder);
                                    }

                                }
                                else
                                {
                                    // At shops that are not loco or plus, any nailist id is
                                    // cleared, so the nailist is not chosen by the user.
                                    _nailDetailResult.getNailDetailBody().setNailistId(null);
                                }
                            }


                            // Stored so that changePrice can later reapply a new point discount to
                            // this same total.
                            mCurrentPriceTax = totalPrice;

                            txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(totalPrice));
                            TextView txtPriceTax = (TextView) findViewById(R.id.txtPriceTax);
                            if (txtPriceTax != null) {
                                // The payable amount is the total minus the point discount.
                                // Nothing stops it from going negative.
                                txtPriceTax.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(totalPrice - pointPrice));
                            }
                            if (isNoNail) {
                                findViewById(R.id.layoutImageGroup).setVisibility(View.GONE);
                                if(findViewById(R.id.layoutImageGroupDetail) != null) {
                                    findViewById(R.id.layoutImageGroupDetail).setVisibility(View.GONE);
                                }

                                findViewById(R.id.lnl_choose_service_wrapper).setVisibility(View.GONE);


                            }
                            final Button btn = (Button) findViewById(R.id.btnContinueOrder);
                            if (btn != null) {
                                btn.setVisibility(View.GONE);
                            }

                        } else if (getIntent().getExtras().getSerializable("OrderItem") != null || getIntent().getExtras().getSerializable("ORDER_ID") != null) {

                            findViewById(R.id.btn_choose_nail_again).setVisibility(View.VISIBLE);
                            if (findViewById(R.id.btn_choose_nail_again_2) != null) {
                                findViewById(R.id.btn_choose_nail_again_2).setVisibility(View.VISIBLE);
                            }


                            _nailDetailResult = new NailDetailResult();
                            NailDetailBody nailDetailBody = new NailDetailBody();
                            _nailDetailResult.setNailDetailBody(nailDetailBody);
                            _nailDetailResult.getNailDetailBody().setIsHistory(true);

                            HashMap<String,String> params = new HashMap<String, String>();


                            orderItem = (OrderItem) getIntent().getExtras().getSerializable("OrderItem");

                            if(orderItem != null)
                            {
                                if(orderItem.getShopIsPlus() == 1 || orderItem.getShopIsLoco() == 1) {
                                    mIsShopLocoOrPlus = true;
                                }


                                _nailDetailResult.getNailDetailBody().setOrderId(""+orderItem.getOrderId());

                                // The id comes from the OrderItem. If an ORDER_ID extra is also
                                // present, it overwrites this value.
                                params.put("id",""+orderItem.getOrderId());


                            }

                            if ( getIntent().getExtras().getSerializable("ORDER_ID") != null) {
                                params.put("id",getIntent().getStringExtra("ORDER_ID"));
                            }

                            // These flags ask the server to include the nail, nailist, shop,
                            // service and sub-order data in the response; everything below reads
                            // them.
                            params.put("get_nail", "1");
                            params.put("get_nailist", "1");
                            params.put("get_shop", "1");
                            params.put("get_service", "1");
                            params.put("get_suborder","1");


                            getFastNailApplication().getFastNailService().getOrderDetail(params, new FastNailCallback<BookingOrderDetailResult>(getParent()) {
                                @Override
                                public void success(final BookingOrderDetailResult bookingOrderDetailResult, Response response) {
                                    super.success(bookingOrderDetailResult, response);

                                    // When the screen was opened with only an ORDER_ID, orderItem
                                    // is built from the response. orderItem is then dereferenced
                                    // right after, so setDataForOrderItem must assign it.
                                    if (orderItem == null) {
                                        setDataForOrderItem(bookingOrderDetailResult);

                                    }

                                    orderItem.setShop(bookingOrderDetailResult.getBookingOrderDetail().getBookingShop());

                                    mOrderId = "" + bookingOrderDetailResult.getBookingOrderDetail().getId();
                                    mOldReservationDate = bookingOrderDetailResult.getBookingOrderDetail().getReservationDate();

                                    mBookingOrderDetailResult = bookingOrderDetailResult;

                                    int couponType_0 = -1;
                                    int couponType_1 = -1;
                                    int nailPhotoCd = 0;


                                    // An order with no nail entries is treated as a no-nail order.
                                    // When nail entries exist, the first one's coupon type and
                                    // photo code drive the surcharge rules.
                                    if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0) {
                                        isNoNail = false;
                                        couponType_0 = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getCouponType();

                                        editCouponType = couponType_0;

                                        nailPhotoCd = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPhotoCd();
                                    } else {
                                        isNoNail = true;
                                    }

                                    if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 1) {
                                        couponType_1 = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(1).getCouponType();
                                    }

                                    // The layout may be set up to twice here: first by whether a
                                    // nail is present, then again for hand-and-foot (section 3).
                                    // The later call replaces the earlier one.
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
                                                vServiceNameTwoNail.setVisibility(View.GONE);
                                            }

                                            if (vNailTypeTwoNail != null) {
                                                vNailTypeTwoNail.setVisibility(View.VISIBLE);
                                            }

                                            isHandAndFootService = true;
                                        } else {
                                            isHandAndFootService = false;
                                        }


                                        final View vLayoutImageGroup = findViewById(R.id.layoutImageGroup);
                                        if (vLayoutImageGroup != null) {
                                            vLayoutImageGroup.setVisibility(View.GONE);
                                        }

                                        if(findViewById(R.id.layoutImageGroupDetail) != null) {
                                            findViewById(R.id.layoutImageGroupDetail).setVisibility(View.GONE);
                                        }


                                        findViewById(R.id.lnl_choose_service_wrapper).setVisibility(View.VISIBLE);
                                    }


                                    if (bookingOrderDetailResult.getBookingOrderDetail().getHfSection() == 3 && findViewById(R.id.btnEditService) != null) {
                                        findViewById(R.id.btnEditService).setVisibility(View.GONE);
                                    }

                                    // A start date on the order item hides the time editing
                                    // button.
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

                                    // For cancelled or paid orders, every edit control is hidden
                                    // and only the cancel or back button is left.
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
                                        btnCancel.setText(getString(R.string.title_cancel_order_edit));
                                    }

                                    // The order's stored points replace the value from the intent
                                    // extra, and the original is kept for later comparison.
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
                                    // The date is formatted as month, day and weekday followed by
                                    // HH:mm, in the JAPAN locale and the app's fixed time zone, so
                                    // the output does not depend on the device settings.
                                    SimpleDateFormat mdf = new SimpleDateFormat("MM" + getString(R.string.title_month) + "dd" + getString(R.string.title_day) + "(E) HH:mm", Locale.JAPAN);
                                    mdf.setTimeZone(FastNailApplication.TIME_ZONE);
                                    String mdd = mdf.format(new Date(bookingOrderDetailResult.getBookingOrderDetail().getReservationDate() * 1000L));
                                    TextView txtReservationDate = (TextView) findViewById(R.id.txtReservationDate);
                                    txtReservationDate.setText(mdd);

                                    if (orderItem != null) {
                                        orderItem.setReservationDate(bookingOrderDetailResult.getBookingOrderDetail().getReservationDate());
                                    }


                                    _nailDetailResult.getNailDetailBody().setHfSection(bookingOrderDetailResult.getBookingOrderDetail().getHfSection());

                                    _nailDetailResult.getNailDetailBody().setReservationDate(bookingOrderDetailResult.getBookingOrderDetail().getReservationDate());
                                    _nailDetailResult.getNailDetailBody().setShopId(""+bookingOrderDetailResult.getBookingOrderDetail().getShopId());
                                    //ネイリスト名
                                    if(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList() != null && bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList().size() > 0) {

                                        _nailDetailResult.getNailDetailBody().setNailistId(""+bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList().get(0).getNailistId());
                                        _nailDetailResult.getNailDetailBody().setNailerName(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList().get(0).getName());
                                    }

                                    // This repeats the nailist id assignment from just above with
                                    // the same value.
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
                                            txtNailerName.setText(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailListList().get(0).getName() + "(" + shopName + ")");
                                        }
                                    }


                                    boolean isNailOffService = false;
                                    if (txtServiceName != null) {


                                        String[] tempArr = new String[_bookingConfigResult.getBookingConfig().getOrderServiceList().size()];

                                        for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderServiceList().size(); i++) {

                                            tempArr[i] = _bookingConfigResult.getBookingConfig().getOrderServiceList().get(i);
                                        }

                                        _nailDetailResult.getNailDetailBody().setNailServiceId(""+bookingOrderDetailResult.getBookingOrderDetail().getService());


                                        int indexOfServiceId = 0;
                                        try
                                        {
                                            // indexOf returns -1 when the service id is missing
                                            // from the list. Index 0 is also treated as "no name"
                                            // by the check that follows.
                                            indexOfServiceId = _bookingConfigResult.getBookingConfig().getOrderServiceListId().indexOf(String.valueOf(bookingOrderDetailResult.getBookingOrderDetail().getService()));

                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }

                                        String serviceName = "";
                                        if(indexOfServiceId > 0)
                                        {
                                            serviceName = tempArr[indexOfServiceId];
                                        }

                                        // A service whose name equals title_booking_nail_service
                                        // is shown as the nail-off label, and it zeroes the
                                        // nail-off price further down.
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

                                        String[] tempArr = new String[_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size()];

                                        for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); i++) {


                                            // Price entries that are "---" or empty show only the
                                            // option name. The other entries show the name and the
                                            // price on two lines.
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

                                        // Index 0 means nothing was chosen and shows blank text.
                                        // Any other value is used directly as an index into the
                                        // config list, so it must be in range.
                                        if (bookingOrderDetailResult.getBookingOrderDetail().getOffNails() != 0) {
                                            txtNailOff.setText(tempArr[bookingOrderDetailResult.getBookingOrderDetail().getOffNails()]);
                                        } else {
                                            txtNailOff.setText("");
                                        }

                                        _nailDetailResult.getNailDetailBody().setNailOffId(""+bookingOrderDetailResult.getBookingOrderDetail().getOffNails());

                                    }

                                    TextView txtNailType = (TextView) findViewById(R.id.txtNailType);
                                    if (txtNailType != null) {

                                        String[] tempArr = new String[_bookingConfigResult.getBookingConfig().getOrderNailTypeList().size()];

                                        for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderNailTypeList().size(); i++) {

                                            tempArr[i] = _bookingConfigResult.getBookingConfig().getOrderNailTypeList().get(i);
                                        }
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
                                        // Length and add-length use "> 0" as their test, unlike
                                        // the "!= 0" test above, so negative values also show
                                        // blank text.
                                        if (bookingOrderDetailResult.getBookingOrderDetail().getNailLength() > 0) {
                                            txtNailLenght.setText(tempArr[bookingOrderDetailResult.getBookingOrderDetail().getNailLength()]);
                                        } else {
                                            txtNailLenght.setText("");
                                        }
                                        _nailDetailResult.getNailDetailBody().setNailLenghtId(""+bookingOrderDetailResult.getBookingOrderDetail().getNailLength());

                                    }


                                    TextView txtNailAddLenght = (TextView) findViewById(R.id.txtNailAddLenght);
                                    if (txtNailAddLenght != null) {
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


                                    // The nail list is rebuilt holding only the first ordered
                                    // nail.
                                    if(orderItem != null) {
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


                                        if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0 && txtPhotoCd != null) {
                                            txtPhotoCd.setText("" + bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPhotoCd());

                                            _nailDetailResult.getNailDetailBody().setPhotoCd(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPhotoCd());
                                            _nailDetailResult.getNailDetailBody().setId(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailId());

                                        }

                                        if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0) {

                                            int price = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPrice();

                                            if (mBookingOrderDetailResult != null) {
                                                if (mBookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getIsPlus() == 1 || mBookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getIsLoco() == 1) {
                                                    // At loco or plus shops, coupon types 0 or 2 with a
                                                    // nonzero photo code add 1000 yen before tax. A
                                                    // matching coupon on the first order adds another
                                                    // 1000.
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

                                    int pointPrice = _bookingConfigResult.getBookingConfig().getChangeRate() * fnPoint;

                                    if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0) {
                                        // Section 1 alone leaves out the nail-off price. Any other
                                        // section adds the config nail-off price at the offNails
                                        // index.
                                        boolean isSingHandOrFooter = bookingOrderDetailResult.getBookingOrderDetail().getHfSection() == 1;


                                        TextView txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);

                                        int nailPriceAddLengthTax = 0;
                                        int price_TAX = 0;

                                        if (!isSingHandOrFooter) {
                                            nailPriceAddLengthTax = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPrice() + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueNoTaxList().get(bookingOrderDetailResult.getBookingOrderDetail().getOffNails());
                                        } else {
                                            nailPriceAddLengthTax = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPrice();
                                        }

                                        //raw price + price-off
                                        if (!isSingHandOrFooter) {
                                            price_TAX = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPrice() + bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailTaxPrice() + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueList().get(bookingOrderDetailResult.getBookingOrderDetail().getOffNails());
                                        } else {
                                            price_TAX = bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailPrice() + bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailTaxPrice();
                                        }


                                        if (!isNoNail) {
                                            if (bookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getIsPlus() == 1 || bookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getIsLoco() == 1) {

                                                // At loco or plus shops, the tax-included value is
                                                // recomputed from the pre-tax amount plus any
                                                // surcharge, which replaces the server-supplied tax.
                                                // For example, a nail price of 5000 with a surcharge
                                                // gives 6000 × 1.1 = 6600.
                                                if (((couponType_0 == 0 || couponType_0 == 2) && nailPhotoCd > 0)) {

                                                    nailPriceAddLengthTax += 1000;
                                                }


                                                price_TAX = (int) (nailPriceAddLengthTax + 0.1d * nailPriceAddLengthTax);
                                            }
                                        }

                                        // This overwrites the total set in the new-booking branch;
                                        // changePrice works from whichever value was written last.
                                        mCurrentPriceTax = price_TAX;
                                        txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(price_TAX));

                                        if (isSingHandOrFooter) {


                                            // The single-section path clears the nail-off price to
                                            // 0. The other paths store the config prices for the
                                            // chosen off and add-length indexes.
                                            _nailDetailResult.getNailDetailBody().setNailOffPrice(0);
                                            _nailDetailResult.getNailDetailBody().setNailOffPriceNoTax(0);
                                            _nailDetailResult.getNailDetailBody().setNailAddLenghtPrice(_bookingConfigResult.getBookingConfig().getOrderNNailAddLengthPriceValueList().get(bookingOrderDetailResult.getBookingOrderDetail().getNailAddLength()));
                                            _nailDetailResult.getNailDetailBody().setNailAddLenghtPriceNoTax(_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPriceValueNoTaxList().get(bookingOrderDetailResult.getBookingOrderDetail().getNailAddLength()));

                                            //Only for re-set nail image (for get nail effect)
                                            _nailDetailResult.getNailDetailBody().setImageUrl(bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailImageUrl());
                                            _nailDetailResult.getNailDetailBody().setNailId("" + bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getNailId());
                                        } else {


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

                                        TextView txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);

                                        int nailOffPriceWithoutTax = _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueNoTaxList().get(bookingOrderDetailResult.getBookingOrderDetail().getOffNails());
                                        int nailOffPriceWithTax = _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueList().get(bookingOrderDetailResult.getBookingOrderDetail().getOffNails());

                                        if (isNailOffService) {
                                            nailOffPriceWithoutTax = 0;
                                            nailOffPriceWithTax = 0;

                                        }

                                        if (!isNoNail) {
                                            if (bookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getIsPlus() == 1 || bookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getIsLoco() == 1) {

                                                int tempNailOffPriceWithoutTax = 0;

                                                // The surcharge here applies only to coupon type 0,
                                                // not type 2 as it does in the branch above.
                                                if (couponType_0 == 0 && (nailPhotoCd > 0)) {
                                                    tempNailOffPriceWithoutTax = nailOffPriceWithoutTax + 1000;
                                                } else {
                                                    tempNailOffPriceWithoutTax = nailOffPriceWithoutTax;

                                                }

                                                nailOffPriceWithTax = (int) (tempNailOffPriceWithoutTax + 0.1d * tempNailOffPriceWithoutTax);
                                            }
                                        }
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

                                    final ImageView image = (ImageView) findViewById(R.id.image);
                                    final ProgressBar loading = (ProgressBar) findViewById(R.id.loading);
                                    // For hand-and-foot, the image row gets half the width of the
                                    // first frame as its height. The pre-draw listener below only
                                    // records that measurement happened and does not reload
                                    // anything.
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

                                            temp1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                                                boolean isLoaded = false;

                                                @Override
                                                public boolean onPreDraw() {
                                                    if (!isLoaded) {
                                                        if (temp1.getMeasuredWidth() > 0) {
                                                            isLoaded = true;


                                                        }
                                                    }
                                                    // Returning true lets the frame draw. This listener
                                                    // is never removed, so it runs before every draw.
                                                    return true;
                                                }
                                            });

                                        }

                                    } else if (layoutImage != null && layoutImage.getMeasuredWidth() > 0) {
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

                                    if (bookingOrderDetailResult.getBookingOrderDetail().getHfSection() == 3) {

                                        TextView txtNailOff_2 = (TextView) findViewById(R.id.txtNailOff_2);
                                        TextView txtNailType_2 = (TextView) findViewById(R.id.txtNailType_2);
                                        TextView txtNailLenght_2 = (TextView) findViewById(R.id.txtNailLenght_2);
                                        TextView txtNailAddLenght_2 = (TextView) findViewById(R.id.txtNailAddLenght_2);
                                        TextView txtProblem_2 = (TextView) findViewById(R.id.txtProblem_2);
                                        TextView txtRequest_2 = (TextView) findViewById(R.id.txtRequest_2);


                                        BookingSubOrderResult subHand = null;

                                        BookingSubOrderResult subFoot = null;
                                        // A sub-order whose hfSection is "1" is the hand. When the
                                        // first sub-order is not the hand, the second is taken as
                                        // the hand and the first as the foot.
                                        if (bookingOrderDetailResult.getBookingOrderDetail().getSuborders().size() > 0) {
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

                                            // The hand body reuses the current detail object, so
                                            // its fields set earlier are kept. The foot body
                                            // starts empty.
                                            NailDetailBody nailDetailBodyHand = new NailDetailBody();
                                            if (_nailDetailResult != null) {
                                                nailDetailBodyHand = _nailDetailResult.getNailDetailBody();
                                            }

                                            BookingOrderNail order1 = null;
                                            if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0) {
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

                                            // First-order data from the intent is discarded; the
                                            // second column is rebuilt only from the fetched
                                            // nails.
                                            mNailDetailResultFirstOrder = null;

                                            // With one nail, a hand nail (section 1) fills the
                                            // first column. Any other nail goes to the second
                                            // column, and the first column is left as a blank body
                                            // so a nail can still be chosen for it.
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
                                                    _nailDetailResult.getNailDetailBody().setNailId("");
                                                    _nailDetailResult.getNailDetailBody().setOrderId("" + bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().get(0).getOrderId());
                                                }

                                            } else if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 1) {


                                                mNailDetailResultFirstOrder = new NailDetailResult();

                                                if (nailDetailBodyHand.getHfSection() == 1) {
                                                    _nailDetailResult.setNailDetailBody(nailDetailBodyHand);
                                                    mNailDetailResultFirstOrder.setNailDetailBody(nailDetailBodyFoot);
                                                } else {
                                                    _nailDetailResult.setNailDetailBody(nailDetailBodyFoot);
                                                    mNailDetailResultFirstOrder.setNailDetailBody(nailDetailBodyHand);
                                                }
                                            }

                                            txtPhotoCd.setText("");
                                            txtPrice.setText("");
                                            image.setImageDrawable(null);

                                            // The blank body created above has nailId "", so no
                                            // photo code, price or image is shown for it.
                                            if (!_nailDetailResult.getNailDetailBody().getNailId().equals("")) {

                                                txtPhotoCd.setText("" + _nailDetailResult.getNailDetailBody().getPhotoCd());

                                                // Coupon type 0 uses the regular price formatter.
                                                // Any other coupon type uses the formatter without
                                                // the plus/coupon adjustment.
                                                if (couponType_0 != 0) {
                                                    txtPrice.setText(getPriceOfNailDetailWithNoPlusOrCouponType(_nailDetailResult));
                                                } else {
                                                    txtPrice.setText(getPriceOfNailDetail(_nailDetailResult));
                                                }

                                                if (_nailDetailResult.getNailDetailBody().getImageUrl() != null) {
                                                    Picasso.with(context).load(_nailDetailResult.getNailDetailBody().getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(_nailDetailResult.getNailDetailBody().getHfSection() == 2 ? image2 : image, new Callback.EmptyCallback() {
                                                        @Override
                                                        public void onSuccess() {

                                                            if( _nailDetailResult.getNailDetailBody().getHfSection() == 2){
                                                                loading2.setVisibility(View.GONE);
                                                            }else{
                                                                loading.setVisibility(View.GONE);
                                                            }
                                                            // Both spinners are hidden whichever view received
                                                            // the image.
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


                                            if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0 && mNailDetailResultFirstOrder != null) {

                                                if (mNailDetailResultFirstOrder.getNailDetailBody() != null) {
                                                    txtPhotoCd_2.setText("" + mNailDetailResultFirstOrder.getNailDetailBody().getPhotoCd());

                                                }

                                                if (mNailDetailResultFirstOrder.getNailDetailBody() != null) {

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


                                            // This total sums each nail's price and tax plus the
                                            // pre-tax nail-off value from its sub-order. Sub-order
                                            // off values are strings parsed with Integer.parseInt,
                                            // so non-numeric text throws.
                                            if (bookingOrderDetailResult.getBookingOrderDetail().getBookingOrderNailList().size() > 0 && bookingOrderDetailResult.getBookingOrderDetail().getSuborders().size() > 0) {
                                                ArrayList<BookingSubOrderResult> subOrderLst = bookingOrderDetailResult.getBookingOrderDetail().getSuborders();

                                                int offNailValue = 0;
                                                if (subOrderLst.get(0).getOffNails() != null) {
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

                                                // Each coupon nail adds a flat 1000 on top of the
                                                // total here. No tax is applied to the surcharge in
                                                // this path.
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
                                                mCurrentPriceTax = totalNail;
                                                txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(mCurrentPriceTax));

                                                TextView txtPriceTax = (TextView) findViewById(R.id.txtPriceTax);
                                                if (txtPriceTax != null) {
                                                    txtPriceTax.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(mCurrentPriceTax - pointPrice));
                                                }
                                            }
                                        }


                                        // The label array is sized from the off-nails name list
                                        // but filled in by the length of the price list. The two
                                        // lists must have the same length.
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


                                        // A no-nail hand-and-foot order gets an empty foot body
                                        // (section 2), so the second column's fields below have an
                                        // object to write to.
                                        if (isNoNail) {
                                            mNailDetailResultFirstOrder = new NailDetailResult();
                                            NailDetailBody nailDetailBody = new NailDetailBody();
                                            nailDetailBody.setHfSection(2);
                                            mNailDetailResultFirstOrder.setNailDetailBody(nailDetailBody);
                                        }

                                        // Each field is cleared first, so a sub-order that lacks
                                        // the value leaves it blank rather than showing stale data
                                        // from the single-section fill above.
                                        txtNailOff.setText("");
                                        _nailDetailResult.getNailDetailBody().setNailOffId(null);
                                        if (txtNailOff != null && subHand != null && subHand.getOffNails() != null) {
                                            if (Integer.parseInt(subHand.getOffNails()) != 0) {
                                                txtNailOff.setText(tempArr[Integer.parseInt(subHand.getOffNails())]);

                                            } else {
                                                txtNailOff.setText("");
                                            }


                                            // The raw sub-order string is stored as the id; it is
                                            // not the parsed integer.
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

                                    Loading.hide();
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    Loading.hide();
                                    Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                                    super.failure(error);
                                }
                            });
                            // The return skips the Loading.hide() below. The order detail
                            // callbacks hide the dialog themselves.
                            return;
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


        } else {

            // Logged-out path: the same booking summary, plus a registration spinner.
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

                    // registerAdapter is set only once getConfig succeeds. A selection event
                    // before that throws a NullPointerException.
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
                        // The first visit option from the server is replaced by a default prompt
                        // string at position 0. An empty list throws here.
                        configResponse.getSetting().getUserVisitElementList().remove(0);
                        configResponse.getSetting().getUserVisitElementList().add(0, context.getString(R.string.title_register_default));
                    }

                    registerAdapter = new RegisterAdapter(context, configResponse.getSetting().getUserVisitElementList());
                    spinner.setAdapter(registerAdapter);

                    // Setting the selection with animate=true can fire onItemSelected. The
                    // adapter's position is also set explicitly so it stays in step.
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
                            int pointPrice = bookingConfigResult.getBookingConfig().getChangeRate() * fnPoint;
                            // The points are taken off before the surcharge and tax are added, so
                            // the 10% tax applies to the amount after the discount. For example,
                            // 5000 + 0 − 300 = 4700, which becomes 5170.
                            int price_TAX = _nailDetailResult.getNailDetailBody().getPrice() + _nailDetailResult.getNailDetailBody().getNailOffPriceNoTax() - pointPrice;


                            // Coupon surcharges apply only when a nail is chosen and the shop is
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
                                // The image is sized and loaded on the first draw that has a
                                // nonzero width, because the measured width is still 0 during
                                // onCreate.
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

        // This runs right after the requests are sent, so it acts on the layout that is current at
        // this point. A later setContentView in a callback replaces these changes.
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
     * Recomputes the payable amount for a new point count, using the last total in
     * mCurrentPriceTax. It does nothing until the booking config has loaded.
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
     * Only the btnDefault1 view selects option 0; any other view passed in selects option 1.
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

    public void selectDefault(View view) {
        changeState(view);
    }

    /**
     * Records whether the update came from the edit page before delegating to the single-argument
     * update.
     */
    public void update(boolean isUpdateFromEditPage, NailDetailResult nailDetailResult)
    {
        this.isUpdateFromEditPage = isUpdateFromEditPage;
        update(nailDetailResult);
    }

    private boolean isUpdateFromEditPage = false;

}
