/*
 * Runs the booking screen, where the user picks service options, a shop and a time slot, then
 * hands the finished order to BookingConfirmActivity. Spinners are filled from a booking-config
 * request, and shops come from an area request shown in a dialog. Once a shop is chosen, a weekly
 * grid of time slots is fetched for it. The shared nailDetailResult is the order record: spinner
 * listeners, selectShop, updateCalendar and checkBooking all write into its body. The area,
 * config, calendar and nail-detail requests finish at different times, so flags such as
 * isFinishAPIgetConfig, isSelectShop, isUserClick and isShowingErrorMessage control when a shop
 * may be selected and when the calendar reloads. Screens are pushed through the parent
 * FastNailGroupActivity, and the prices a junior shop returns pass between methods through
 * ConstantsUtil statics.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.repro.android.Repro;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.ConvertString;
import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.Loading;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.Utils.ConstantsUtil;
import town.fastnail.fastnail.adapter.BookingChooseAdapter;
import town.fastnail.fastnail.adapter.BookingChooserCustomAdapter;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.booking.BookingArea;
import town.fastnail.fastnail.booking.BookingAreaItem;
import town.fastnail.fastnail.booking.BookingAreaResult;
import town.fastnail.fastnail.booking.BookingAreaShop;
import town.fastnail.fastnail.booking.BookingCalendar;
import town.fastnail.fastnail.booking.BookingCalendarItem;
import town.fastnail.fastnail.booking.BookingConfigResult;
import town.fastnail.fastnail.booking.BookingDateValue;
import town.fastnail.fastnail.booking.BookingNailList;
import town.fastnail.fastnail.booking.BookingNailListResult;
import town.fastnail.fastnail.booking.BookingSize;
import town.fastnail.fastnail.booking.BookingTimeItem;
import town.fastnail.fastnail.booking.BookingTimeResult;
import town.fastnail.fastnail.nail_detail.NailDetailBody;
import town.fastnail.fastnail.nail_detail.NailDetailResult;

/**
 * Implements ObservableScrollViewCallbacks so that onScrollChanged can show a bitmap snapshot of
 * the calendar header as a sticky bar once the real header scrolls out of view.
 */
public class BookingActivity extends FastNailActivity implements ObservableScrollViewCallbacks {

    /**
     * ButterKnife binds this in onCreate. Its positions index both the config's service name list
     * and its service id list. The ranges 0–5, 6–7 and 8 and up decide which shops are compatible
     * with the chosen service.
     */
    @BindView(R.id.spinnerChooseMenu)
    Spinner spinnerChooseMenu;
    /**
     * Stays null until the booking-config request succeeds. Code that can run before then, such as
     * checkBooking's service check and updateCalendar, tests it for null first.
     */
    private BookingChooseAdapter bookingChooseMenuAdapter = null;
    /**
     * Holds the nail-off labels. Its values array is rewritten in place to swap a price label for
     * the title_nail_off text, and restoreValue puts the original label back when the shop
     * changes.
     */
    private BookingChooseAdapter bookingChooseNailOffOptionAdapter = null;
    private BookingChooserCustomAdapter bookingChooseNailType = null;
    private BookingChooseAdapter bookingChooseNailLenght = null;
    private BookingChooseAdapter bookingChooseAddNailLenght = null;
    private BookingChooseAdapter bookingChooseNailList = null;
    /**
     * Set by whichever getArea request init issued. areaClick and selectOtherShop read it, and
     * both just find no shops while it is still null.
     */
    private BookingAreaResult _bookingAreaResult = null;
    private BookingTimeResult _bookingTimeResult = null;
    /**
     * Assigned only at the end of selectShop's junior-price checks. updateCalendar, checkBooking
     * and transitToBookingConfirmScreen call methods on it without a null test, so a shop must be
     * selected before any calendar or booking step runs.
     */
    public BookingAreaShop bookingAreaShop = null;
    private BookingNailListResult _bookingNailListResult = null;
    private BookingTimeItem _bookingTimeItem = null;
    /**
     * Records whether the current shop supports the selected service range. Both the menu listener
     * and selectShop recompute it with the same position rules.
     */
    private boolean isMatchShopAndService = false;
    /**
     * The three origin flags are set in onCreate, with from_shop_detail checked first, and
     * transitToBookingConfirmScreen turns them into the "booking_type" extra. selectOtherShop also
     * sets isFromShopDetailPage briefly to suppress the shop alert.
     */
    private boolean isFromShopDetailPage = false;
    private boolean isFromDesign = false;
    private boolean isFromNoNail = false;
    @BindView(R.id.rlt_header_stick_wraper)
    RelativeLayout rltHeaderStickWraper;

    @BindView(R.id.layoutGroupCalendar)
    LinearLayout layoutGroupCalendar;
    @BindView(R.id.tv_error_message_service)
    TextView tvErrorMessageService;
    @BindView(R.id.tv_error_message_shop)
    TextView tvErrorMessageShop;

    /**
     * True while the service/shop mismatch messages are visible. The menu listener uses it to
     * decide whether to show an alert, whose dismissal reloads the calendar, instead of reloading
     * at once.
     */
    private boolean isShowingErrorMessage = false;

    /**
     * The order being built. init replaces a null value with an empty NailDetailResult, so from
     * then on listeners can write into its body without creating it.
     */
    public NailDetailResult nailDetailResult = null;
    /**
     * Comes from the "nail_detail_first_order" extra. A non-null value switches selectShop into
     * the two-order path, where both nails are priced together.
     */
    private NailDetailResult mNailDetailResultFirstOrder = null;
    /**
     * Copied from selectShop's isUpdateNailList argument. When true, updateCalendar adds
     * is_new_order and possibly nail_id to the request. A failed calendar request clears it.
     */
    private boolean isUserClick = false;
    /**
     * Copied from the isJunior flag of the latest successful getNailDetail. It is written into
     * each order body whose price is replaced by a ConstantsUtil amount.
     */
    private boolean isNailFlap = false;

    /**
     * Passed to the menu adapter when the adapter is built. selectShop later replaces the
     * adapter's list through updateNotHighLightList.
     */
    private int[] notHighLightList;
    private BookingConfigResult _bookingConfigResult = null;

    /**
     * Static handle used in edit-time mode. When the intent has "edit_time" and this is non-null,
     * checkBooking finishes this screen and calls updateDateTimeAndService on it instead of
     * pushing a new confirm screen.
     */
    public static BookingConfirmActivity sBookingConfirmActivity;

    /**
     * The ObservableScrollView root. It anchors every Snackbar and is the view smoothScrollTo
     * moves after a calendar load.
     */
    private View rootView = null;

    /**
     * lnlHeaderWrapper is the real calendar header. imgStickHeader shows a bitmap copy of it.
     * mBmitmapHeaderCalender keeps that copy so it can be recycled before the next snapshot
     * replaces it.
     */
    private LinearLayout lnlHeaderWrapper = null;
    private ImageView imgStickHeader = null;
    private Bitmap mBmitmapHeaderCalender;


    /**
     * Sets up views and scroll callbacks, then either runs init at once or defers it until the
     * shop-detail alert is dismissed. Afterwards it records which screen opened this one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_booking);
        ButterKnife.bind(this);

        // Clears the static prices a previous booking may have left. Later code applies a
        // discounted price only when these are non-zero, and only getNailDetail sets them again.
        ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT = 0;
        ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT2 = 0;


        // These day-column views are looked up by hand, not bound by ButterKnife. This must happen
        // before createListLayout, which copies the references into its lists.
        layoutCalendar = (LinearLayout) findViewById(R.id.layoutCalendar);
        layoutMon = (LinearLayout) findViewById(R.id.layoutMon);
        layoutTue = (LinearLayout) findViewById(R.id.layoutTue);
        layoutWed = (LinearLayout) findViewById(R.id.layoutWed);
        layoutThu = (LinearLayout) findViewById(R.id.layoutThu);
        layoutFri = (LinearLayout) findViewById(R.id.layoutFri);
        layoutSat = (LinearLayout) findViewById(R.id.layoutSat);
        layoutSun = (LinearLayout) findViewById(R.id.layoutSun);

        txtMon = (TextView) findViewById(R.id.txtMon);
        txtTue = (TextView) findViewById(R.id.txtTue);
        txtWed = (TextView) findViewById(R.id.txtWed);
        txtThu = (TextView) findViewById(R.id.txtThu);
        txtFri = (TextView) findViewById(R.id.txtFri);
        txtSat = (TextView) findViewById(R.id.txtSat);
        txtSun = (TextView) findViewById(R.id.txtSun);

        txtDate1 = (TextView) findViewById(R.id.tv_date_1);
        txtDate2 = (TextView) findViewById(R.id.tv_date_2);
        txtDate3 = (TextView) findViewById(R.id.tv_date_3);
        txtDate4 = (TextView) findViewById(R.id.tv_date_4);
        txtDate5 = (TextView) findViewById(R.id.tv_date_5);
        txtDate6 = (TextView) findViewById(R.id.tv_date_6);
        txtDate7 = (TextView) findViewById(R.id.tv_date_7);

        // Builds the column lists used by updateCalendar's success callback. With the fields still
        // unset, the lists would hold nulls.
        createListLayout();

        //Observable Scroll View
        rootView = findViewById(R.id.sv_rootView);
        ((ObservableScrollView) rootView).setScrollViewCallbacks(this);

        lnlHeaderWrapper = (LinearLayout) findViewById(R.id.layout_header_calendar);
        imgStickHeader = (ImageView) findViewById(R.id.img_stick_header);

        // When coming from shop detail, init is not called here: showAlertWhenComeFromShopDetail
        // calls it from the dialog's dismiss listener. No requests or spinner listeners exist
        // until the user closes that alert.
        if (getIntent().getBooleanExtra("from_shop_detail", false)) {
            isFromShopDetailPage = true;
            showAlertWhenComeFromShopDetail(getIntent().getBooleanExtra("from_shop_detail_is_plus", false));
        } else {
            init();
        }

        // The first true flag in this chain wins. If several extras are set, from_shop_detail
        // takes priority over from_select_design, which takes priority over from_booking_no_nail.
        if (getIntent().getBooleanExtra("from_shop_detail", false)) {
            isFromShopDetailPage = true;
        } else if (getIntent().getBooleanExtra("from_select_design", false)) {
            isFromDesign = true;
        } else if (getIntent().getBooleanExtra("from_booking_no_nail", false)) {
            isFromNoNail = true;
        }

    }

    /**
     * Reads the intent extras to decide which panels to hide, fills the nail summary, starts the
     * area request and wires every spinner listener. It then starts the config request that fills
     * the spinners, and registers pre-draw listeners that measure the day columns.
     */
    private void init() {
        if (getIntent().getExtras() != null) {

            // A first-order extra means this is the second screen of a two-nail order. The first
            // result is kept for selectShop's combined pricing, and the gallery buttons are
            // hidden.
            if (getIntent().hasExtra("nail_detail_first_order")) {
                mNailDetailResultFirstOrder = (NailDetailResult) getIntent().getSerializableExtra("nail_detail_first_order");
                findViewById(R.id.layoutGroupButtonGallery).setVisibility(View.GONE);
            }

            if (getIntent().hasExtra("edit_time_with_hand_foot_service")) {
                findViewById(R.id.layoutGroupChooseMenu).setVisibility(View.GONE);
            }

            if (getIntent().getExtras().getBoolean("edit_time")) {
                findViewById(R.id.layoutGroupButtonGallery).setVisibility(View.GONE);
            }

            if (getIntent().getExtras().getBoolean("type_booking_no_nail")) {
                ((TextView) findViewById(R.id.txtBookingName)).setText(getString(R.string.title_booking_no_nail));
                findViewById(R.id.layoutGroupButtonGallery).setVisibility(View.GONE);
                findViewById(R.id.layoutGroupBooking).setVisibility(View.GONE);
            }

            // With a nail result passed in, the summary panel is filled and the area request
            // carries nail or order parameters. Without one, the summary panel is hidden and the
            // area request has no parameters.
            if (getIntent().getExtras().getSerializable("NailDetailResult") != null) {
                nailDetailResult = (NailDetailResult) getIntent().getExtras().getSerializable("NailDetailResult");

                // On the first pass of a hand-and-foot order, a result whose hfSection is 2 is
                // replaced by the first-order result. On the "order_second_nail" pass the passed
                // result is kept.
                if (getIntent().hasExtra("order_hand_foot")) {
                    if (!getIntent().hasExtra("order_second_nail")) {
                        if (nailDetailResult.getNailDetailBody().getHfSection() == 2) {
                            nailDetailResult = mNailDetailResultFirstOrder;
                        }
                    }
                }

                TextView txtTitleServiceOption = (TextView) findViewById(R.id.txt_title_service_option);

                if (!getIntent().getBooleanExtra("order_from_shop", false)) {
                    txtTitleServiceOption.setVisibility(View.VISIBLE);
                }

                // An hfSection of 1 picks the hand-option title. Every other value, including 0
                // and 3, picks the foot-option title.
                if (nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                    txtTitleServiceOption.setText(getString(R.string.txt_title_hand_order_option));
                } else {
                    txtTitleServiceOption.setText(getString(R.string.txt_title_foot_order_option));
                }

                // nail_id and order_id are exclusive. For example, id 12 with no order id sends
                // {nail_id:"12"}, while any non-null order id sends only order_id. An id of 0 with
                // no order id sends an empty map.
                HashMap<String, String> parameters = new HashMap<String, String>();
                if (nailDetailResult.getNailDetailBody().getId() > 0 && nailDetailResult.getNailDetailBody().getOrderId() == null) {
                    parameters.put("nail_id", "" + nailDetailResult.getNailDetailBody().getId());
                }
                if (nailDetailResult.getNailDetailBody().getOrderId() != null) {
                    parameters.put("order_id", "" + nailDetailResult.getNailDetailBody().getOrderId());
                }
                getFastNailApplication().getFastNailService().getArea(parameters, new FastNailCallback<BookingAreaResult>(getParent()) {
                    @Override
                    public void success(BookingAreaResult bookingAreaResult, Response response) {
                        super.success(bookingAreaResult, response);

                        _bookingAreaResult = bookingAreaResult;

                        // Shop ids are compared as strings, so a shopId of "7" matches a shop
                        // whose numeric id is 7. Without a shopId the area result is only stored,
                        // and the user picks a shop later through areaClick.
                        if (nailDetailResult.getNailDetailBody().getShopId() != null) {
                            if (_bookingAreaResult != null && _bookingAreaResult.getBookingAreaBody().getBookingAreaList() != null) {
                                Boolean isStop = false;
                                for (int i = 0; i < _bookingAreaResult.getBookingAreaBody().getBookingAreaList().size(); i++) {
                                    BookingArea bookingArea = _bookingAreaResult.getBookingAreaBody().getBookingAreaList().get(i);
                                    for (int j = 0; j < bookingArea.getBookingAreaShopList().size(); j++) {
                                        final BookingAreaShop bookingAreaShop = bookingArea.getBookingAreaShopList().get(j);
                                        if (nailDetailResult.getNailDetailBody().getShopId().equals("" + bookingAreaShop.getId())) {
                                            // Wait for the booking config before selecting the shop
                                            Handler handler = new Handler();
                                            // Retries every 500 ms until the config flag is set.
                                            // count is an instance field that is never reset, so
                                            // all such runnables together get at most 20 retries,
                                            // about ten seconds. After that the shop is never
                                            // selected automatically.
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (count < 20) {
                                                        if (isFinishAPIgetConfig) {
                                                            selectShop(bookingAreaShop, false);
                                                        } else {
                                                            count++;
                                                            handler.postDelayed(this, 500);
                                                        }
                                                    }
                                                }
                                            });
                                            // isStop carries the inner break out to the outer
                                            // loop, so only the first matching shop across all
                                            // areas is selected.
                                            isStop = true;
                                            break;
                                        }
                                    }
                                    if (isStop) {
                                        break;
                                    }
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

                final EditText txtProblem = (EditText) findViewById(R.id.txtProblem);
                EditText txtRequest = (EditText) findViewById(R.id.txtRequest);

                // The problem and request texts are prefilled only when non-null. updateData and
                // checkBooking later copy the edited texts back into the body.
                if (nailDetailResult.getNailDetailBody().getNailProblem() != null) {
                    txtProblem.setText(nailDetailResult.getNailDetailBody().getNailProblem());
                }

                if (nailDetailResult.getNailDetailBody().getNailRequest() != null) {
                    txtRequest.setText(nailDetailResult.getNailDetailBody().getNailRequest());
                }

                final ImageView imageView = (ImageView) findViewById(R.id.image);
                final ProgressBar loading = (ProgressBar) findViewById(R.id.loading);

                TextView txtPhotoCd = (TextView) findViewById(R.id.txtPhotoCd);
                TextView txtReservationDate = (TextView) findViewById(R.id.txtReservationDate);
                // The info group is hidden only when there is neither a reservation date nor a
                // name. A date of 0 means there is no date.
                if (nailDetailResult.getNailDetailBody().getReservationDate() == 0 && nailDetailResult.getNailDetailBody().getName() == null) {
                    findViewById(R.id.layoutGroupInfo).setVisibility(View.GONE);
                } else {
                    if (nailDetailResult.getNailDetailBody().getReservationDate() != 0) {
                        // Builds a month/day/weekday/time pattern from localized suffix strings,
                        // using the Japanese locale and the app's time zone. The stored value is
                        // in seconds, and the 1000L factor makes the multiplication long so large
                        // second counts do not overflow int.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM" + getString(R.string.title_month) + "dd" + getString(R.string.title_day) + "(E) HH:mm", Locale.JAPAN);
                        dateFormat.setTimeZone(FastNailApplication.TIME_ZONE);
                        String date = dateFormat.format(new Date(nailDetailResult.getNailDetailBody().getReservationDate() * 1000L));
                        txtReservationDate.setText(date);
                        txtReservationDate.getPaint().setFakeBoldText(true);
                    } else {
                        txtReservationDate.setVisibility(View.GONE);
                    }
                    if (nailDetailResult.getNailDetailBody().getName() != null) {
                        TextView txtShopName = (TextView) findViewById(R.id.txtShopName);
                        txtShopName.setText(nailDetailResult.getNailDetailBody().getName());
                    }
                }
                txtPhotoCd.setText("" + nailDetailResult.getNailDetailBody().getPhotoCd());

                TextView txtDesign = (TextView) findViewById(R.id.txtDesign);
                TextView txtColor = (TextView) findViewById(R.id.txtColor);
                TextView txtPrice = (TextView) findViewById(R.id.txtPrice);
                // Shows the price plus tax, for example 5000 + 500 giving convertMoney(5500). A
                // later getNailDetail success overwrites this text with its own figure.
                txtPrice.setText(getString(R.string.title_home_price)
                        + ConvertString.convertMoney(nailDetailResult.getNailDetailBody().getPrice() + nailDetailResult.getNailDetailBody().getTaxPrice()));

                // Joins design names with "/", for example ["A","B"] gives "A/B". The separator
                // depends on whether the text so far is empty, so a leading empty name adds no
                // slash. If the joined text is empty, the design row is hidden.
                if (nailDetailResult.getNailDetailBody().getNailDetailDesignsList() != null) {
                    String txtDesigns = "";
                    for (int i = 0; i < nailDetailResult.getNailDetailBody().getNailDetailDesignsList().size(); i++) {
                        if (txtDesigns.length() == 0) {
                            txtDesigns += nailDetailResult.getNailDetailBody().getNailDetailDesignsList().get(i).getName();
                        } else {
                            txtDesigns += "/" + nailDetailResult.getNailDetailBody().getNailDetailDesignsList().get(i).getName();
                        }
                    }
                    if (txtDesigns.length() > 0) {
                        txtDesign.setText(txtDesigns);
                    } else {
                        findViewById(R.id.layoutDesign).setVisibility(View.GONE);
                    }


                } else {
                    findViewById(R.id.layoutDesign).setVisibility(View.GONE);
                }

                // Same joining rule as for designs: an empty list or all-empty names hides the
                // color row.
                if (nailDetailResult.getNailDetailBody().getNailDetailColorsList() != null) {
                    String txtColors = "";
                    for (int i = 0; i < nailDetailResult.getNailDetailBody().getNailDetailColorsList().size(); i++) {
                        if (txtColors.length() == 0) {
                            txtColors += nailDetailResult.getNailDetailBody().getNailDetailColorsList().get(i).getName();
                        } else {
                            txtColors += "/" + nailDetailResult.getNailDetailBody().getNailDetailColorsList().get(i).getName();
                        }
                    }
                    if (txtColors.length() > 0) {
                        txtColor.setText(txtColors);
                    } else {
                        findViewById(R.id.layoutColor).setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.layoutColor).setVisibility(View.GONE);
                }

                // NO_CACHE makes Picasso skip its cached copy and fetch the image again. The
                // progress bar is hidden whether the load succeeds or fails.
                Picasso.with(BookingActivity.this)
                        .load(nailDetailResult.getNailDetailBody().getImageUrl())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(imageView, new com.squareup.picasso.Callback.EmptyCallback() {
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
                // With extras but no nail result, the nail summary group is hidden and all areas
                // are requested with no parameters, so no shop is auto-selected.
                findViewById(R.id.layoutGroupBooking).setVisibility(View.GONE);

                HashMap<String, String> parameters = new HashMap<String, String>();
                getFastNailApplication().getFastNailService().getArea(parameters, new FastNailCallback<BookingAreaResult>(getParent()) {
                    @Override
                    public void success(BookingAreaResult bookingAreaResult, Response response) {
                        super.success(bookingAreaResult, response);

                        _bookingAreaResult = bookingAreaResult;
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                        super.failure(error);
                    }
                });
            }
        } else {
            // With no extras at all, the same parameterless area request runs. checkIsNoNail is
            // then false too, so the service menu below is hidden.
            findViewById(R.id.layoutGroupBooking).setVisibility(View.GONE);

            HashMap<String, String> parameters = new HashMap<String, String>();
            getFastNailApplication().getFastNailService().getArea(parameters, new FastNailCallback<BookingAreaResult>(getParent()) {
                @Override
                public void success(BookingAreaResult bookingAreaResult, Response response) {
                    super.success(bookingAreaResult, response);

                    _bookingAreaResult = bookingAreaResult;
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                    super.failure(error);
                }
            });
        }

        if (nailDetailResult == null) {
            nailDetailResult = new NailDetailResult();
            NailDetailBody nailDetailBody = new NailDetailBody();
            nailDetailResult.setNailDetailBody(nailDetailBody);
        }
        // The service menu is shown only for no-nail bookings. For all other bookings, the block
        // below chooses between the "order next" row and the area row.
        if (!checkIsNoNail()) {
            findViewById(R.id.layoutGroupChooseMenu).setVisibility(View.GONE);
        }
        if (!checkIsNoNail()) {

            // On the first pass of a hand-and-foot order, the user sees "order next", which leads
            // to orderNextClick, instead of the shop picker. The second pass, marked by
            // "order_second_nail", shows the shop picker.
            if (getIntent().hasExtra("order_hand_foot")) {
                if (getIntent().hasExtra("order_second_nail")) {
                    findViewById(R.id.rlOrderNext).setVisibility(View.GONE);
                    findViewById(R.id.rlArea).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.rlOrderNext).setVisibility(View.VISIBLE);
                    findViewById(R.id.rlArea).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.rlOrderNext).setVisibility(View.GONE);
                findViewById(R.id.rlArea).setVisibility(View.VISIBLE);
            }
        }

        final Spinner spinnerChooseNailOffOption = (Spinner) findViewById(R.id.spinnerChooseNailOffOption);

        // The switch has only a default case, so every position, including the placeholder 0, runs
        // the same body.
        spinnerChooseMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
                switch (position) {
                    default:
                        String moduleExpected = BookingActivity.this.getString(R.string.repro_title_booking);
                        Repro.track(moduleExpected + " " + getString(R.string.repro_action_choose_menu_click));
                        bookingChooseMenuAdapter.setSelectedPosition(position);
                        spinnerChooseMenu.setBackgroundResource(R.drawable.background_booking_select_nail);

                        //Set booking config id
                        if (nailDetailResult != null) {
                            // The spinner gets its adapter only inside the config success
                            // callback, so by the time this fires _bookingConfigResult is set. The
                            // id at the same position as the chosen name becomes the service id.
                            nailDetailResult.getNailDetailBody().setServiceId("" + _bookingConfigResult.getBookingConfig().getOrderServiceListId().get(position));
                            nailDetailResult.getNailDetailBody().setServiceName(bookingChooseMenuAdapter.getValueName());
                        }
                        // Rewrites the nail-off labels for the new service. For the nail service,
                        // and for a nail with an image and hfSection 1, entries priced at
                        // title_booking_price_value show the plain title_nail_off text. Otherwise
                        // they show "name   price".
                        if (bookingChooseNailOffOptionAdapter != null && _bookingConfigResult != null) {
                            boolean isFix = false;

                            if (bookingChooseMenuAdapter.getValueName().equals(getString(R.string.title_booking_nail_service))) {
                                isFix = false;
                                for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); i++) {
                                    if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals(getString(R.string.title_booking_price_value))) {
                                        bookingChooseNailOffOptionAdapter.values[i] = getString(R.string.title_nail_off);
                                    }
                                }
                                bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                            } else if (nailDetailResult != null) {
                                if (nailDetailResult.getNailDetailBody().getImageUrl() == null) {
                                    isFix = false;
                                } else {
                                    if (nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                                        isFix = true;
                                    } else {
                                        isFix = false;
                                    }
                                }

                                if (isFix) {
                                    for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); i++) {
                                        if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals(getString(R.string.title_booking_price_value))) {
                                            bookingChooseNailOffOptionAdapter.values[i] = getString(R.string.title_nail_off);
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); i++) {
                                        if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals(getString(R.string.title_booking_price_value))) {
                                            bookingChooseNailOffOptionAdapter.values[i] = _bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i) + "   " + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i);
                                        }
                                    }
                                }
                                bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); i++) {
                                    if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals(getString(R.string.title_booking_price_value))) {
                                        bookingChooseNailOffOptionAdapter.values[i] = _bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i) + "   " + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i);
                                    }
                                }
                                bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                            }

                            // A shop whose getIsPlus is 1 turns the first label containing the
                            // no-price text into title_nail_off. Other shops restore the first
                            // label containing title_nail_off. Only one entry changes, because of
                            // the break.
                            if (bookingAreaShop != null) {
                                if (bookingAreaShop.getIsPlus() == 1) {
                                    String[] hashMap = bookingChooseNailOffOptionAdapter.getValues();
                                    for (int j = 0; j < hashMap.length; j++) {
                                        if (hashMap[j].contains(getResources().getString(R.string.title_nail_off_no_price))) {
                                            bookingChooseNailOffOptionAdapter.setValue(j, getResources().getString(R.string.title_nail_off));
                                            bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                } else {
                                    String[] hashMap = bookingChooseNailOffOptionAdapter.getValues();
                                    for (int j = 0; j < hashMap.length; j++) {
                                        if (hashMap[j].contains(getResources().getString(R.string.title_nail_off))) {
                                            bookingChooseNailOffOptionAdapter.restoreValue(j);
                                            bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }
                            }

                            // Setting the adapter again and reselecting the saved position makes
                            // the spinner redraw the edited labels.
                            spinnerChooseNailOffOption.setAdapter(bookingChooseNailOffOptionAdapter);
                            spinnerChooseNailOffOption.setSelection(bookingChooseNailOffOptionAdapter.getSelectedPosition(), true);

                        }

                        if (position == 0) {
                            spinnerChooseMenu.setBackgroundResource(R.drawable.background_booking_choose);
                        }

                        // Checks compatibility only once a shop is chosen. Positions up to 5 suit
                        // every shop and reload the calendar. Positions 6–7 need getIsLoco or
                        // getIsPlus to be 1. Higher positions need getIsPlus to be 1 and show the
                        // nailist chooser. A mismatch shows the error and returns without
                        // reloading.
                        if (bookingAreaShop != null) {
                            findViewById(R.id.layoutChooseNailList).setVisibility(View.GONE);

                            if (spinnerChooseMenu.getSelectedItemPosition() <= 5) {
                                isMatchShopAndService = false;
                                setErrorMessage(false);
                                reloadCalendar();
                            } else if (spinnerChooseMenu.getSelectedItemPosition() >= 6 && spinnerChooseMenu.getSelectedItemPosition() <= 7) {
                                if (bookingAreaShop.getIsLoco() == 1 || bookingAreaShop.getIsPlus() == 1) {
                                    isMatchShopAndService = true;

                                    // When a mismatch was on screen and is now resolved, an alert
                                    // is shown. Its OK and dismiss handlers call reloadCalendar,
                                    // so no reload happens here.
                                    if (isShowingErrorMessage) {
                                        showAlertWhenSelectService(false);
                                    }
                                    setErrorMessage(false);
                                } else {
                                    isMatchShopAndService = false;
                                    setErrorMessage(true);
                                    return;
                                }
                            } else {
                                if (bookingAreaShop.getIsPlus() == 1) {
                                    isMatchShopAndService = true;
                                    findViewById(R.id.layoutChooseNailList).setVisibility(View.VISIBLE);
                                    setErrorMessage(false);
                                    if (isShowingErrorMessage) {
                                        showAlertWhenSelectService(true);
                                    } else {
                                        reloadCalendar();
                                    }
                                } else {
                                    isMatchShopAndService = false;
                                    setErrorMessage(true);
                                    return;
                                }
                            }
                        }

                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });
        // Stores the chosen nail-off option in the body. Prices and labels are looked up by the
        // same position in the config's parallel lists.
        spinnerChooseNailOffOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
                switch (position) {
                    default:
                        String moduleExpected = BookingActivity.this.getString(R.string.repro_title_booking);
                        Repro.track(moduleExpected + " " + getString(R.string.repro_action_choose_nail_option_click));
                        bookingChooseNailOffOptionAdapter.setSelectedPosition(position);
                        if (position > 0) {
                            spinnerChooseNailOffOption.setBackgroundResource(R.drawable.background_booking_select_nail);

                            //Set booking config data
                            if (nailDetailResult != null) {
                                // The position itself is saved as the id string. The config
                                // callback later parses it back with Integer.parseInt to restore
                                // the selection.
                                nailDetailResult.getNailDetailBody().setNailOffId("" + position);
                            }
                        } else {
                            spinnerChooseNailOffOption.setBackgroundResource(R.drawable.background_booking_choose);
                        }
                        if (nailDetailResult != null && _bookingConfigResult != null) {
                            // isSetDefault is true when the selected label is the plain
                            // title_nail_off text and the service is not the nail service. In that
                            // case the price is forced to 0 and title_nail_off2 is used as the
                            // label.
                            boolean isSetDefault = false;
                            if (getString(R.string.title_nail_off).equals(bookingChooseNailOffOptionAdapter.getValueName())) {
                                isSetDefault = true;
                            }
                            if (bookingChooseMenuAdapter != null && bookingChooseMenuAdapter.getValueName().equals(getString(R.string.title_booking_nail_service))) {
                                isSetDefault = false;
                            }
                            if (!isSetDefault) {
                                nailDetailResult.getNailDetailBody().setNailOffPrice(_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueList().get(position));
                                nailDetailResult.getNailDetailBody().setNailOffPriceNoTax(_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueNoTaxList().get(position));

                                // The label stored in the body puts the price on a second line,
                                // except when the price text is "---" or empty, in which case only
                                // the option name is stored.
                                if (!_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(position).equals("---") && !_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(position).equals("")) {
                                    nailDetailResult.getNailDetailBody().setNailOff(_bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(position) + "\n" + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(position));
                                } else {
                                    nailDetailResult.getNailDetailBody().setNailOff(_bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(position));
                                }
                            } else {
                                nailDetailResult.getNailDetailBody().setNailOffPrice(0);
                                nailDetailResult.getNailDetailBody().setNailOffPriceNoTax(0);
                                nailDetailResult.getNailDetailBody().setNailOff(getString(R.string.title_nail_off2));
                            }
                        }

                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });
        final Spinner spinnerChooseNailType = (Spinner) findViewById(R.id.spinnerChooseNailType);
        // Records the nail type in the body. The static selectedPos is shared by every
        // BookingChooserCustomAdapter, which is why onDestroy puts it back to 0.
        spinnerChooseNailType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
                String moduleExpected = BookingActivity.this.getString(R.string.repro_title_booking);
                Repro.track(moduleExpected + " " + getString(R.string.repro_action_choose_nail_type_click));
                bookingChooseNailType.setSelectedPosition(position);
                if (position > 0) {
                    spinnerChooseNailType.setBackgroundResource(R.drawable.background_booking_select_nail);

                    //Set booking data
                    BookingChooserCustomAdapter.selectedPos = position;

                    if (nailDetailResult != null) {
                        nailDetailResult.getNailDetailBody().setNailType(bookingChooseNailType.getValueName());
                        nailDetailResult.getNailDetailBody().setNailTypeId("" + position);
                    }
                } else {
                    spinnerChooseNailType.setBackgroundResource(R.drawable.background_booking_choose);
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });

        Spinner spinnerChooseNailLenght = (Spinner) findViewById(R.id.spinnerChooseNailLenght);
        // Position 0 is the placeholder. It only resets the background and leaves any earlier
        // length in the body.
        spinnerChooseNailLenght.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
                String moduleExpected = BookingActivity.this.getString(R.string.repro_title_booking);
                Repro.track(moduleExpected + " " + getString(R.string.repro_action_choose_nail_lenght_click));
                bookingChooseNailLenght.setSelectedPosition(position);
                if (position > 0) {
                    spinnerChooseNailLenght.setBackgroundResource(R.drawable.background_booking_select_nail);
                } else {
                    spinnerChooseNailLenght.setBackgroundResource(R.drawable.background_booking_choose);
                }
                if (position > 0) {
                    if (nailDetailResult != null) {
                        nailDetailResult.getNailDetailBody().setNailLenght(bookingChooseNailLenght.getValueName());
                        nailDetailResult.getNailDetailBody().setNailLenghtId("" + position);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });

        Spinner spinnerChooseAddNailLenght = (Spinner) findViewById(R.id.spinnerChooseAddNailLenght);
        // Stores the added-length id, price and label. Prices come from the tax and no-tax value
        // lists at the same position, and the label follows the same "---"/empty rule as nail-off.
        spinnerChooseAddNailLenght.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
                bookingChooseAddNailLenght.setSelectedPosition(position);
                if (position > 0) {
                    spinnerChooseAddNailLenght.setBackgroundResource(R.drawable.background_booking_select_nail);
                } else {
                    spinnerChooseAddNailLenght.setBackgroundResource(R.drawable.background_booking_choose);
                }
                if (position > 0) {
                    if (nailDetailResult != null) {
                        nailDetailResult.getNailDetailBody().setNailAddLenghtId("" + position);
                    }
                }


                if (position > 0) {
                    if (nailDetailResult != null) {
                        if (_bookingConfigResult != null) {
                            // The null check covers only the price lookups. The label lookup just
                            // below reads _bookingConfigResult directly, relying on the adapter
                            // existing only after the config loaded.
                            nailDetailResult.getNailDetailBody().setNailAddLenghtPrice(_bookingConfigResult.getBookingConfig().getOrderNNailAddLengthPriceValueList().get(position));
                            nailDetailResult.getNailDetailBody().setNailAddLenghtPriceNoTax(_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPriceValueNoTaxList().get(position));
                        }

                        if (!_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(position).equals("---") && !_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(position).equals("")) {
                            nailDetailResult.getNailDetailBody().setNailAddLenght(_bookingConfigResult.getBookingConfig().getOrderNailAddLengthList().get(position) + "\n" + _bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(position));
                        } else {
                            nailDetailResult.getNailDetailBody().setNailAddLenght(_bookingConfigResult.getBookingConfig().getOrderNailAddLengthList().get(position));
                        }
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });

        final Spinner spinnerChooseNailList = (Spinner) findViewById(R.id.spinnerChooseNailList);

        final ImageView imageAvatar = (ImageView) findViewById(R.id.imageAvatar);
        final BookingActivity context = this;
        // Stores the chosen nailist and shows their avatar. updateNailList prepends a placeholder
        // entry, so spinner position p maps to list index p−1; for example, position 3 reads index
        // 2. Every selection then reloads the calendar so it can filter by nailist.
        spinnerChooseNailList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
                bookingChooseNailList.setSelectedPosition(position);
                if (position > 0) {
                    spinnerChooseNailList.setBackgroundResource(R.drawable.background_booking_select_nail);
                } else {
                    spinnerChooseNailList.setBackgroundResource(R.drawable.background_booking_choose);
                }
                if (_bookingNailListResult != null && position > 0) {
                    if (nailDetailResult != null) {
                        nailDetailResult.getNailDetailBody().setNailerName(_bookingNailListResult.getBookingNailLists().get(position - 1).getName());
                        nailDetailResult.getNailDetailBody().setNailistId("" + _bookingNailListResult.getBookingNailLists().get(position - 1).getId());
                    }

                    // The avatar is shown only for a non-empty URL. Position 0 just clears the
                    // image drawable and leaves the view's visibility as it was.
                    if (_bookingNailListResult.getBookingNailLists().get(position - 1).getImageUrl() != null && _bookingNailListResult.getBookingNailLists().get(position - 1).getImageUrl().length() > 0) {
                        imageAvatar.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(_bookingNailListResult.getBookingNailLists().get(position - 1).getImageUrl())
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(imageAvatar, new com.squareup.picasso.Callback.EmptyCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError() {
                                    }
                                });
                    } else {
                        imageAvatar.setVisibility(View.GONE);
                    }


                } else {
                    imageAvatar.setImageDrawable(null);
                }

                // This spinner only gets an adapter inside updateNailList, which runs after a shop
                // is stored, so bookingAreaShop is set when updateCalendar reads it.
                updateCalendar(null);

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });

        // Shows the loading overlay on the parent activity until the config request finishes. Both
        // success and failure hide it.
        Loading.show(getParent(), getResources().getString(R.string.loading));
        getFastNailApplication().getFastNailService().bookingConfig(new FastNailCallback<BookingConfigResult>(getParent()) {
            @Override
            public void success(BookingConfigResult bookingConfigResult, Response response) {
                super.success(bookingConfigResult, response);
                _bookingConfigResult = bookingConfigResult;

                // The menu labels come straight from the config's service list, in order, so a
                // spinner position is also an index into the service id list.
                String[] itemsMenu = new String[_bookingConfigResult.getBookingConfig().getOrderServiceList().size()];
                for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderServiceList().size(); i++) {
                    itemsMenu[i] = _bookingConfigResult.getBookingConfig().getOrderServiceList().get(i);
                }
                bookingChooseMenuAdapter = new BookingChooseAdapter(context, itemsMenu, notHighLightList);
                spinnerChooseMenu.setAdapter(bookingChooseMenuAdapter);
                spinnerChooseMenu.setSelection(0, true);
                bookingChooseMenuAdapter.setSelectedPosition(0);

                // Restores a saved service. Its id is looked up in the id list, with an unknown id
                // falling back to index 0, and the name at that index is selected. For example,
                // ids ["0","3","5"] and a saved "5" select index 2. With duplicate names, the last
                // match wins.
                if (nailDetailResult.getNailDetailBody().getNailServiceId() != null) {
                    String nailServiceId = nailDetailResult.getNailDetailBody().getNailServiceId();
                    int index = _bookingConfigResult.getBookingConfig().getOrderServiceListId().indexOf(nailServiceId);
                    if (index < 0) index = 0;
                    String serviceName = _bookingConfigResult.getBookingConfig().getOrderServiceList().get(index);
                    for (int i = 0; i < itemsMenu.length; i++) {
                        if (itemsMenu[i].equals(serviceName)) {
                            spinnerChooseMenu.setSelection(i, true);
                            bookingChooseMenuAdapter.setSelectedPosition(i);
                        }
                    }
                }

                // A price of "---" or empty shows only the option name. Otherwise the label is
                // "name   price", with three spaces, unless the nail has an image, its hfSection
                // is 1 and the price equals title_booking_price_value, which shows title_nail_off
                // instead.
                String[] itemsNailOff = new String[_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size()];
                boolean isFix = false;
                for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); i++) {
                    if (!_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals("---") && !_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals("")) {
                        if (nailDetailResult != null && nailDetailResult.getNailDetailBody().getImageUrl() != null && nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                            if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals(getString(R.string.title_booking_price_value))) {
                                isFix = true;
                            } else {
                                isFix = false;
                            }
                        } else {
                            isFix = false;
                        }
                        if (isFix) {
                            itemsNailOff[i] = getString(R.string.title_nail_off);
                        } else {
                            itemsNailOff[i] = _bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i) + "   " + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i);
                        }
                    } else {
                        itemsNailOff[i] = _bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i);
                    }
                }
                bookingChooseNailOffOptionAdapter = new BookingChooseAdapter(context, itemsNailOff);
                spinnerChooseNailOffOption.setAdapter(bookingChooseNailOffOptionAdapter);
                spinnerChooseNailOffOption.setSelection(0, true);
                bookingChooseNailOffOptionAdapter.setSelectedPosition(0);
                // A saved nailOffId is the string form of a spinner position. A non-numeric value
                // would throw NumberFormatException here, inside the success callback.
                if (nailDetailResult.getNailDetailBody().getNailOffId() != null) {
                    int nailOffId = Integer.parseInt(nailDetailResult.getNailDetailBody().getNailOffId());
                    spinnerChooseNailOffOption.setSelection(nailOffId, true);
                    bookingChooseNailOffOptionAdapter.setSelectedPosition(nailOffId);
                }

                String[] itemsNailType = new String[_bookingConfigResult.getBookingConfig().getOrderNailTypeList().size()];
                for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderNailTypeList().size(); i++) {
                    itemsNailType[i] = _bookingConfigResult.getBookingConfig().getOrderNailTypeList().get(i);
                }
                bookingChooseNailType = new BookingChooserCustomAdapter(context, itemsNailType);
                spinnerChooseNailType.setAdapter(bookingChooseNailType);
                spinnerChooseNailType.setSelection(0, true);
                bookingChooseNailType.setSelectedPosition(0);
                // Restores a saved nail type by position, in the same way as the nail-off option.
                if (nailDetailResult.getNailDetailBody().getNailTypeId() != null) {
                    int nailTypeId = Integer.parseInt(nailDetailResult.getNailDetailBody().getNailTypeId());
                    spinnerChooseNailType.setSelection(nailTypeId, true);
                    bookingChooseNailType.setSelectedPosition(nailTypeId);
                }

                String[] itemsNailLenght = new String[_bookingConfigResult.getBookingConfig().getOrderNailLengthList().size()];
                for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderNailLengthList().size(); i++) {
                    itemsNailLenght[i] = _bookingConfigResult.getBookingConfig().getOrderNailLengthList().get(i);
                }
                bookingChooseNailLenght = new BookingChooseAdapter(context, itemsNailLenght);
                spinnerChooseNailLenght.setAdapter(bookingChooseNailLenght);
                spinnerChooseNailLenght.setSelection(0, true);
                bookingChooseNailLenght.setSelectedPosition(0);
                // Restores a saved nail length by position. A value beyond the list size would
                // fall outside the spinner's range.
                if (nailDetailResult.getNailDetailBody().getNailLenghtId() != null) {
                    int nailLenghtId = Integer.parseInt(nailDetailResult.getNailDetailBody().getNailLenghtId());
                    spinnerChooseNailLenght.setSelection(nailLenghtId, true);
                    bookingChooseNailLenght.setSelectedPosition(nailLenghtId);
                }

                // Added-length labels follow the same "---"/empty rule as the nail-off list,
                // without the isFix substitution.
                String[] itemsAddNailLenght = new String[_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().size()];
                for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().size(); i++) {
                    if (!_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(i).equals("---") && !_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(i).equals("")) {
                        itemsAddNailLenght[i] = _bookingConfigResult.getBookingConfig().getOrderNailAddLengthList().get(i) + "   " + _bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(i);
                    } else {
                        itemsAddNailLenght[i] = _bookingConfigResult.getBookingConfig().getOrderNailAddLengthList().get(i);
                    }
                }
                bookingChooseAddNailLenght = new BookingChooseAdapter(context, itemsAddNailLenght);
                spinnerChooseAddNailLenght.setAdapter(bookingChooseAddNailLenght);
                spinnerChooseAddNailLenght.setSelection(0, true);
                bookingChooseAddNailLenght.setSelectedPosition(0);
                if (nailDetailResult.getNailDetailBody().getNailAddLenghtId() != null) {
                    int nailAddLenghtId = Integer.parseInt(nailDetailResult.getNailDetailBody().getNailAddLenghtId());
                    spinnerChooseAddNailLenght.setSelection(nailAddLenghtId, true);
                    bookingChooseAddNailLenght.setSelectedPosition(nailAddLenghtId);
                }

                // Set only after every adapter exists. The polling runnable in the area callback
                // waits for it before calling selectShop, which uses those adapters.
                isFinishAPIgetConfig = true;

                Loading.hide();
            }

            @Override
            public void failure(RetrofitError error) {
                Loading.hide();
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });


        // Each listener stores its column's width the first time it is measured above 0, and
        // isLoaded keeps later passes from overwriting it. Returning true lets every draw proceed.
        // These widths feed the BookingSize that updateCalendar passes to each row.
        layoutMon.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    boolean isLoaded = false;

                    @Override
                    public boolean onPreDraw() {
                        if (layoutMon.getMeasuredWidth() > 0 && !isLoaded) {
                            WIDTH_MON = layoutMon.getMeasuredWidth();
                            isLoaded = true;
                        }
                        return true;
                    }
                }
        );

        layoutTue.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    boolean isLoaded = false;

                    @Override
                    public boolean onPreDraw() {
                        if (layoutTue.getMeasuredWidth() > 0 && !isLoaded) {
                            WIDTH_TUE = layoutTue.getMeasuredWidth();
                            isLoaded = true;
                        }
                        return true;
                    }
                }
        );

        layoutWed.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    boolean isLoaded = false;

                    @Override
                    public boolean onPreDraw() {
                        if (layoutWed.getMeasuredWidth() > 0 && !isLoaded) {
                            WIDTH_WED = layoutWed.getMeasuredWidth();
                            isLoaded = true;
                        }
                        return true;
                    }
                }
        );

        layoutThu.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    boolean isLoaded = false;

                    @Override
                    public boolean onPreDraw() {
                        if (layoutThu.getMeasuredWidth() > 0 && !isLoaded) {
                            WIDTH_THU = layoutThu.getMeasuredWidth();
                            isLoaded = true;
                        }
                        return true;
                    }
                }
        );

        layoutFri.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    boolean isLoaded = false;

                    @Override
                    public boolean onPreDraw() {
                        if (layoutFri.getMeasuredWidth() > 0 && !isLoaded) {
                            WIDTH_FRI = layoutFri.getMeasuredWidth();
                            isLoaded = true;
                        }
                        return true;
                    }
                }
        );

        layoutFri.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    boolean isLoaded = false;

                    @Override
                    public boolean onPreDraw() {
                        if (layoutFri.getMeasuredWidth() > 0 && !isLoaded) {
                            WIDTH_FRI = layoutFri.getMeasuredWidth();
                            isLoaded = true;
                        }
                        return true;
                    }
                }
        );

        layoutSat.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    boolean isLoaded = false;

                    @Override
                    public boolean onPreDraw() {
                        if (layoutSat.getMeasuredWidth() > 0 && !isLoaded) {
                            WIDTH_SAT = layoutSat.getMeasuredWidth();
                            isLoaded = true;
                        }
                        return true;
                    }
                }
        );

        layoutSun.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    boolean isLoaded = false;

                    @Override
                    public boolean onPreDraw() {
                        if (layoutSun.getMeasuredWidth() > 0 && !isLoaded) {
                            WIDTH_SUN = layoutSun.getMeasuredWidth();

                            // After Sunday's column has been measured, the calendar group is
                            // hidden. It stays hidden until updateCalendar's success or
                            // setErrorMessage(false) shows it again.
                            findViewById(R.id.layoutGroupCalendar).setVisibility(View.GONE);

                            isLoaded = true;
                        }
                        return true;
                    }
                }
        );


    }

    /**
     * Returns true only when extras exist and "type_booking_no_nail" is true. A missing key reads
     * as false.
     */
    public boolean checkIsNoNail() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("type_booking_no_nail")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Showing the error also hides the calendar and the sticky header. Hiding it shows the
     * calendar again but leaves the sticky header to onScrollChanged.
     */
    private void setErrorMessage(boolean isShow) {
        if (isShow) {
            isShowingErrorMessage = true;
            tvErrorMessageService.setVisibility(View.VISIBLE);
            tvErrorMessageShop.setVisibility(View.VISIBLE);
            layoutGroupCalendar.setVisibility(View.GONE);
            rltHeaderStickWraper.setVisibility(View.GONE);
        } else {
            isShowingErrorMessage = false;
            tvErrorMessageService.setVisibility(View.GONE);
            tvErrorMessageShop.setVisibility(View.GONE);
            layoutGroupCalendar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides the junior pricing, stores the shop in the body, adjusts labels and menu highlights,
     * checks service compatibility, and then loads nailists and the calendar. A junior shop with a
     * price over 5000 stops early with an alert, leaving the previous shop in place.
     */
    public void selectShop(BookingAreaShop bookingAreaShop, boolean isUpdateNailList) {

        isUserClick = isUpdateNailList;
        // In the two-order path, a junior shop with both prices at or below 5000 fetches both
        // nails with is_junior 1. The first-order call fills NAILFLAP_DISCOUNT_AMOUNT2 and the
        // other fills NAILFLAP_DISCOUNT_AMOUNT. getNailId is used, parsed as an int, only when
        // both orders have one; otherwise getId is used.
        if (mNailDetailResultFirstOrder != null) {
            if (bookingAreaShop.getIsJunior() == 1
                    && mNailDetailResultFirstOrder.getNailDetailBody().getPrice() <= 5000 && nailDetailResult.getNailDetailBody().getPrice() <= 5000) {
                if (mNailDetailResultFirstOrder.getNailDetailBody().getNailId() != null && nailDetailResult.getNailDetailBody().getNailId() != null) {
                    getNailDetail(Integer.parseInt(mNailDetailResultFirstOrder.getNailDetailBody().getNailId()), true, true);
                    getNailDetail(Integer.parseInt(nailDetailResult.getNailDetailBody().getNailId()), true, false);
                } else {
                    getNailDetail(mNailDetailResultFirstOrder.getNailDetailBody().getId(), true, true);
                    getNailDetail(nailDetailResult.getNailDetailBody().getId(), true, false);
                }
            } else {
                // If either price is above 5000 at a junior shop, for example 4800 and 5200, the
                // choose-another-shop alert is shown and the method returns before the shop is
                // stored.
                if (bookingAreaShop.getIsJunior() == 1
                        && (mNailDetailResultFirstOrder.getNailDetailBody().getPrice() > 5000 || nailDetailResult.getNailDetailBody().getPrice() > 5000)) {
                    showAlertWhenNotJrType(true);
                    return;
                }
                if (mNailDetailResultFirstOrder.getNailDetailBody().getNailId() != null && nailDetailResult.getNailDetailBody().getNailId() != null) {
                    getNailDetail(Integer.parseInt(mNailDetailResultFirstOrder.getNailDetailBody().getNailId()), false, true);
                    getNailDetail(Integer.parseInt(nailDetailResult.getNailDetailBody().getNailId()), false, false);
                } else {
                    getNailDetail(mNailDetailResultFirstOrder.getNailDetailBody().getId(), false, true);
                    getNailDetail(nailDetailResult.getNailDetailBody().getId(), false, false);
                }
            }
        } else {
            // For a single order, a junior shop with a price of 0 fetches the junior detail and
            // shows the alert. Only no-nail bookings continue; they then match the next check too
            // (0 ≤ 5000), so getNailDetail runs a second time.
            if (bookingAreaShop.getIsJunior() == 1 && nailDetailResult.getNailDetailBody().getPrice() == 0) {
                getNailDetail(nailDetailResult.getNailDetailBody().getId(), true, false);
                showAlertWhenNotJrType(true);
                if (!checkIsNoNail()) {
                    return;
                }
            }
            if (bookingAreaShop.getIsJunior() == 1 && nailDetailResult.getNailDetailBody().getPrice() <= 5000) {
                getNailDetail(nailDetailResult.getNailDetailBody().getId(), true, false);
            } else {
                // An over-5000 price at a junior shop shows the alert with false, so its OK button
                // opens the gallery instead of the area dialog.
                if (bookingAreaShop.getIsJunior() == 1 && nailDetailResult.getNailDetailBody().getPrice() > 5000) {
                    showAlertWhenNotJrType(false);
                    return;
                }
                getNailDetail(nailDetailResult.getNailDetailBody().getId(), false, false);
            }
        }


        // The shop is stored only after the junior checks pass. From here on, updateCalendar and
        // checkBooking can read it.
        this.bookingAreaShop = bookingAreaShop;

        findViewById(R.id.layoutChooseNailList).setVisibility(View.GONE);
        if (nailDetailResult != null) {
            nailDetailResult.getNailDetailBody().setShopName(bookingAreaShop.getName());
            nailDetailResult.getNailDetailBody().setShopId("" + bookingAreaShop.getId());

            findViewById(R.id.btnArea).setBackgroundResource(R.drawable.background_booking_select_nail);
        }
        if (this.bookingAreaShop != null) {
            TextView txtSelectShopName = (TextView) findViewById(R.id.txtSelectShopName);
            txtSelectShopName.setText(bookingAreaShop.getName());
        }

        // Unlike the other branch, this one calls getValues without a null test, so it needs the
        // config to have loaded first.
        if (bookingAreaShop.getIsPlus() == 1) {
            String[] hashMap = bookingChooseNailOffOptionAdapter.getValues();
            for (int j = 0; j < hashMap.length; j++) {
                if (hashMap[j].contains(getResources().getString(R.string.title_nail_off_no_price))) {
                    bookingChooseNailOffOptionAdapter.setValue(j, getResources().getString(R.string.title_nail_off));
                    bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {

            if (bookingChooseNailOffOptionAdapter != null) {
                String[] hashMap = bookingChooseNailOffOptionAdapter.getValues();
                for (int j = 0; j < hashMap.length; j++) {
                    if (hashMap[j].contains(getResources().getString(R.string.title_nail_off))) {
                        bookingChooseNailOffOptionAdapter.restoreValue(j);
                        bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        // Shops that are neither loco nor plus get {6, 7}, the two menu positions such shops
        // cannot serve. Every other shop gets {-1}, which matches no position.
        if (bookingChooseMenuAdapter != null) {
            if (bookingAreaShop.getIsLoco() == 1) {
                bookingChooseMenuAdapter.updateNotHighLightList(new int[]{-1});
            } else if (bookingAreaShop.getIsLoco() == 0 && bookingAreaShop.getIsPlus() == 0) {
                bookingChooseMenuAdapter.updateNotHighLightList(new int[]{6, 7});
            } else {
                bookingChooseMenuAdapter.updateNotHighLightList(new int[]{-1});
            }
        }


        // Applies the same position ranges as the menu listener. A mismatch returns early, so
        // neither the nailist list nor the calendar is requested for an incompatible shop.
        if (spinnerChooseMenu.getSelectedItemPosition() <= 5) {
            isMatchShopAndService = false;
            setErrorMessage(false);
        } else if (spinnerChooseMenu.getSelectedItemPosition() >= 6 && spinnerChooseMenu.getSelectedItemPosition() <= 7) {
            if (bookingAreaShop.getIsLoco() == 1 || bookingAreaShop.getIsPlus() == 1) {
                isMatchShopAndService = true;
                setErrorMessage(false);
            } else {
                isMatchShopAndService = false;
                setErrorMessage(true);
                return;
            }
        } else {
            if (bookingAreaShop.getIsPlus() == 1) {
                findViewById(R.id.layoutChooseNailList).setVisibility(View.VISIBLE);
                isMatchShopAndService = true;
                setErrorMessage(false);
            } else {
                isMatchShopAndService = false;
                setErrorMessage(true);
                return;
            }

        }

        // The condition reduces to isSelectShop being true and isFromShopDetailPage being false,
        // so the alert appears only for shops picked in areaClick's dialog. The alert's handlers
        // then call updateNailList.
        if (bookingAreaShop.getIsLoco() == 1) {
            if ((isSelectShop || isFromShopDetailPage) && !isFromShopDetailPage) {
                showAlertWhenSelectShop(false);
            }
        } else if (bookingAreaShop.getIsPlus() == 1) {
            if ((isSelectShop || isFromShopDetailPage) && !isFromShopDetailPage) {
                showAlertWhenSelectShop(true);
            }
        }

        // For plain shops, or for any shop not picked through the area dialog, the nailist list
        // and calendar load immediately. For plus or loco shops picked from the dialog, they wait
        // for the alert above.
        if ((this.bookingAreaShop != null && bookingAreaShop.getIsPlus() != 1 && bookingAreaShop.getIsLoco() != 1) || !isSelectShop) {
            updateNailList();
        }
        // Cleared after each call, so only the selection that directly follows an areaClick counts
        // as a dialog pick.
        isSelectShop = false;
    }

    /**
     * Looks up a shop by id in the cached area result and selects it as a user click. Holding
     * isFromShopDetailPage true during the call suppresses the shop alert. If no shop matches, an
     * empty BookingAreaShop is passed.
     */
    public void selectOtherShop(int shopId) {

        isFromShopDetailPage = true;
        BookingAreaShop bookingAreaShop = new BookingAreaShop();
        if (_bookingAreaResult != null && _bookingAreaResult.getBookingAreaBody().getBookingAreaList() != null) {
            for (int i = 0; i < _bookingAreaResult.getBookingAreaBody().getBookingAreaList().size(); i++) {
                BookingArea bookingArea = _bookingAreaResult.getBookingAreaBody().getBookingAreaList().get(i);
                for (int j = 0; j < bookingArea.getBookingAreaShopList().size(); j++) {
                    BookingAreaShop bookingAreaShopItem = bookingArea.getBookingAreaShopList().get(j);
                    if (bookingAreaShopItem.getId() == shopId) {
                        bookingAreaShop = bookingAreaShopItem;
                        // This break exits only the inner loop. The outer loop keeps scanning, so
                        // if several areas list the same id, the last one found wins.
                        break;
                    }
                }
            }
        }

        selectShop(bookingAreaShop, true);

        isFromShopDetailPage = false;
    }

    /**
     * Copies the two free-text fields into the body. It must run before the body is sent to the
     * confirm screen, as transitToBookingConfirmScreen does.
     */
    public void updateData() {
        EditText txtProblem = (EditText) findViewById(R.id.txtProblem);
        EditText txtRequest = (EditText) findViewById(R.id.txtRequest);

        if (nailDetailResult != null) {
            nailDetailResult.getNailDetailBody().setNailProblem(txtProblem.getText().toString());
            nailDetailResult.getNailDetailBody().setNailRequest(txtRequest.getText().toString());
        }
    }

    /**
     * Checks run in a fixed order: service (no-nail only, skipped for
     * edit_time_with_hand_foot_service), nail off, nail type, nail length. The first one left at
     * position 0 shows a Snackbar and stops. The nail-off, type and length adapters are used
     * without null tests, so the config must have loaded.
     */
    public void checkBooking(BookingTimeItem bookingTimeItem) {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        _bookingTimeItem = bookingTimeItem;

        boolean isNoNail = checkIsNoNail();
        if (isNoNail && bookingChooseMenuAdapter != null && !getIntent().hasExtra("edit_time_with_hand_foot_service")) {
            if (bookingChooseMenuAdapter.getSelectedPosition() == 0) {
                String message = getString(R.string.title_error_no_service);
                Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
                return;
            }
        }

        if (bookingChooseNailOffOptionAdapter.getSelectedPosition() == 0) {
            String message = getString(R.string.title_error_nail_off);
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (bookingChooseNailType.getSelectedPosition() == 0) {
            // With position 0 selected, getValueName presumably returns the placeholder label,
            // which prefixes the error text.
            String message = bookingChooseNailType.getValueName() + getString(R.string.title_nail_type_error);
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (bookingChooseNailLenght.getSelectedPosition() == 0) {
            String message = bookingChooseNailLenght.getValueName() + getString(R.string.title_nail_lenght_error);
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (bookingAreaShop != null) {
            nailDetailResult.getNailDetailBody().setShopId("" + bookingAreaShop.getId());
        }

        if (nailDetailResult != null) {
            // The numeric id is copied into nailId as a string, for example 42 becomes "42".
            nailDetailResult.getNailDetailBody().setNailId("" + nailDetailResult.getNailDetailBody().getId());
        }

        // For plus or loco shops, the nailist id is refreshed from the spinner's current position,
        // using the same p−1 mapping as the nailist listener.
        if (_bookingNailListResult != null) {
            if (bookingAreaShop.getIsPlus() == 1 || bookingAreaShop.getIsLoco() == 1) {
                if (bookingChooseNailList.getSelectedPosition() > 0) {
                    nailDetailResult.getNailDetailBody().setNailistId("" + _bookingNailListResult.getBookingNailLists().get(bookingChooseNailList.getSelectedPosition() - 1).getId());
                }
            }
        }

        if (getIntent().getBooleanExtra("edit_time", false)) {
            if (sBookingConfirmActivity != null) {

                // finish only schedules the close, so the views below can still be read for the
                // free-text fields.
                this.finish();

                EditText txtProblem = (EditText) findViewById(R.id.txtProblem);
                EditText txtRequest = (EditText) findViewById(R.id.txtRequest);
                nailDetailResult.getNailDetailBody().setNailProblem(txtProblem.getText().toString());
                nailDetailResult.getNailDetailBody().setNailRequest(txtRequest.getText().toString());

                // Discounted prices are applied only when a junior fetch set
                // NAILFLAP_DISCOUNT_AMOUNT to a non-zero value, and never for no-nail bookings.
                // The first order, if any, takes NAILFLAP_DISCOUNT_AMOUNT2.
                if (ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT != 0 && !checkIsNoNail()) {
                    if(mNailDetailResultFirstOrder != null){
                        mNailDetailResultFirstOrder.getNailDetailBody().setPrice(ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT2);
                        mNailDetailResultFirstOrder.getNailDetailBody().setIsNailFlap(isNailFlap);
                    }
                    nailDetailResult.getNailDetailBody().setPrice(ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT);
                    nailDetailResult.getNailDetailBody().setIsNailFlap(isNailFlap);
                }

                sBookingConfirmActivity.updateDateTimeAndService(nailDetailResult, bookingTimeItem, bookingAreaShop);
            }
        } else {
            transitToBookingConfirmScreen(isNoNail);
        }
    }

    /**
     * Gathers the texts, origin, points, discounted prices and shop flags into an intent. Any
     * existing BookingConfirmActivity in the parent group is removed before the new one is pushed.
     */
    private void transitToBookingConfirmScreen(boolean isNoNail) {
        updateData();
        Intent intent = new Intent(getParent(), BookingConfirmActivity.class);
        intent.putExtra("edit_time", getIntent().getBooleanExtra("edit_time", false));

        if (getIntent().hasExtra("nail_detail_first_order")) {
            intent.putExtra("nail_detail_first_order", (NailDetailResult) getIntent().getSerializableExtra("nail_detail_first_order"));
        }
        if (isFromShopDetailPage) {
            intent.putExtra("booking_type", "from_shop_detail");
        } else if (isFromDesign) {
            intent.putExtra("booking_type", "from_select_design");
        } else if (isFromNoNail) {
            intent.putExtra("booking_type", "from_booking_no_nail");
        }

        if(getIntent().getExtras() != null) {
            // Points are forwarded only when greater than 0. A missing key reads as 0 and is not
            // forwarded.
            if (getIntent().getExtras().getInt("point") > 0) {
                intent.putExtra("point", getIntent().getExtras().getInt("point"));
            }
        }

        if (nailDetailResult != null) {
            // No-nail bookings keep a nailist only at plus or loco shops, and clear it everywhere
            // else. Other bookings apply each discounted price only when it is non-zero.
            if (isNoNail) {
                if (bookingAreaShop.getIsPlus() == 1 || bookingAreaShop.getIsLoco() == 1) {
                    if (bookingChooseNailList != null) {
                        if (bookingChooseNailList.getSelectedPosition() > 0) {
                            nailDetailResult.getNailDetailBody().setNailistId("" + _bookingNailListResult.getBookingNailLists().get(bookingChooseNailList.getSelectedPosition() - 1).getId());
                        }
                    }
                } else {
                    nailDetailResult.getNailDetailBody().setNailistId(null);
                }
            } else {
                if(mNailDetailResultFirstOrder != null && ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT2 != 0){
                    mNailDetailResultFirstOrder.getNailDetailBody().setPrice(ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT2);
                    mNailDetailResultFirstOrder.getNailDetailBody().setIsNailFlap(isNailFlap);
                }

                if(nailDetailResult != null && ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT != 0) {
                    nailDetailResult.getNailDetailBody().setPrice(ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT);
                    nailDetailResult.getNailDetailBody().setIsNailFlap(isNailFlap);
                }
            }
            intent.putExtra("NailDetailResult", nailDetailResult);
        }

        intent.putExtra("BookingTimeItem", _bookingTimeItem);
        if (checkIsNoNail()) {
            intent.putExtra("state_no_nail", true);
        }

        if (bookingAreaShop != null) {
            intent.putExtra("is_shop_plus", bookingAreaShop.getIsPlus());
            intent.putExtra("is_shop_loco", bookingAreaShop.getIsLoco());
        }

        // getParent must be a FastNailGroupActivity, or this cast throws ClassCastException.
        // Removing first keeps a single confirm screen in the group.
        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
        fastNailGroupActivity.removeActivty("BookingConfirmActivity");
        fastNailGroupActivity.push("BookingConfirmActivity", intent);
    }

    /**
     * Two GalleryActivity intents are pushed in turn, each after removing any existing
     * GalleryActivity. The second carries the current order and "isEditNail" and replaces the
     * first.
     */
    public void galleryClick(View view) {

        String moduleExpected = BookingActivity.this.getString(R.string.repro_title_booking);
        Repro.track(moduleExpected + " " + getString(R.string.repro_action_select_gallery_click));

        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
        Intent intent = new Intent(getParent(), GalleryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fastNailGroupActivity.removeActivty("GalleryActivity");
        fastNailGroupActivity.push("GalleryActivity", intent);

        intent = new Intent(getParent(), GalleryActivity.class);
        intent.putExtra("NailDetailResult", nailDetailResult);
        intent.putExtra("isEditNail", true);
        fastNailGroupActivity.removeActivty("GalleryActivity");
        fastNailGroupActivity.push("GalleryActivity", intent);
    }

    /**
     * Moves the grid back one week from its first day. Calendar months are 0-based, hence the +1;
     * for example, month index 4 minus 7 days from day 3 gives day 26 of index 3, sent as month 4.
     * Nothing happens before the first calendar load.
     */
    public void prevClick(View view) {
        if (_bookingTimeResult != null) {
            Calendar calendar = _bookingTimeResult.getBookingTimeList().get(0).getDateInCalendarFormat();
            calendar.add(Calendar.DATE, -7);

            BookingDateValue bookingDateValue = new BookingDateValue();
            bookingDateValue.day = calendar.get(Calendar.DAY_OF_MONTH);
            bookingDateValue.month = calendar.get(Calendar.MONTH) + 1;
            bookingDateValue.year = calendar.get(Calendar.YEAR);
            updateCalendar(bookingDateValue);
        }
    }

    /**
     * Same as prevClick, but moves 7 days forward. Month and year rollover come from Calendar.add.
     */
    public void nextClick(View view) {
        if (_bookingTimeResult != null) {
            Calendar calendar = _bookingTimeResult.getBookingTimeList().get(0).getDateInCalendarFormat();
            calendar.add(Calendar.DATE, 7);

            BookingDateValue bookingDateValue = new BookingDateValue();
            bookingDateValue.day = calendar.get(Calendar.DAY_OF_MONTH);
            bookingDateValue.month = calendar.get(Calendar.MONTH) + 1;
            bookingDateValue.year = calendar.get(Calendar.YEAR);
            updateCalendar(bookingDateValue);
        }
    }

    /**
     * Requests the week already shown again. The first date is split on "-" into year, month and
     * day, and parsed as ints, so a month of "05" is sent as 5.
     */
    private void reloadCalendar() {
        if (_bookingTimeResult != null) {
            String dateString = _bookingTimeResult.getBookingTimeList().get(0).getDate();
            String[] dateSplit = dateString.split("-");
            int year = Integer.parseInt(dateSplit[0]);
            int month = Integer.parseInt(dateSplit[1]);
            int day = Integer.parseInt(dateSplit[2]);

            BookingDateValue bookingDateValue = new BookingDateValue();
            bookingDateValue.year = year;
            bookingDateValue.month = month;
            bookingDateValue.day = day;
            updateCalendar(bookingDateValue);
        }
    }

    /**
     * Builds the slot request from the date, service, nail-off, shop and nailist choices, then
     * rebuilds the whole grid when it returns. A null date sends no year, month or date_from keys.
     * bookingAreaShop must be set, because its name and id are read without a null test.
     */
    private void updateCalendar(BookingDateValue bookingDateValue) {

        final LinearLayout layoutCalendar = (LinearLayout) findViewById(R.id.layoutCalendar);
        final LinearLayout layoutTue = (LinearLayout) findViewById(R.id.layoutTue);
        final TextView txtTitleYear = (TextView) findViewById(R.id.txtTitleYear);
        TextView txtShopCalendar = (TextView) findViewById(R.id.txtShopCalendar);
        txtShopCalendar.setText(bookingAreaShop.getName() + getString(R.string.title_booking_shop_name));
        final HashMap<String, String> hashMapParams = new HashMap<String, String>();
        if (bookingDateValue != null) {
            hashMapParams.put("year", "" + bookingDateValue.year);
            hashMapParams.put("month", "" + bookingDateValue.month);
            hashMapParams.put("date_from", "" + bookingDateValue.day);
        }

        // is_new_order, and the nail_id below, are sent only for selections marked as user clicks
        // by selectShop.
        if (isUserClick) {
            hashMapParams.put("is_new_order", "1");
            Log.e("is_new_order", "1");
        }

        if (nailDetailResult != null && isUserClick) {
            if (nailDetailResult.getNailDetailBody() != null) {
                if (nailDetailResult.getNailDetailBody().getId() > 0) {
                    if (nailDetailResult.getNailDetailBody().getOrderId() == null) {
                        hashMapParams.put("nail_id", "" + nailDetailResult.getNailDetailBody().getId());
                    }
                }
            }
        }

        // If the id fails to parse, id stays 0 and "service" is sent as "0". For no-nail bookings,
        // the same id also sets the body's hfSection.
        if (bookingChooseMenuAdapter != null && bookingChooseMenuAdapter.getSelectedPosition() > 0) {
        	int id = 0;
            try{
                id = Integer.parseInt(_bookingConfigResult.getBookingConfig().getOrderServiceListId().get(bookingChooseMenuAdapter.getSelectedPosition()));
            }catch (Exception e){
                e.printStackTrace();
            }
          	hashMapParams.put("service", "" + id);

            if (getIntent().getExtras().getBoolean("type_booking_no_nail")) {
                setHfSectionForNail(id);
            }
        }
        // off_nails is the spinner position, the same number stored as nailOffId.
        if (bookingChooseNailOffOptionAdapter != null && bookingChooseNailOffOptionAdapter.getSelectedPosition() > 0) {
            hashMapParams.put("off_nails", "" + bookingChooseNailOffOptionAdapter.getSelectedPosition());
        }

        // Falls back to this activity when there is no parent, so the overlay always has a host.
        Activity activity = getParent();
        if (activity == null) {
            activity = BookingActivity.this;
        }
        Loading.show(activity, getResources().getString(R.string.loading));
        hashMapParams.put("shop_id", "" + bookingAreaShop.getId());
        hashMapParams.put("is_business_time_check", "1");
        hashMapParams.put("is_enable_display_last_seat", "1");
        // The nailist chosen in the spinner filters the request and is also stored in the body,
        // using the p−1 mapping.
        if (_bookingNailListResult != null) {
            if (bookingChooseNailList.getSelectedPosition() > 0) {
                hashMapParams.put("nailist_id", "" + _bookingNailListResult.getBookingNailLists().get(bookingChooseNailList.getSelectedPosition() - 1).getId());
                nailDetailResult.getNailDetailBody().setNailistId("" + _bookingNailListResult.getBookingNailLists().get(bookingChooseNailList.getSelectedPosition() - 1).getId());
            }
        }
        final BookingActivity context = BookingActivity.this;
        getFastNailApplication().getFastNailService().getCalendarList(hashMapParams, new FastNailCallback<BookingTimeResult>(getParent()) {
            @SuppressWarnings("deprecation")
            @Override
            public void success(BookingTimeResult bookingTimeResult, Response response) {
                super.success(bookingTimeResult, response);
                _bookingTimeResult = bookingTimeResult;

                // Old rows are removed before new ones are added, so repeated loads never stack
                // grids.
                layoutCalendar.removeAllViews();
                findViewById(R.id.layoutGroupCalendar).setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutTue.getLayoutParams();

                BookingSize bookingSize = new BookingSize();
                bookingSize.WIDTH_MON = WIDTH_MON;
                bookingSize.WIDTH_TUE = WIDTH_TUE;
                bookingSize.WIDTH_WED = WIDTH_WED;
                bookingSize.WIDTH_THU = WIDTH_THU;
                bookingSize.WIDTH_FRI = WIDTH_FRI;
                bookingSize.WIDTH_SAT = WIDTH_SAT;
                bookingSize.WIDTH_SUN = WIDTH_SUN;

                // Row height is the widest measured column. For example, widths of 100, 104 and 98
                // give 104. Columns not yet measured count as 0.
                int HEIGHT = WIDTH_MON;
                if (WIDTH_TUE > HEIGHT) {
                    HEIGHT = WIDTH_TUE;
                }
                if (WIDTH_WED > HEIGHT) {
                    HEIGHT = WIDTH_WED;
                }
                if (WIDTH_THU > HEIGHT) {
                    HEIGHT = WIDTH_THU;
                }
                if (WIDTH_FRI > HEIGHT) {
                    HEIGHT = WIDTH_FRI;
                }
                if (WIDTH_SAT > HEIGHT) {
                    HEIGHT = WIDTH_SAT;
                }
                if (WIDTH_SUN > HEIGHT) {
                    HEIGHT = WIDTH_SUN;
                }

                bookingSize.HEIGHT = HEIGHT;

                // The first slot of the first day seeds the row labels. The title below reads
                // index 6, so the response must hold at least seven days.
                String dateString = bookingTimeResult.getBookingTimeList().get(0).getBookingTimeItemList().get(0).getTime();
                String[] dateSplit = dateString.split(":");
                int hour = Integer.parseInt(dateSplit[0]);
                int minutes = Integer.parseInt(dateSplit[1]);

                ArrayList<BookingCalendar> bookingCalendarList = new ArrayList<BookingCalendar>();
                String firstDateReservation = bookingTimeResult.getBookingTimeList().get(0).getDate();
                String lastDateReservation = bookingTimeResult.getBookingTimeList().get(6).getDate();
                String firstDateReservationSplit[] = firstDateReservation.split("-");
                String lastDateReservationSplit[] = lastDateReservation.split("-");
                // The title compares month parts as strings. The same month uses the same-month
                // format. A week ending in month "01" uses the two-year format. Any other change
                // of month uses the two-month format.
                if (firstDateReservationSplit[1].equals(lastDateReservationSplit[1])) {
                    String dateTitle = getString(R.string.title_year_same_month, firstDateReservationSplit[0], firstDateReservationSplit[1]);
                    txtTitleYear.setText(dateTitle);
                } else {
                    if ("01".equals(lastDateReservationSplit[1])) {
                        String dateTitle = getString(R.string.title_year_diff_year,
                                firstDateReservationSplit[0], firstDateReservationSplit[1],
                                lastDateReservationSplit[0], lastDateReservationSplit[1]);
                        txtTitleYear.setText(dateTitle);
                    } else {
                        String dateTitle = getString(R.string.title_year_diff_month,
                                firstDateReservationSplit[0], firstDateReservationSplit[1],
                                lastDateReservationSplit[1]);
                        txtTitleYear.setText(dateTitle);
                    }
                }

                // Each column is reset to default colors, then Saturday and Sunday get their own
                // colors. The day of month goes into the txtMon…txtSun views and the weekday name
                // into the tv_date views, matching createListLayout's list contents.
                for (int i = 0; i < bookingTimeResult.getBookingTimeList().size(); i++) {
                    arrayListLayout.get(i).setBackgroundColor(getResources().getColor(R.color.color_my_page));
                    arrayListDate.get(i).setTextColor(getResources().getColor(android.R.color.black));
                    arrayListTextView.get(i).setTextColor(getResources().getColor(android.R.color.black));
                    Calendar calendar = bookingTimeResult.getBookingTimeList().get(i).getDateInCalendarFormat();
                    switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                        case Calendar.SUNDAY:
                            arrayListDate.get(i).setText("" + calendar.get(Calendar.DAY_OF_MONTH));
                            arrayListDate.get(i).setTextColor(getResources().getColor(R.color.color_title_sun));

                            arrayListTextView.get(i).setText(getResources().getString(R.string.title_sun_title));
                            arrayListTextView.get(i).setTextColor(getResources().getColor(R.color.color_title_sun));
                            arrayListLayout.get(i).setBackgroundColor(getResources().getColor(R.color.color_sun));
                            break;
                        case Calendar.MONDAY:
                            arrayListDate.get(i).setText("" + calendar.get(Calendar.DAY_OF_MONTH));
                            arrayListTextView.get(i).setText(getResources().getString(R.string.title_mon_title));
                            break;
                        case Calendar.TUESDAY:
                            arrayListDate.get(i).setText("" + calendar.get(Calendar.DAY_OF_MONTH));
                            arrayListTextView.get(i).setText(getResources().getString(R.string.title_tue_title));

                            break;
                        case Calendar.WEDNESDAY:
                            arrayListDate.get(i).setText("" + calendar.get(Calendar.DAY_OF_MONTH));
                            arrayListTextView.get(i).setText(getResources().getString(R.string.title_wed_title));

                            break;
                        case Calendar.THURSDAY:
                            arrayListDate.get(i).setText("" + calendar.get(Calendar.DAY_OF_MONTH));
                            arrayListTextView.get(i).setText(getResources().getString(R.string.title_thu_title));

                            break;
                        case Calendar.FRIDAY:
                            arrayListDate.get(i).setText("" + calendar.get(Calendar.DAY_OF_MONTH));
                            arrayListTextView.get(i).setText(getResources().getString(R.string.title_fri_title));

                            break;
                        case Calendar.SATURDAY:
                            arrayListDate.get(i).setText("" + calendar.get(Calendar.DAY_OF_MONTH));
                            arrayListDate.get(i).setTextColor(getResources().getColor(R.color.color_title_sat));

                            arrayListTextView.get(i).setText(getResources().getString(R.string.title_sat_title));
                            arrayListTextView.get(i).setTextColor(getResources().getColor(R.color.color_title_sat));
                            arrayListLayout.get(i).setBackgroundColor(getResources().getColor(R.color.color_sat));
                            break;
                    }
                }

                // Builds one row label per time slot, starting from the first day's first slot.
                // The hour advances whenever minutes reach 60 or more, keeping the remainder. For
                // example, a start of "10:15" with a 30-minute interval gives 10:15, 10:45, 11:15.
                for (int j = 0; j < bookingTimeResult.getBookingTimeList().get(0).getBookingTimeItemList().size(); j++) {
                    // Minutes of 0 print as "00". Other values print with plain int formatting, so
                    // 5 minutes appears as "5".
                    while (minutes >= 60) {
                        hour += 1;
                        minutes -= 60;
                    }
                    String time = "";
                    if (minutes == 0) {
                        time = "" + hour + ":" + "00";
                    } else {
                        time = "" + hour + ":" + minutes;
                    }

                    // Every row gets the Tuesday column's measured width and left margin plus the
                    // shared BookingSize, so all rows line up with the header.
                    BookingCalendar bookingCalendar = new BookingCalendar(context, layoutTue.getMeasuredWidth(), params.leftMargin, bookingSize, time);
                    bookingCalendarList.add(bookingCalendar);
                    layoutCalendar.addView(bookingCalendar);
                    // Advances by the shop's reservation interval. An interval of 0 would give
                    // every row the same label.
                    minutes += bookingAreaShop.getReservationInterval();
                }

                // Row j, column i shows day i's j-th slot. setBookingTime links each slot to its
                // day. Every day needs at least as many slots as the first day.
                for (int j = 0; j < bookingCalendarList.size(); j++) {
                    ArrayList<BookingCalendarItem> bookingCalendarItemList = bookingCalendarList.get(j).getBookingCalendarItemList();
                    for (int i = 0; i < bookingCalendarItemList.size(); i++) {
                        BookingTimeItem bookingTimeItem = bookingTimeResult.getBookingTimeList().get(i).getBookingTimeItemList().get(j);
                        bookingTimeItem.setBookingTime(bookingTimeResult.getBookingTimeList().get(i));
                        bookingCalendarItemList.get(i).updateStatus(bookingTimeItem);
                    }
                }

                // The new grid changes the header, so the sticky header's bitmap snapshot is
                // refreshed.
                screenShotHeaderCalendar();

                Loading.hide();
                // Posted so that the wrapper heights are measured. The scroll lands just below the
                // two top wrappers, the same threshold onScrollChanged uses. The tab page is told
                // the same offset.
                if (!getIntent().getBooleanExtra("order_from_shop_detail", false)) {
                    findViewById(R.id.layoutGroupCalendar).post(new Runnable() {
                        @Override
                        public void run() {
                            int height_ = findViewById(R.id.lnl_wraper_2).getHeight() + findViewById(R.id.lnl_wraper_1).getHeight();
                            ((ObservableScrollView) rootView).smoothScrollTo(0, height_);
                            if (FastNailApplication.sPageTabActivity != null) {
                                FastNailApplication.sPageTabActivity.scrollContentView(height_);
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Clearing the flag keeps a failed user-click request from marking the next reload
                // as a new order.
                isUserClick = false;
                Loading.hide();
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

    private LinearLayout layoutCalendar;
    private LinearLayout layoutMon;
    private LinearLayout layoutTue;
    private LinearLayout layoutWed;
    private LinearLayout layoutThu;
    private LinearLayout layoutFri;
    private LinearLayout layoutSat;
    private LinearLayout layoutSun;

    private TextView txtMon, txtTue, txtWed, txtThu, txtFri, txtSat, txtSun;
    private TextView txtDate1, txtDate2, txtDate3, txtDate4, txtDate5, txtDate6, txtDate7;

    /**
     * Each width stays 0 until its pre-draw listener sees a measured size.
     */
    private int WIDTH_MON;
    private int WIDTH_TUE;
    private int WIDTH_WED;
    private int WIDTH_THU;
    private int WIDTH_FRI;
    private int WIDTH_SAT;
    private int WIDTH_SUN;

    /**
     * Index k of each list is column k, so updateCalendar can address day k's layout and both
     * labels by the same index.
     */
    private ArrayList<LinearLayout> arrayListLayout;
    private ArrayList<TextView> arrayListTextView;
    private ArrayList<TextView> arrayListDate;

    /**
     * Must run after the findViewById calls in onCreate, because it copies the field values at
     * that moment.
     */
    private void createListLayout() {
        arrayListLayout = new ArrayList<LinearLayout>();
        arrayListLayout.add(layoutMon);
        arrayListLayout.add(layoutTue);
        arrayListLayout.add(layoutWed);
        arrayListLayout.add(layoutThu);
        arrayListLayout.add(layoutFri);
        arrayListLayout.add(layoutSat);
        arrayListLayout.add(layoutSun);
        arrayListTextView = new ArrayList<TextView>();
        arrayListTextView.add(txtDate1);
        arrayListTextView.add(txtDate2);
        arrayListTextView.add(txtDate3);
        arrayListTextView.add(txtDate4);
        arrayListTextView.add(txtDate5);
        arrayListTextView.add(txtDate6);
        arrayListTextView.add(txtDate7);
        arrayListDate = new ArrayList<TextView>();
        arrayListDate.add(txtMon);
        arrayListDate.add(txtTue);
        arrayListDate.add(txtWed);
        arrayListDate.add(txtThu);
        arrayListDate.add(txtFri);
        arrayListDate.add(txtSat);
        arrayListDate.add(txtSun);
    }

    /**
     * Does nothing without a shop. For a shop with getIsDesignate 1, nailists are fetched and a
     * placeholder entry is prepended at position 0. Otherwise the chooser is hidden. In both cases
     * the calendar is requested at once, without waiting for the list.
     */
    public void updateNailList() {
        if (bookingAreaShop != null) {
            if (bookingAreaShop.getIsDesignate() == 1) {
                final BookingActivity context = this;
                getFastNailApplication().getFastNailService().getNailList("" + bookingAreaShop.getId(), new FastNailCallback<BookingNailListResult>(getParent()) {
                    @Override
                    public void success(BookingNailListResult bookingNailListResult, Response response) {
                        super.success(bookingNailListResult, response);
                        findViewById(R.id.layoutChooseNailList).setVisibility(View.VISIBLE);
                        _bookingNailListResult = bookingNailListResult;

                        final NailDetailResult nailDetailResult = BookingActivity.this.nailDetailResult;
                        final Spinner spinnerChooseNailList = (Spinner) findViewById(R.id.spinnerChooseNailList);

                        ArrayList<BookingNailList> itemArrayList = new ArrayList<BookingNailList>();
                        BookingNailList item = new BookingNailList();
                        item.setName(getString(R.string.title_booking_choose_nail_list));
                        itemArrayList.add(item);
                        for (int i = 0; i < bookingNailListResult.getBookingNailLists().size(); i++) {
                            itemArrayList.add(bookingNailListResult.getBookingNailLists().get(i));
                        }
                        bookingChooseNailList = new BookingChooseAdapter(context, itemArrayList);
                        spinnerChooseNailList.setAdapter(bookingChooseNailList);
                        spinnerChooseNailList.setSelection(0, true);
                        bookingChooseNailList.setSelectedPosition(0);

                        // Restores a saved nailist. The match at list index j selects spinner
                        // position j+1 because of the placeholder. An unknown id leaves the
                        // placeholder selected.
                        if (BookingActivity.this.nailDetailResult != null) {
                            if (BookingActivity.this.nailDetailResult.getNailDetailBody().getNailistId() != null) {
                                if (BookingActivity.this.nailDetailResult.getNailDetailBody().getNailistId().length() > 0) {
                                    int nailistId = Integer.parseInt(BookingActivity.this.nailDetailResult.getNailDetailBody().getNailistId());
                                    for (int j = 0; j < _bookingNailListResult.getBookingNailLists().size(); j++) {
                                        if (_bookingNailListResult.getBookingNailLists().get(j).getId() == nailistId) {
                                            spinnerChooseNailList.setSelection(j + 1, true);
                                            bookingChooseNailList.setSelectedPosition(j + 1);
                                            break;
                                        }
                                    }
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
            } else {
                findViewById(R.id.layoutChooseNailList).setVisibility(View.GONE);
            }
            updateCalendar(null);
        }
    }

    /**
     * Builds a dialog listing each area with shops, each followed by its shops. isSelectShop is
     * set so that the next selectShop call is treated as a dialog pick. Areas with a null or empty
     * shop list are left out.
     */
    public void areaClick(View view) {

        String moduleExpected = BookingActivity.this.getString(R.string.repro_title_booking);
        Repro.track(moduleExpected + " " + getString(R.string.repro_action_choose_area_click));

        isSelectShop = true;
        Dialog dialog = new Dialog(getParent());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layout = LayoutInflater.from(this).inflate(R.layout.booking_area, null);
        LinearLayout layoutBookingArea = (LinearLayout) layout.findViewById(R.id.layoutBookingArea);

        if (_bookingAreaResult != null && _bookingAreaResult.getBookingAreaBody().getBookingAreaList() != null) {
            for (int i = 0; i < _bookingAreaResult.getBookingAreaBody().getBookingAreaList().size(); i++) {
                BookingArea bookingArea = _bookingAreaResult.getBookingAreaBody().getBookingAreaList().get(i);
                BookingAreaItem bookingAreaItem = new BookingAreaItem(this, bookingArea, dialog);
                if (bookingArea.getBookingAreaShopList() != null) {
                    if (bookingArea.getBookingAreaShopList().size() > 0) {
                        layoutBookingArea.addView(bookingAreaItem);

                        for (int j = 0; j < bookingArea.getBookingAreaShopList().size(); j++) {
                            BookingAreaShop bookingAreaShop = bookingArea.getBookingAreaShopList().get(j);
                            BookingAreaItem bookingAreaShopItem = new BookingAreaItem(this, bookingAreaShop, dialog);
                            // With a service at position 6 or higher, shops that are neither plus
                            // nor loco are still listed but marked disabled.
                            if (spinnerChooseMenu.getSelectedItemPosition() >= 6) {
                                if (bookingAreaShop.getIsPlus() != 1 && bookingAreaShop.getIsLoco() != 1) {
                                    bookingAreaShopItem.setIsDisable(true);
                                }
                            }
                            layoutBookingArea.addView(bookingAreaShopItem);
                        }
                    }
                }
            }
        }

        dialog.setContentView(layout);
        dialog.show();
        // Sets width to full.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Posted so that the header is laid out first. The drawing cache is copied into a new bitmap,
     * and the previous bitmap is recycled before being replaced. The cache is disabled again only
     * when it was non-null.
     */
    private void screenShotHeaderCalendar() {
        lnlHeaderWrapper.post(new Runnable() {
            @SuppressWarnings("deprecation")
            @Override
            public void run() {
                lnlHeaderWrapper.setDrawingCacheEnabled(true);
                lnlHeaderWrapper.buildDrawingCache();
                if (lnlHeaderWrapper.getDrawingCache() != null) {
                    recycleBitmapOfImageViewHeaderCalendar();
                    mBmitmapHeaderCalender = Bitmap.createBitmap(lnlHeaderWrapper.getDrawingCache());
                    lnlHeaderWrapper.setDrawingCacheEnabled(false);
                    if (mBmitmapHeaderCalender != null) {
                        imgStickHeader.setImageBitmap(mBmitmapHeaderCalender);
                    }
                }
            }
        });
    }

    private void changeBackgroundColor(View v) {
        v.setBackgroundColor(getResources().getColor(R.color.red));
    }

    /**
     * The sticky header becomes visible once scrollY exceeds the two wrappers' combined height.
     * For example, 300 + 200 means 501 shows it and 500 hides it.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int heightSticky;
        if (scrollY > (heightSticky = findViewById(R.id.lnl_wraper_2).getHeight() + findViewById(R.id.lnl_wraper_1).getHeight())) {
            if (rltHeaderStickWraper.getVisibility() != View.VISIBLE) {
                rltHeaderStickWraper.setVisibility(View.VISIBLE);
            }
        } else {
            rltHeaderStickWraper.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Shows the plus or loco notice after a dialog shop pick. Both OK and dismissal lead to
     * updateNailList. The dialog is skipped while the host is finishing.
     */
    private void showAlertWhenSelectShop(boolean isPlus) {

        Activity activity = getParent();
        if (activity == null) {
            activity = BookingActivity.this;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);
        LayoutInflater factory = LayoutInflater.from(activity);
        View view = factory.inflate(R.layout.popup_alert_shop_plus, null);
        TextView txtTitlePopup = (TextView) view.findViewById(R.id.txtTitlePopup);
        if (isPlus) {
            txtTitlePopup.setText(getResources().getString(R.string.title_alert_shop_plus));
        } else {
            txtTitlePopup.setText(getResources().getString(R.string.title_alert_shop_loco));
        }
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                updateNailList();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                updateNailList();
            }
        });

        dialog.setContentView(view);
        if (!activity.isFinishing())
            dialog.show();
    }

    /**
     * Same notice layout as the shop alert, but closing it calls reloadCalendar. The menu listener
     * uses it when a service mismatch clears.
     */
    private void showAlertWhenSelectService(boolean isPlus) {

        Activity activity = getParent();
        if (activity == null) {
            activity = BookingActivity.this;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);
        LayoutInflater factory = LayoutInflater.from(activity);
        View view = factory.inflate(R.layout.popup_alert_shop_plus, null);
        TextView txtTitlePopup = (TextView) view.findViewById(R.id.txtTitlePopup);
        if (isPlus) {
            txtTitlePopup.setText(getResources().getString(R.string.title_alert_shop_plus));
        } else {
            txtTitlePopup.setText(getResources().getString(R.string.title_alert_shop_loco));
        }
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                reloadCalendar();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                reloadCalendar();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * init runs from the dismiss listener, so it runs once however the dialog closes, whether by
     * OK, back or touching outside.
     */
    private void showAlertWhenComeFromShopDetail(boolean isPlus) {

        Activity activity = getParent();
        if (activity == null) {
            activity = BookingActivity.this;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);
        LayoutInflater factory = LayoutInflater.from(activity);
        View view = factory.inflate(R.layout.popup_alert_shop_plus, null);
        TextView txtTitlePopup = (TextView) view.findViewById(R.id.txtTitlePopup);
        if (isPlus) {
            txtTitlePopup.setText(getResources().getString(R.string.title_alert_shop_plus));
        } else {
            txtTitlePopup.setText(getResources().getString(R.string.title_alert_shop_loco));
        }
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                init();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Informational notice shown after a successful junior nail-detail fetch. Closing it triggers
     * nothing else.
     */
    private void showAlertWhenJrType() {

        Activity activity = getParent();
        if (activity == null) {
            activity = BookingActivity.this;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);
        LayoutInflater factory = LayoutInflater.from(activity);
        View view = factory.inflate(R.layout.popup_jr_type, null);
        TextView txtTitlePopup = (TextView) view.findViewById(R.id.txtTitlePopup);

        txtTitlePopup.setText(getResources().getString(R.string.title_alert_when_jr_shop));
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        if (!activity.isFinishing())
            dialog.show();
    }

    /**
     * With isOrderByDesign true, OK only closes and "choose other" opens the area dialog. With
     * false, OK opens the gallery and "choose other" only closes. selectShop passes true in the
     * two-order and zero-price cases, and false when a single order is over 5000.
     */
    private void showAlertWhenNotJrType(final boolean isOrderByDesign) {

        Activity activity = getParent();
        if (activity == null) {
            activity = BookingActivity.this;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);
        LayoutInflater factory = LayoutInflater.from(activity);
        View view = factory.inflate(R.layout.popup_not_jr_type, null);
        TextView txtTitlePopup = (TextView) view.findViewById(R.id.txtTitlePopup);

        txtTitlePopup.setText(getResources().getString(R.string.title_alert_when_not_jr_shop));
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!isOrderByDesign) {
                    galleryClick(null);
                }
            }
        });

        view.findViewById(R.id.btnChooseOther).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOrderByDesign) {
                    areaClick(null);
                }
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

        dialog.setContentView(view);
        if (!activity.isFinishing())
            dialog.show();
    }

    /**
     * isFinishAPIgetConfig and count belong to the auto-select polling in init. isSelectShop is
     * set by areaClick and cleared at the end of selectShop.
     */
    boolean isFinishAPIgetConfig = false;
    int count = 0;
    private boolean isSelectShop = false;

    public boolean isUserClick() {
        return isUserClick;
    }

    /**
     * Validates the options, then opens a second BookingActivity for the other nail. A current
     * order with hfSection 1 becomes the new screen's first order; otherwise the earlier first
     * order stays first. "order_second_nail" makes the new screen show the shop picker.
     */
    public void orderNextClick(View view) {
        if (!checkIsChooseBookingInfo()) {
            return;
        }
        if (nailDetailResult != null) {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().getSerializable("NailDetailResult") != null) {
                    NailDetailResult nailDetailResult = (NailDetailResult) getIntent().getExtras().getSerializable("NailDetailResult");
                    // The nailId from the original extra is copied back, so a value set during
                    // this screen is replaced by the one passed in.
                    this.nailDetailResult.getNailDetailBody().setNailId(nailDetailResult.getNailDetailBody().getNailId());
                }
            }
            Intent intent = new Intent(getParent(), BookingActivity.class);

            if (nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                intent.putExtra("nail_detail_first_order", nailDetailResult);
                intent.putExtra("NailDetailResult", mNailDetailResultFirstOrder);
            } else {
                intent.putExtra("nail_detail_first_order", mNailDetailResultFirstOrder);
                intent.putExtra("NailDetailResult", nailDetailResult);
            }

            if (getIntent().hasExtra("order_hand_foot")) {
                intent.putExtra("order_hand_foot", getIntent().getBooleanExtra("order_hand_foot", false));
            }
            intent.putExtra("order_second_nail", true);

            FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
            fastNailGroupActivity.removeActivty("BookingActivity");
            fastNailGroupActivity.push("BookingActivity", intent);
        }
    }

    /**
     * Same three option checks as checkBooking, without the service check. Returns false after
     * showing the first failing Snackbar.
     */
    private boolean checkIsChooseBookingInfo() {
        if (bookingChooseNailOffOptionAdapter.getSelectedPosition() == 0) {
            String message = getString(R.string.title_error_nail_off);
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
            return false;
        }

        if (bookingChooseNailType.getSelectedPosition() == 0) {
            String message = bookingChooseNailType.getValueName() + getString(R.string.title_nail_type_error);
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        if (bookingChooseNailLenght.getSelectedPosition() == 0) {
            String message = bookingChooseNailLenght.getValueName() + getString(R.string.title_nail_lenght_error);
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The static flag is consumed once: the first resume after it was set hides the gallery
     * buttons and clears it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (FastNailApplication.isEditTimeFromBookingConfirmWithTwoNail) {
            FastNailApplication.isEditTimeFromBookingConfirmWithTwoNail = false;
            findViewById(R.id.layoutGroupButtonGallery).setVisibility(View.GONE);
        }
    }

    /**
     * Stores the service id and derives hfSection from it. For example, 4 gives 1, 9 gives 2, 10
     * gives 3 and 13 gives 0. init shows the hand-option title only for section 1.
     */
    private void setHfSectionForNail(int servicePosition) {
        nailDetailResult.getNailDetailBody().setNailServiceId(String.valueOf(servicePosition));
        // Maps the service id to its hand/foot section
        switch (servicePosition) {
            case 1:
            case 4:
            case 6:
            case 8:
            case 11:
                nailDetailResult.getNailDetailBody().setHfSection(1);
                break;
            case 2:
            case 5:
            case 7:
            case 9:
            case 12:
                nailDetailResult.getNailDetailBody().setHfSection(2);
                break;
            case 3:
            case 10:
                nailDetailResult.getNailDetailBody().setHfSection(3);
                break;
            default:
                nailDetailResult.getNailDetailBody().setHfSection(0);
                break;
        }
    }

    /**
     * Recycles both the ImageView's current bitmap and the stored snapshot, which are usually the
     * same object. Neither may be drawn afterwards, so screenShotHeaderCalendar sets a new bitmap
     * right after calling this.
     */
    public void recycleBitmapOfImageViewHeaderCalendar() {
        Drawable dr = imgStickHeader.getDrawable();
        if (dr instanceof BitmapDrawable) {
            Bitmap image = ((BitmapDrawable) dr).getBitmap();
            if (image != null) {
                image.recycle();
            }
        }
        if (mBmitmapHeaderCalender != null) {
            mBmitmapHeaderCalender.recycle();
        }
    }

    /**
     * Puts the static nail-type selection back to 0, so the next screen's adapter does not start
     * with this screen's choice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset the shared nail type selection
        BookingChooserCustomAdapter.selectedPos = 0;
    }

    /**
     * Fetches one nail's detail with is_junior set to 1 or 0. A first-order result stores its
     * price in NAILFLAP_DISCOUNT_AMOUNT2, any other in NAILFLAP_DISCOUNT_AMOUNT. A failure leaves
     * the previous values in place.
     */
    private void getNailDetail(int id, boolean isJunior, final boolean isFromNailOrderFirst) {

        HashMap<String, String> hashMapParams = new HashMap<String, String>();
        hashMapParams.put("id", "" + id);

        if (isJunior) {
            hashMapParams.put("is_junior", "1");
        } else {
            hashMapParams.put("is_junior", "0");
        }
        fastNailApplication.getFastNailService().getNailDetail(hashMapParams, new FastNailCallback<NailDetailResult>(getParent()) {
            @Override
            public void success(NailDetailResult nailDetailResult, Response response) {
                super.success(nailDetailResult, response);
                if (isFromNailOrderFirst) {
                    ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT2 = nailDetailResult.getNailDetailBody().getPrice();
                } else {
                    ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT = nailDetailResult.getNailDetailBody().getPrice();
                }

                int price = ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT;
                TextView txtPrice = (TextView) findViewById(R.id.txtPrice);
                // The shown price is always NAILFLAP_DISCOUNT_AMOUNT plus a truncated 10%. For
                // example, 4005 gives 4005 + 400 = 4405. While only the first-order fetch has
                // returned, this still reads whatever value the other amount currently holds.
                txtPrice.setText(getString(R.string.title_home_price) + ConvertString.convertMoney(price + (int) (price * 0.1)));
                isNailFlap = isJunior;

                if (isJunior) {
                    showAlertWhenJrType();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

}
