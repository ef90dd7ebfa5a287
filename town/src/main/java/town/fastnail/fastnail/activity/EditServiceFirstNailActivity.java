/*
 * Runs the screen for editing one nail of a booking: it reads the nail detail from the intent,
 * fills in the order summary, loads shop areas and the booking config from the FastNail service,
 * and turns the config lists into spinner adapters. Spinner selections write ids, labels and
 * prices into nailDetailResult's body, which later travels in intents to GalleryActivity or
 * BookingActivity. Picking a shop sets bookingAreaShop and checks it against the chosen service.
 * When they match, it loads the nailist list and a seven-day grid of time slots. The grid uses
 * day-column widths taken by pre-draw listeners, and automatic shop selection waits by polling
 * isFinishAPIgetConfig until the config call has built the adapters.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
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
import town.fastnail.fastnail.adapter.BookingChooseAdapter;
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
 * Runs as a child of FastNailGroupActivity: dialogs, Loading and service callbacks get getParent()
 * as their context, and navigation casts getParent() to FastNailGroupActivity to push the next
 * screen. It implements ObservableScrollViewCallbacks so onScrollChanged can show a snapshot of
 * the weekday header once the calendar scrolls past the top sections.
 */
public class EditServiceFirstNailActivity extends FastNailActivity implements ObservableScrollViewCallbacks {

    // LinearLayout
    private LinearLayout layoutCalendar;
    /**
     * Day-column containers, Monday to Sunday in layout order. createListLayout puts them into
     * arrayListLayout in this order, and updateCalendar colours column i by the weekday of the
     * i-th returned date, not by the weekday in the field name.
     */
    private LinearLayout layoutMon;
    private LinearLayout layoutTue;
    private LinearLayout layoutWed;
    private LinearLayout layoutThu;
    private LinearLayout layoutFri;
    private LinearLayout layoutSat;
    /**
     * Bound by ButterKnife in onCreate. The Sunday pre-draw listener hides it after the columns
     * are measured, and setErrorMessage(false) and a successful calendar load show it again.
     */
    @BindView(R.id.layoutGroupCalendar)
    LinearLayout layoutGroupCalendar;
    private LinearLayout layoutSun;

    // TextView
    private TextView txtMon;
    /**
     * These weekday-named views go into arrayListDate in createListLayout, so updateCalendar
     * writes the day-of-month number into them and colours Saturday and Sunday entries.
     */
    private TextView txtTue;
    private TextView txtWed;
    private TextView txtThu;
    private TextView txtFri;
    private TextView txtSat;
    private TextView txtSun;

    // TextView
    private TextView txtDate1;
    /**
     * The tv_date views go into arrayListTextView, so updateCalendar writes the weekday title
     * strings into them.
     */
    private TextView txtDate2;
    private TextView txtDate3;
    private TextView txtDate4;
    private TextView txtDate5;
    private TextView txtDate6;
    private TextView txtDate7;

    /**
     * The service menu. Its selected position is stored as the service id and sent as the
     * "service" parameter. Positions 6 and 7 need a loco or plus shop, and positions above 7 need
     * a plus shop.
     */
    @BindView(R.id.spinnerChooseMenu)
    Spinner spinnerChooseMenu;
    /**
     * Both error labels are shown together by setErrorMessage(true) when the chosen shop cannot
     * take the chosen service.
     */
    @BindView(R.id.tv_error_message_shop)
    TextView tvErrorMessageShop;
    @BindView(R.id.tv_error_message_service)
    TextView tvErrorMessageService;

    // BookingChooseAdapter
    private BookingChooseAdapter bookingChooseMenuAdapter = null;
    /**
     * The menu, nail-off, type, length and added-length adapters are all created in the
     * bookingConfig success callback and stay null until then. bookingChooseNailList is created
     * only when updateNailList gets a nailist list. Listeners and updateCalendar read their
     * selected positions, so each listener first copies the spinner position into its adapter.
     */
    private BookingChooseAdapter bookingChooseNailOffOptionAdapter = null;
    private BookingChooseAdapter bookingChooseNailType = null;
    private BookingChooseAdapter bookingChooseNailLenght = null;
    private BookingChooseAdapter bookingChooseAddNailLenght = null;
    private BookingChooseAdapter bookingChooseNailList = null;

    // BookingResult
    private BookingAreaResult _bookingAreaResult = null;
    /**
     * Latest calendar response. prevClick, nextClick and reloadCalendar take its first date as the
     * anchor for the next request, and they do nothing while it is null.
     */
    private BookingTimeResult _bookingTimeResult = null;
    /**
     * The shop chosen through selectShop. updateCalendar reads its name, id and reservation
     * interval, so it has to be set before any calendar load.
     */
    public BookingAreaShop bookingAreaShop = null;
    private BookingNailListResult _bookingNailListResult = null;
    private BookingTimeItem _bookingTimeItem = null;

    // ArrayList
    private ArrayList<LinearLayout> arrayListLayout;
    /**
     * Each index i in these three lists matches the i-th day in the calendar response, so each
     * list holds seven views in column order.
     */
    private ArrayList<TextView> arrayListTextView;
    private ArrayList<TextView> arrayListDate;

    // Int
    private int WIDTH_MON;
    /**
     * Measured column widths in pixels, filled once by the pre-draw listeners and zero until then.
     * updateCalendar copies them into BookingSize and uses the largest as the row height.
     */
    private int WIDTH_TUE;
    private int WIDTH_WED;
    private int WIDTH_THU;
    private int WIDTH_FRI;
    private int WIDTH_SAT;
    private int WIDTH_SUN;

    // Boolean
    private boolean isMatchShopAndService = false;
    /**
     * True when the screen was opened from shop detail, or while selectOtherShop runs. It stops
     * selectShop from showing the shop alert.
     */
    private boolean isFromShopDetailPage = false;
    private boolean isFromDesign = false;
    private boolean isFromNoNail = false;

    /**
     * Mirrors the last setErrorMessage call. When it is true and the user then picks a service the
     * shop can take, the menu listener shows an alert instead of reloading the calendar at once.
     */
    private boolean isShowingErrorMessage = false;

    /**
     * The working order record. The spinner listeners, selectShop, updateData and updateCalendar
     * write into its body. init replaces a null value with an empty body, so later writes need no
     * null check on the body.
     */
    public NailDetailResult nailDetailResult = null;
    /**
     * The other nail of a two-part order. init may swap it with nailDetailResult, and
     * orderNextClick passes both on, choosing their extras by section.
     */
    private NailDetailResult mNailDetailResultFirstOrder = null;//nail detail first nail;

    /**
     * Set by selectShop. While it is true, updateCalendar adds is_new_order=1, and a failed
     * calendar call resets it to false.
     */
    private boolean isUserClick = false;
    /**
     * The booking config. The spinner listeners index its price and label lists by spinner
     * position, so every list has to line up with the adapter built from it.
     */
    private BookingConfigResult _bookingConfigResult = null;

    /**
     * The ObservableScrollView root. It is the Snackbar anchor and the target of the smooth scroll
     * after the calendar loads.
     */
    private View rootView = null;
    /**
     * Sticky header container. setErrorMessage(true) hides it with GONE, and onScrollChanged
     * switches it between VISIBLE and INVISIBLE.
     */
    @BindView(R.id.rlt_header_stick_wraper)
    RelativeLayout rltHeaderStickWraper;

    //header sticky
    private LinearLayout lnlHeaderWrapper = null;
    /**
     * Shows the bitmap copy of lnlHeaderWrapper made by screenShotHeaderCalendar.
     */
    private ImageView imgStickHeader = null;

    /**
     * Passed as the third argument when the menu adapter is created. selectShop later replaces the
     * list through updateNotHighLightList.
     */
    private int notHighLightList[];

    /**
     * Set to true only after the config success callback has built every adapter. The automatic
     * shop selection in init waits on it because selectShop reads the nail-off and menu adapters.
     */
    boolean isFinishAPIgetConfig = false;
    /**
     * Number of 500 ms retries already used by the polling in init. It is a field and is never
     * reset, so the 20-retry limit counts every poll over the activity's life.
     */
    int count = 0;

    /**
     * Order matters here: the views are looked up, then createListLayout captures them, then the
     * scroll callbacks are attached. Only after that does init run, either at once or after the
     * shop-detail alert closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        ButterKnife.bind(this);

        // innit view
        this.layoutCalendar = (LinearLayout) findViewById(R.id.layoutCalendar);
        this.layoutMon = (LinearLayout) findViewById(R.id.layoutMon);
        this.layoutTue = (LinearLayout) findViewById(R.id.layoutTue);
        this.layoutWed = (LinearLayout) findViewById(R.id.layoutWed);
        this.layoutThu = (LinearLayout) findViewById(R.id.layoutThu);
        this.layoutFri = (LinearLayout) findViewById(R.id.layoutFri);
        this.layoutSat = (LinearLayout) findViewById(R.id.layoutSat);
        this.layoutSun = (LinearLayout) findViewById(R.id.layoutSun);

        this.txtMon = (TextView) findViewById(R.id.txtMon);
        this.txtTue = (TextView) findViewById(R.id.txtTue);
        this.txtWed = (TextView) findViewById(R.id.txtWed);
        this.txtThu = (TextView) findViewById(R.id.txtThu);
        this.txtFri = (TextView) findViewById(R.id.txtFri);
        this.txtSat = (TextView) findViewById(R.id.txtSat);
        this.txtSun = (TextView) findViewById(R.id.txtSun);

        this.txtDate1 = (TextView) findViewById(R.id.tv_date_1);
        this.txtDate2 = (TextView) findViewById(R.id.tv_date_2);
        this.txtDate3 = (TextView) findViewById(R.id.tv_date_3);
        this.txtDate4 = (TextView) findViewById(R.id.tv_date_4);
        this.txtDate5 = (TextView) findViewById(R.id.tv_date_5);
        this.txtDate6 = (TextView) findViewById(R.id.tv_date_6);
        this.txtDate7 = (TextView) findViewById(R.id.tv_date_7);

        // Must come after the findViewById calls above. Otherwise the lists would capture null
        // references.
        this.createListLayout();

        // The root view is cast to ObservableScrollView so this activity receives onScrollChanged.
        this.rootView = findViewById(R.id.sv_rootView);
        ((ObservableScrollView) this.rootView).setScrollViewCallbacks(this);

        this.lnlHeaderWrapper = (LinearLayout) findViewById(R.id.layout_header_calendar);
        this.imgStickHeader = (ImageView) findViewById(R.id.img_stick_header);

        // On the shop-detail path, init is not called here. The alert's OK button or its dismiss
        // listener runs it, so the screen is filled only after the user closes the popup.
        if (getIntent().getBooleanExtra("from_shop_detail", false)) {
            isFromShopDetailPage = true;
            showAlertWhenComeFromShopDetail(getIntent().getBooleanExtra("from_shop_detail_is_plus", false));
        } else {
            this.init();
        }

        // Sets the entry flags by precedence: shop detail first, then select design, then no-nail.
        // Only one flag is set per launch.
        if (getIntent().getBooleanExtra("from_shop_detail", false)) {
            isFromShopDetailPage = true;
        } else if (getIntent().getBooleanExtra("from_select_design", false)) {
            isFromDesign = true;
        } else if (getIntent().getBooleanExtra("from_booking_no_nail", false)) {
            isFromNoNail = true;
        }
    }

    /**
     * Fills the screen from the intent extras and starts the area call; when a shop id is known, a
     * matching shop is picked automatically. It then wires every spinner listener, starts the
     * config call that builds the adapters, and registers the pre-draw width listeners. On the
     * shop-detail path it runs after onCreate has returned.
     */
    private void init() {
        if (this.getIntent().getExtras() != null) {

            // Read before the swap below, so the swap sees both details.
            if (this.getIntent().hasExtra("nail_detail_first_order")) {
                mNailDetailResultFirstOrder = (NailDetailResult) this.getIntent().getSerializableExtra("nail_detail_first_order");
            }

            // Editing an existing nail hides the gallery buttons.
            if (this.getIntent().getExtras().getBoolean("isEditNail")) {
                findViewById(R.id.layoutGroupButtonGallery).setVisibility(View.GONE);
            }

            // A no-nail booking gets its own title and hides both the gallery buttons and the
            // booking summary.
            if (this.getIntent().getExtras().getBoolean("type_booking_no_nail")) {
                ((TextView) findViewById(R.id.txtBookingName)).setText(getString(R.string.title_booking_no_nail));
                findViewById(R.id.layoutGroupButtonGallery).setVisibility(View.GONE);
                findViewById(R.id.layoutGroupBooking).setVisibility(View.GONE);
            }

            // getting shop design
            if (this.getIntent().getExtras().getSerializable("NailDetailResult") != null) {
                // The design detail passed in by the caller. The branch below fills the summary
                // from it and preselects its shop.
                this.nailDetailResult = (NailDetailResult) this.getIntent().getExtras().getSerializable("NailDetailResult");

                // On the first nail of an order (no order_second_nail extra), a detail with
                // section 2 is swapped with the first-order detail. Example: if NailDetailResult
                // holds section 2 and nail_detail_first_order holds section 1, the screen edits
                // the section 1 detail and keeps the section 2 one for orderNextClick.
                if (!getIntent().hasExtra("order_second_nail") && nailDetailResult.getNailDetailBody().getHfSection() == 2) {
                    NailDetailResult mNailTemp = nailDetailResult;
                    nailDetailResult = mNailDetailResultFirstOrder;
                    mNailDetailResultFirstOrder = mNailTemp;
                }

                TextView txt_title_service_option = (TextView) findViewById(R.id.txt_title_service_option);
                txt_title_service_option.setVisibility(View.VISIBLE);
                // Section 1 gets the hand-option title and any other section gets the foot-option
                // title.
                if (nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                    txt_title_service_option.setText(getString(R.string.txt_title_hand_order_option));
                } else {
                    txt_title_service_option.setText(getString(R.string.txt_title_foot_order_option));
                }

                // getting booking area
                final HashMap<String, String> areaParams = new HashMap<String, String>();
                // nail_id is sent only for a positive id and order_id only when present, so a new
                // design with neither sends empty params.
                if (nailDetailResult.getNailDetailBody().getId() > 0) {
                    areaParams.put("nail_id", "" + nailDetailResult.getNailDetailBody().getId());
                }
                if (nailDetailResult.getNailDetailBody().getOrderId() != null) {
                    areaParams.put("order_id", "" + nailDetailResult.getNailDetailBody().getOrderId());
                }

                // After the area list returns, this callback looks for the detail's shop id so the
                // shop can be selected without user input.
                this.getFastNailApplication().getFastNailService().getArea(areaParams, new FastNailCallback<BookingAreaResult>(this.getParent()) {

                    @Override
                    public void success(BookingAreaResult bookingAreaResult, Response response) {
                        super.success(bookingAreaResult, response);
                        _bookingAreaResult = bookingAreaResult;

                        // The shop id is kept as a String, so each shop's numeric id is turned
                        // into a string with "" + id before equals. The first match ends both
                        // loops.
                        if (nailDetailResult.getNailDetailBody().getShopId() != null && _bookingAreaResult != null && _bookingAreaResult.getBookingAreaBody().getBookingAreaList() != null) {
                            boolean isBreak = false;
                            for (int i = 0; i < _bookingAreaResult.getBookingAreaBody().getBookingAreaList().size(); i++) {
                                BookingArea bookingArea = _bookingAreaResult.getBookingAreaBody().getBookingAreaList().get(i);

                                for (int j = 0; j < bookingArea.getBookingAreaShopList().size(); j++) {
                                    final BookingAreaShop bookingAreaShop = bookingArea.getBookingAreaShopList().get(j);
                                    if (nailDetailResult.getNailDetailBody().getShopId().equals("" + bookingAreaShop.getId())) {

                                        // Posts to the main thread at once. If config has not
                                        // finished, it reposts itself every 500 ms, at most 20
                                        // times, about 10 seconds in all. After that it stops
                                        // without selecting a shop, and the user must pick one
                                        // from the area dialog.
                                        final Handler handler = new Handler();
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // selectShop is passed false for isUserClick, so the
                                                // later calendar request does not include
                                                // is_new_order.
                                                if (count < 20) {
                                                    if (isFinishAPIgetConfig) {
                                                        selectShop(bookingAreaShop, false);
                                                    } else {
                                                        count++;
                                                        handler.postDelayed(this,500);
                                                    }
                                                }
                                            }
                                        });
                                        // isBreak carries the match out of the inner loop, so the
                                        // outer loop also stops at the first matching shop.
                                        isBreak = true;
                                        break;
                                    }
                                }
                                if (isBreak) {
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // The toast uses the application context because the callback may finish
                        // after the activity's window has changed.
                        Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                        super.failure(retrofitError);
                    }
                });

                EditText txtProblem = (EditText) findViewById(R.id.txtProblem);
                EditText txtRequest = (EditText) findViewById(R.id.txtRequest);

                // set problem and request
                if (this.nailDetailResult.getNailDetailBody().getNailProblem() != null) {
                    // Prefills the problem and request fields. updateData and orderNextClick later
                    // read them back into the body.
                    txtProblem.setText(this.nailDetailResult.getNailDetailBody().getNailProblem());
                }

                if (this.nailDetailResult.getNailDetailBody().getNailRequest() != null) {
                    txtRequest.setText(this.nailDetailResult.getNailDetailBody().getNailRequest());
                }

                // set info nail
                final ImageView image = (ImageView) findViewById(R.id.image);
                // The progress bar is hidden from both Picasso callbacks below, so it disappears
                // whether the image loads or fails.
                final ProgressBar loading = (ProgressBar) findViewById(R.id.loading);

                TextView txtReservationDate = (TextView) findViewById(R.id.txtReservationDate);

                // The info group is hidden only when there is no reservation time and no shop
                // name. If either one exists, it is shown and the missing part is hidden by
                // itself.
                if (this.nailDetailResult.getNailDetailBody().getReservationDate() == 0 && this.nailDetailResult.getNailDetailBody().getName() == null) {
                    findViewById(R.id.layoutGroupInfo).setVisibility(View.GONE);
                } else {
                    if (this.nailDetailResult.getNailDetailBody().getReservationDate() != 0) {
                        // convert time stamp to date
                        SimpleDateFormat formatSimple = new SimpleDateFormat("MM" + this.getString(R.string.title_month) + "dd" + this.getString(R.string.title_day) + "(E) HH:mm", Locale.JAPAN);
                        // The pattern places the month and day string resources after MM and dd,
                        // and uses Locale.JAPAN for the weekday (E). Formatting happens in the
                        // application's time zone.
                        formatSimple.setTimeZone(FastNailApplication.TIME_ZONE);

                        // The reservation date is in seconds. Multiplying by 1000L gives
                        // milliseconds in long arithmetic, so 1,500,000,000 s becomes
                        // 1,500,000,000,000 ms without int overflow.
                        txtReservationDate.setText(formatSimple.format(new Date(this.nailDetailResult.getNailDetailBody().getReservationDate() * 1000L)));
                        txtReservationDate.getPaint().setFakeBoldText(true);
                    } else {
                        txtReservationDate.setVisibility(View.GONE);
                    }

                    if (this.nailDetailResult.getNailDetailBody().getName() != null) {
                        ((TextView) findViewById(R.id.txtShopName)).setText(this.nailDetailResult.getNailDetailBody().getName());
                    }
                }

                ((TextView) findViewById(R.id.txtPhotoCd)).setText("" + nailDetailResult.getNailDetailBody().getPhotoCd());
                // The photo code is shown as plain text. The price label joins the price-title
                // resource with convertMoney applied to price plus tax price.
                TextView txtDesign = (TextView) findViewById(R.id.txtDesign);
                TextView txtColor = (TextView) findViewById(R.id.txtColor);
                ((TextView) findViewById(R.id.txtPrice)).setText(this.getString(R.string.title_home_price) + ConvertString.convertMoney(nailDetailResult.getNailDetailBody().getPrice() + nailDetailResult.getNailDetailBody().getTaxPrice()));

                // design
                if (nailDetailResult.getNailDetailBody().getNailDetailDesignsList() != null) {
                    // Joins design names with "/", for example ["A", "B"] becomes "A/B". A null
                    // list or a joined string of length zero hides the design row instead.
                    String strDesign = "";
                    for (int i = 0; i < nailDetailResult.getNailDetailBody().getNailDetailDesignsList().size(); i++) {
                        if (strDesign.length() == 0) {
                            strDesign += nailDetailResult.getNailDetailBody().getNailDetailDesignsList().get(i).getName();
                        } else {
                            strDesign += "/" + nailDetailResult.getNailDetailBody().getNailDetailDesignsList().get(i).getName();
                        }
                    }

                    if (strDesign.length() > 0) {
                        txtDesign.setText(strDesign);
                    } else {
                        findViewById(R.id.layoutDesign).setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.layoutDesign).setVisibility(View.GONE);
                }

                // color
                if (nailDetailResult.getNailDetailBody().getNailDetailColorsList() != null) {
                    // Colours are joined the same way as designs, and the colour row is hidden
                    // when there is nothing to show.
                    String strColor = "";
                    for (int i = 0; i < nailDetailResult.getNailDetailBody().getNailDetailColorsList().size(); i++) {
                        if (strColor.length() == 0) {
                            strColor += nailDetailResult.getNailDetailBody().getNailDetailColorsList().get(i).getName();
                        } else {
                            strColor += "/" + nailDetailResult.getNailDetailBody().getNailDetailColorsList().get(i).getName();
                        }
                    }

                    if (strColor.length() > 0) {
                        txtColor.setText(strColor);
                    } else {
                        findViewById(R.id.layoutColor).setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.layoutColor).setVisibility(View.GONE);
                }

                // NO_CACHE makes Picasso skip its cache lookup, so the design image is fetched
                // from the network each time the screen opens.
                Picasso.with(this)
                        .load(this.nailDetailResult.getNailDetailBody().getImageUrl())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(image, new com.squareup.picasso.Callback.EmptyCallback() {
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
                // Extras without a design detail hide the booking summary and only load areas for
                // the area dialog. No shop is picked automatically.
                findViewById(R.id.layoutGroupBooking).setVisibility(View.GONE);

                // getting api area
                final HashMap<String, String> params = new HashMap<String, String>();

                // The empty params map requests the area list without nail or order filters.
                this.getFastNailApplication().getFastNailService().getArea(params, new FastNailCallback<BookingAreaResult>(this.getParent()) {

                    @Override
                    public void success(BookingAreaResult bookingAreaResult, Response response) {
                        super.success(bookingAreaResult, response);
                        _bookingAreaResult = bookingAreaResult;
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                        super.failure(retrofitError);
                    }
                });
            }
        } else {
            // Opened with no extras at all: like the branch above, this only loads areas for the
            // dialog.
            findViewById(R.id.layoutGroupBooking).setVisibility(View.GONE);

            // getting area
            final HashMap<String, String> params = new HashMap<String, String>();

            this.getFastNailApplication().getFastNailService().getArea(params, new FastNailCallback<BookingAreaResult>(this.getParent()) {

                @Override
                public void success(BookingAreaResult bookingAreaResult, Response response) {
                    super.success(bookingAreaResult, response);
                    _bookingAreaResult = bookingAreaResult;
                }

                @Override
                public void failure(final RetrofitError retrofitError) {
                    Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                    super.failure(retrofitError);
                }
            });
        }

        // Gives the listeners and selectShop a body to write into when no detail came with the
        // intent.
        if (this.nailDetailResult == null) {
            this.nailDetailResult = new NailDetailResult();
            NailDetailBody nailDetailBody = new NailDetailBody();
            this.nailDetailResult.setNailDetailBody(nailDetailBody);
        }

        // The service menu group is shown only for no-nail bookings. For design bookings, the
        // order-next and area rows below decide the layout.
        if (!checkIsNoNail()) {
            findViewById(R.id.layoutGroupChooseMenu).setVisibility(View.GONE);
        }

        // In a two-part order, the first nail shows the order-next button and hides the area row,
        // so the shop is picked on the second nail. The second nail, or any single order, shows
        // the area row.
        if (!checkIsNoNail()) {
            if (getIntent().hasExtra("order_hand_foot")) {
                if (getIntent().hasExtra("order_second_nail")) {
                    findViewById(R.id.rlOrderNext).setVisibility(View.GONE);
                    findViewById(R.id.rlArea).setVisibility(View.VISIBLE);
                }else {
                    findViewById(R.id.rlOrderNext).setVisibility(View.VISIBLE);
                    findViewById(R.id.rlArea).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.rlOrderNext).setVisibility(View.GONE);
                findViewById(R.id.rlArea).setVisibility(View.VISIBLE);
            }
        }

        // Spinner
        final Spinner spinnerChooseNailOffOption = (Spinner) findViewById(R.id.spinnerChooseNailOffOption);
        // The menu listener stores the service, relabels the nail-off options for the chosen
        // service and shop type, and then applies the shop and service rules. It also fires when
        // the config callback sets the menu adapter or its selection.
        spinnerChooseMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int i, long id) {
                // Sends a tracking event whose name joins two string resources.
                Repro.track(getString(R.string.repro_title_booking) + " " + getString(R.string.repro_action_choose_menu_click));
                // Keeps the adapter's selected position in step with the spinner, because
                // updateCalendar and the nail-off relabelling read the adapter, not the spinner.
                bookingChooseMenuAdapter.setSelectedPosition(i);

                spinnerChooseMenu.setBackgroundResource(R.drawable.background_booking_select_nail);
                // The service id stored is the spinner position as a string, so a position of 3 is
                // saved as "3". The config callback parses it back into a position.
                if (nailDetailResult != null) {
                    nailDetailResult.getNailDetailBody().setServiceId("" + i);
                    nailDetailResult.getNailDetailBody().setServiceName(bookingChooseMenuAdapter.getValueName());
                }

                // Runs only after config has built the nail-off adapter. Every option whose price
                // string equals title_booking_price_value is relabelled to title_nail_off or
                // restored to "name   price", depending on the chosen service, the image and the
                // section.
                if (bookingChooseNailOffOptionAdapter != null && _bookingConfigResult != null) {
                    // With the nail-service menu item, those priced options always show
                    // title_nail_off.
                    if (bookingChooseMenuAdapter.getValueName().equals(getString(R.string.title_booking_nail_service))) {
                        for (int index = 0; index < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); index++) {
                            if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(index).equals(getString(R.string.title_booking_price_value))) {
                                bookingChooseNailOffOptionAdapter.values[index] = getString(R.string.title_nail_off);
                            }
                        }
                        bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                    }else {
                        if (nailDetailResult != null) {
                            // For other services, a nail without an image shows the full "name
                            // price" label.
                            if (nailDetailResult.getNailDetailBody().getImageUrl() == null) {
                                for (int index = 0; index < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); index++) {
                                    if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(index).equals(getString(R.string.title_booking_price_value))) {
                                        bookingChooseNailOffOptionAdapter.values[index] = _bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(index) + "   " + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(index);
                                    }
                                }
                                bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                            }else {
                                // A nail with an image in section 1 keeps title_nail_off; other
                                // sections get the priced label back.
                                if (nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                                    for (int index = 0; index < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); index++) {
                                        if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(index).equals(getString(R.string.title_booking_price_value))) {
                                            bookingChooseNailOffOptionAdapter.values[index] = getString(R.string.title_nail_off);
                                        }
                                    }
                                }else {
                                    for (int index = 0; index < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); index++) {
                                        if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(index).equals(getString(R.string.title_booking_price_value))) {
                                            bookingChooseNailOffOptionAdapter.values[index] = _bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(index) + "   " + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(index);
                                        }
                                    }
                                }
                                bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                            }
                        }else {
                            for (int index = 0; index < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); index++) {
                                if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(index).equals(getString(R.string.title_booking_price_value))) {
                                    bookingChooseNailOffOptionAdapter.values[index] = _bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(index) + "   " + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(index);
                                }
                            }
                            bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                        }
                    }
                    // After the price rules, the shop type applies. A plus shop relabels the first
                    // option that contains title_nail_off_no_price, and any other shop calls
                    // restoreValue on the first option that contains title_nail_off. Each loop
                    // stops at its first match.
                    if (bookingAreaShop != null) {
                        if (bookingAreaShop.getIsPlus() == 1) {

                            String[] orderOffs = bookingChooseNailOffOptionAdapter.getValues();
                            for (int index = 0; index < orderOffs.length; index++) {
                                if (orderOffs[index].contains(getResources().getString(R.string.title_nail_off_no_price))) {
                                    bookingChooseNailOffOptionAdapter.setValue(index, getResources().getString(R.string.title_nail_off));
                                    bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }

                        } else {
                            String[] orderOffs = bookingChooseNailOffOptionAdapter.getValues();
                            for (int index = 0; index < orderOffs.length; index++) {
                                if (orderOffs[index].contains(getResources().getString(R.string.title_nail_off))) {
                                    bookingChooseNailOffOptionAdapter.restoreValue(index);
                                    bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                    // Setting the adapter again and reselecting its stored position redraws the
                    // labels and keeps the user's earlier nail-off choice.
                    spinnerChooseNailOffOption.setAdapter(bookingChooseNailOffOptionAdapter);
                    spinnerChooseNailOffOption.setSelection(bookingChooseNailOffOptionAdapter.getSelectedPosition(), true);
                }


                // Position 0 is the prompt entry, so the spinner goes back to the unselected
                // background.
                if (i == 0) {
                    spinnerChooseMenu.setBackgroundResource(R.drawable.background_booking_choose);
                }

                // Shop and service rules: positions 0 to 5 suit any shop and reload the calendar.
                // Positions 6 and 7 need a loco or plus shop. Positions above 7 need a plus shop
                // and show the nailist chooser. Example: position 7 with a shop whose loco and
                // plus flags are both 0 shows the error labels and hides the calendar.
                if (bookingAreaShop != null) {
                    findViewById(R.id.layoutChooseNailList).setVisibility(View.GONE);

                    // Every shop can take these services, so any earlier error is cleared and the
                    // calendar is fetched again with the new service parameter.
                    if (spinnerChooseMenu.getSelectedItemPosition() <= 5) {
                        isMatchShopAndService = false;
                        setErrorMessage(false);
                        reloadCalendar();
                    } else if (spinnerChooseMenu.getSelectedItemPosition() >= 6 && spinnerChooseMenu.getSelectedItemPosition() <= 7) {

                        // For positions 6 and 7 the calendar is not reloaded here. It reloads only
                        // through the alert's OK button or its dismiss listener, and the alert
                        // appears only when an error message was showing.
                        if (bookingAreaShop.getIsLoco() == 1 || bookingAreaShop.getIsPlus() == 1) {
                            isMatchShopAndService = true;
                            // isShowingErrorMessage is tested before setErrorMessage(false) clears
                            // it. That is how the alert knows this choice turned a mismatch into a
                            // match.
                            if(isShowingErrorMessage){
                                showAlertWhenSelectService(false);
                            }
                            setErrorMessage(false);
                        } else {
                            isMatchShopAndService = false;
                            setErrorMessage(true);
                        }
                    }else {
                        // Positions above 7 show the nailist chooser. When an error was showing,
                        // the reload is left to the alert; otherwise the calendar reloads at once.
                        if (bookingAreaShop.getIsPlus() == 1) {
                            isMatchShopAndService = true;
                            findViewById(R.id.layoutChooseNailList).setVisibility(View.VISIBLE);
                            setErrorMessage(false);
                            if(isShowingErrorMessage){
                                showAlertWhenSelectService(true);
                            }else {
                                reloadCalendar();
                            }
                        } else {
                            isMatchShopAndService = false;
                            setErrorMessage(true);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Spinner
        spinnerChooseNailOffOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Stores the nail-off choice and works out its price and label from the config lists
            // at the same index.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                Repro.track(getString(R.string.repro_title_booking) + " " + getString(R.string.repro_action_choose_nail_option_click));
                // Keeps the adapter position in step for updateCalendar's off_nails parameter and
                // for checkIsChooseBookingInfo.
                bookingChooseNailOffOptionAdapter.setSelectedPosition(i);

                // Position 0 is the prompt. Choosing it changes only the background, so an id
                // stored earlier stays in the body.
                if(i > 0){
                    spinnerChooseNailOffOption.setBackgroundResource(R.drawable.background_booking_select_nail);
                    if (nailDetailResult != null) {
                        nailDetailResult.getNailDetailBody().setNailOffId("" + i);
                    }
                }else {
                    spinnerChooseNailOffOption.setBackgroundResource(R.drawable.background_booking_choose);
                }

                // The price fields need the config, so nothing is written until
                // _bookingConfigResult arrives.
                if (nailDetailResult != null && _bookingConfigResult != null) {
                    // The off-option is free when the menu shows the nail-service item or the
                    // chosen label is title_nail_off. Both prices become 0 and the label becomes
                    // title_nail_off2.
                    boolean isNailOff = getString(R.string.title_nail_off).equals(bookingChooseNailOffOptionAdapter.getValueName());
                    if ((bookingChooseMenuAdapter != null && bookingChooseMenuAdapter.getValueName().equals(getString(R.string.title_booking_nail_service))) || isNailOff) {
                        nailDetailResult.getNailDetailBody().setNailOffPrice(0);
                        nailDetailResult.getNailDetailBody().setNailOffPriceNoTax(0);
                        nailDetailResult.getNailDetailBody().setNailOff(getString(R.string.title_nail_off2));
                    } else {
                        // Otherwise the tax-included and tax-free prices come from the value lists
                        // at index i, so these lists must be as long as the option list.
                        nailDetailResult.getNailDetailBody().setNailOffPrice(_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueList().get(i));
                        nailDetailResult.getNailDetailBody().setNailOffPriceNoTax(_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueNoTaxList().get(i));
                        // A price string of "---" or empty means no price to show, so the label is
                        // the name alone. Otherwise it is the name and the price on two lines, for
                        // example "Off" and "500" become "Off\n500".
                        if (!_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals("---") && !_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals("")) {
                            nailDetailResult.getNailDetailBody().setNailOff(_bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i) + "\n" + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i));
                        } else {
                            nailDetailResult.getNailDetailBody().setNailOff(_bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Spinner
        final Spinner spinnerChooseNailType = (Spinner) findViewById(R.id.spinnerChooseNailType);
        // Stores the chosen nail type's label and position, and leaves the body unchanged for the
        // prompt at position 0.
        spinnerChooseNailType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int i, long id) {
                Repro.track(getString(R.string.repro_title_booking) + " " + getString(R.string.repro_action_choose_nail_type_click));
                bookingChooseNailType.setSelectedPosition(i);

                // The id is the spinner position as a string. The config callback parses it back
                // into a position when the screen is rebuilt.
                if(i > 0){
                    spinnerChooseNailType.setBackgroundResource(R.drawable.background_booking_select_nail);
                    if (nailDetailResult != null) {
                        nailDetailResult.getNailDetailBody().setNailType(bookingChooseNailType.getValueName());
                        nailDetailResult.getNailDetailBody().setNailTypeId("" + i);
                    }
                }else {
                    spinnerChooseNailType.setBackgroundResource(R.drawable.background_booking_choose);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Spinner
        final Spinner spinnerChooseNailLenght = (Spinner) findViewById(R.id.spinnerChooseNailLenght);
        // Stores the chosen nail length's label and position. Position 0 only resets the
        // background.
        spinnerChooseNailLenght.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int i, long id) {
                Repro.track(getString(R.string.repro_title_booking) + " " + getString(R.string.repro_action_choose_nail_lenght_click));
                bookingChooseNailLenght.setSelectedPosition(i);

                if(i > 0){
                    spinnerChooseNailLenght.setBackgroundResource(R.drawable.background_booking_select_nail);
                }else {
                    spinnerChooseNailLenght.setBackgroundResource(R.drawable.background_booking_choose);
                }

                // The label comes from the adapter's selected entry, which was updated from i just
                // above.
                if (i > 0 && nailDetailResult != null) {
                    nailDetailResult.getNailDetailBody().setNailLenght(bookingChooseNailLenght.getValueName());
                    nailDetailResult.getNailDetailBody().setNailLenghtId("" + i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Spinner
        final Spinner spinnerChooseAddNailLenght = (Spinner) findViewById(R.id.spinnerChooseAddNailLenght);
        // Stores the added-length choice and its prices. The label follows the same "---" or empty
        // rule as the nail-off label.
        spinnerChooseAddNailLenght.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int i, long id) {
                bookingChooseAddNailLenght.setSelectedPosition(i);

                if(i > 0){
                    spinnerChooseAddNailLenght.setBackgroundResource(R.drawable.background_booking_select_nail);
                }else {
                    spinnerChooseAddNailLenght.setBackgroundResource(R.drawable.background_booking_choose);
                }

                // The id is stored even when the config is not loaded yet.
                if (i > 0 && nailDetailResult != null) {
                    nailDetailResult.getNailDetailBody().setNailAddLenghtId("" + i);
                }

                if (i > 0 && nailDetailResult != null) {
                    if(_bookingConfigResult != null){
                        // The tax-included and tax-free prices come from two separate value lists
                        // indexed by the same position.
                        nailDetailResult.getNailDetailBody().setNailAddLenghtPrice(_bookingConfigResult.getBookingConfig().getOrderNNailAddLengthPriceValueList().get(i));
                        nailDetailResult.getNailDetailBody().setNailAddLenghtPriceNoTax(_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPriceValueNoTaxList().get(i));
                    }
                    // The displayed label puts the price on a second line only when the price
                    // string is neither "---" nor empty.
                    if (!_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(i).equals("---") && !_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(i).equals("")) {
                        nailDetailResult.getNailDetailBody().setNailAddLenght(_bookingConfigResult.getBookingConfig().getOrderNailAddLengthList().get(i) + "\n" + _bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(i));
                    } else {
                        nailDetailResult.getNailDetailBody().setNailAddLenght(_bookingConfigResult.getBookingConfig().getOrderNailAddLengthList().get(i));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Spinner
        final Spinner spinnerChooseNailList = (Spinner) findViewById(R.id.spinnerChooseNailList);

        // The nailist avatar. It and the context are captured by the listener below.
        final ImageView imageAvatar = (ImageView) findViewById(R.id.imageAvatar);
        final Context context = this;

        // Nailist spinner. Its adapter has a prompt entry at position 0, so position i maps to
        // nailist i - 1. Example: position 3 selects the third nailist, at index 2.
        spinnerChooseNailList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // The selected position is kept in the adapter because updateCalendar reads it to
                // build the nailist_id parameter.
                bookingChooseNailList.setSelectedPosition(i);

                if(i > 0){
                    spinnerChooseNailList.setBackgroundResource(R.drawable.background_booking_select_nail);
                }else {
                    spinnerChooseNailList.setBackgroundResource(R.drawable.background_booking_choose);
                }

                // Nothing is stored until a list exists and a real nailist (i > 0) is chosen.
                if (_bookingNailListResult != null && i > 0) {
                    if (nailDetailResult != null) {
                        // The nailist's name and id are written to the body so the next screen
                        // receives them.
                        nailDetailResult.getNailDetailBody().setNailerName((_bookingNailListResult.getBookingNailLists().get(i - 1).getName()));
                        nailDetailResult.getNailDetailBody().setNailistId(_bookingNailListResult.getBookingNailLists().get(i - 1).getId() + "");
                    }

                    // The avatar is shown only for a non-empty image URL. Otherwise it is hidden.
                    if (_bookingNailListResult.getBookingNailLists().get(i - 1).getImageUrl() != null && _bookingNailListResult.getBookingNailLists().get(i - 1).getImageUrl().length() > 0) {
                        imageAvatar.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(_bookingNailListResult.getBookingNailLists().get(i - 1).getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(imageAvatar, new com.squareup.picasso.Callback.EmptyCallback() {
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
                    // The prompt position clears the avatar bitmap but does not change its
                    // visibility.
                    imageAvatar.setImageBitmap(null);
                }
                // Each nailist change reloads the calendar for the current week with the new
                // nailist filter.
                updateCalendar(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // getting config
        Loading.show(this.getParent(), this.getResources().getString(R.string.loading));
        // Builds every choice adapter from the booking config and restores earlier choices from
        // the ids in the body. It then sets isFinishAPIgetConfig so the pending shop selection can
        // go ahead. Loading stays on screen until this returns.
        this.getFastNailApplication().getFastNailService().bookingConfig(new FastNailCallback<BookingConfigResult>(this.getParent()) {

            @Override
            public void success(BookingConfigResult bookingConfigResult, Response response) {
                super.success(bookingConfigResult, response);
                // Stored before the adapters are created, because setting an adapter can fire
                // listeners that read the config.
                _bookingConfigResult = bookingConfigResult;

                // service
                String[] bookingChooseMenuValues = new String[bookingConfigResult.getBookingConfig().getOrderServiceList().size()];
                // Copies the service list into an array, index by index, so menu positions match
                // config indexes.
                for (int i = 0; i < bookingConfigResult.getBookingConfig().getOrderServiceList().size(); i++) {
                    bookingChooseMenuValues[i] = bookingConfigResult.getBookingConfig().getOrderServiceList().get(i);
                }

                // The menu adapter is the only one given notHighLightList.
                bookingChooseMenuAdapter = new BookingChooseAdapter(context, bookingChooseMenuValues, notHighLightList);
                spinnerChooseMenu.setAdapter(bookingChooseMenuAdapter);
                // The menu first resets to the prompt and then moves to the stored service
                // position.
                spinnerChooseMenu.setSelection(0, true);
                bookingChooseMenuAdapter.setSelectedPosition(0);
                // The service id is parsed from the stored position string. A value that does not
                // parse is caught and falls back to position 0.
                if (nailDetailResult.getNailDetailBody().getNailServiceId() != null) {
                    int positionMenu = 0;
                    try {
                        positionMenu = Integer.parseInt(nailDetailResult.getNailDetailBody().getNailServiceId());
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    spinnerChooseMenu.setSelection(positionMenu, true);
                    bookingChooseMenuAdapter.setSelectedPosition(positionMenu);
                }

                // Builds the nail-off labels. When the price is "---" or empty, only the name is
                // shown. Otherwise the label is "name   price". For a nail with an image in
                // section 1, an option priced at title_booking_price_value shows title_nail_off
                // instead.
                String[] bookingChooseNailOffOptionValues = new String[bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size()];
                for (int i = 0; i < bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); i++) {
                    if (!bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals("---") && !bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals("")) {
                        if(nailDetailResult != null && nailDetailResult.getNailDetailBody().getImageUrl() != null && nailDetailResult.getNailDetailBody().getHfSection() == 1 && bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals(getString(R.string.title_booking_price_value))){
                            bookingChooseNailOffOptionValues[i] = getString(R.string.title_nail_off);
                        }else {
                            bookingChooseNailOffOptionValues[i] = bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i) + "   " + bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i);
                        }
                    } else {
                        bookingChooseNailOffOptionValues[i] = bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i);
                    }
                }

                bookingChooseNailOffOptionAdapter = new BookingChooseAdapter(context, bookingChooseNailOffOptionValues);
                spinnerChooseNailOffOption.setAdapter(bookingChooseNailOffOptionAdapter);
                spinnerChooseNailOffOption.setSelection(0, true);
                bookingChooseNailOffOptionAdapter.setSelectedPosition(0);

                if (nailDetailResult.getNailDetailBody().getNailOffId() != null) {
                    // The stored ids are spinner positions written as strings by the listeners, so
                    // parsing gives back the same position.
                    int position = Integer.parseInt(nailDetailResult.getNailDetailBody().getNailOffId());

                    spinnerChooseNailOffOption.setSelection(position, true);
                    bookingChooseNailOffOptionAdapter.setSelectedPosition(position);
                }

                // Nail type labels are copied as they are, with no price.
                String[] bookingChooseNailTypeValues = new String[bookingConfigResult.getBookingConfig().getOrderNailTypeList().size()];
                for (int i = 0; i < bookingConfigResult.getBookingConfig().getOrderNailTypeList().size(); i++) {
                    bookingChooseNailTypeValues[i] = bookingConfigResult.getBookingConfig().getOrderNailTypeList().get(i);
                }

                bookingChooseNailType = new BookingChooseAdapter(context, bookingChooseNailTypeValues);
                spinnerChooseNailType.setAdapter(bookingChooseNailType);
                spinnerChooseNailType.setSelection(0, true);
                bookingChooseNailType.setSelectedPosition(0);

                if (nailDetailResult.getNailDetailBody().getNailTypeId() != null) {
                    int position = Integer.parseInt(nailDetailResult.getNailDetailBody().getNailTypeId());

                    spinnerChooseNailType.setSelection(position, true);
                    bookingChooseNailType.setSelectedPosition(position);
                }

                // Nail length labels are copied as they are, with no price.
                String[] bookingChooseNailLenghtValues = new String[bookingConfigResult.getBookingConfig().getOrderNailLengthList().size()];
                for (int i = 0; i < bookingConfigResult.getBookingConfig().getOrderNailLengthList().size(); i++) {
                    bookingChooseNailLenghtValues[i] = bookingConfigResult.getBookingConfig().getOrderNailLengthList().get(i);
                }

                bookingChooseNailLenght = new BookingChooseAdapter(context, bookingChooseNailLenghtValues);
                spinnerChooseNailLenght.setAdapter(bookingChooseNailLenght);
                spinnerChooseNailLenght.setSelection(0, true);
                bookingChooseNailLenght.setSelectedPosition(0);

                if (nailDetailResult.getNailDetailBody().getNailLenghtId() != null) {
                    int position = Integer.parseInt(nailDetailResult.getNailDetailBody().getNailLenghtId());

                    spinnerChooseNailLenght.setSelection(position, true);
                    bookingChooseNailLenght.setSelectedPosition(position);
                }

                // Added-length labels follow the same "---" or empty rule as the nail-off labels.
                String[] bookingChooseAddNailLenghtValues = new String[bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().size()];
                for (int i = 0; i < bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().size(); i++) {
                    if (!bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(i).equals("---") && !bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(i).equals("")) {
                        bookingChooseAddNailLenghtValues[i] = bookingConfigResult.getBookingConfig().getOrderNailAddLengthList().get(i) + "   " + bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(i);
                    } else {
                        bookingChooseAddNailLenghtValues[i] = bookingConfigResult.getBookingConfig().getOrderNailAddLengthList().get(i);
                    }
                }

                bookingChooseAddNailLenght = new BookingChooseAdapter(context, bookingChooseAddNailLenghtValues);
                spinnerChooseAddNailLenght.setAdapter(bookingChooseAddNailLenght);
                spinnerChooseAddNailLenght.setSelection(0, true);
                bookingChooseAddNailLenght.setSelectedPosition(0);

                if (nailDetailResult.getNailDetailBody().getNailAddLenghtId() != null) {
                    int position = Integer.parseInt(nailDetailResult.getNailDetailBody().getNailAddLenghtId());

                    spinnerChooseAddNailLenght.setSelection(position, true);
                    bookingChooseAddNailLenght.setSelectedPosition(position);
                }

                // Set only after every adapter exists, which lets the polling Runnable in init
                // call selectShop.
                isFinishAPIgetConfig = true;
                Loading.hide();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Loading.hide();
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(retrofitError);
            }
        });

        // Each pre-draw listener stores its column width the first time that width is positive,
        // and then ignores later passes through its own isLoaded flag. The listeners return true
        // so drawing goes on, and they stay registered.
        ViewTreeObserver vto = this.layoutMon.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            boolean isLoaded = false;

            public boolean onPreDraw() {
                // getMeasuredWidth is 0 before the first layout pass, so the check waits for a
                // real value.
                if (EditServiceFirstNailActivity.this.layoutMon.getMeasuredWidth() > 0 && !this.isLoaded) {
                    EditServiceFirstNailActivity.this.WIDTH_MON = EditServiceFirstNailActivity.this.layoutMon.getMeasuredWidth();
                    this.isLoaded = true;
                }

                return true;
            }
        });

        ViewTreeObserver vto1 = this.layoutTue.getViewTreeObserver();
        vto1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            boolean isLoaded = false;

            public boolean onPreDraw() {
                if (EditServiceFirstNailActivity.this.layoutTue.getMeasuredWidth() > 0 && !this.isLoaded) {
                    EditServiceFirstNailActivity.this.WIDTH_TUE = EditServiceFirstNailActivity.this.layoutTue.getMeasuredWidth();
                    this.isLoaded = true;
                }

                return true;
            }
        });

        ViewTreeObserver vto2 = this.layoutWed
                .getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            boolean isLoaded = false;

            public boolean onPreDraw() {
                if (EditServiceFirstNailActivity.this.layoutWed.getMeasuredWidth() > 0 && !this.isLoaded) {
                    EditServiceFirstNailActivity.this.WIDTH_WED = EditServiceFirstNailActivity.this.layoutWed.getMeasuredWidth();
                    this.isLoaded = true;
                }

                return true;
            }
        });

        ViewTreeObserver vto3 = this.layoutThu.getViewTreeObserver();
        vto3.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            boolean isLoaded = false;

            public boolean onPreDraw() {
                if (EditServiceFirstNailActivity.this.layoutThu.getMeasuredWidth() > 0 && !this.isLoaded) {
                    EditServiceFirstNailActivity.this.WIDTH_THU = EditServiceFirstNailActivity.this.layoutThu.getMeasuredWidth();
                    this.isLoaded = true;
                }

                return true;
            }
        });

        ViewTreeObserver vto4 = this.layoutFri
                .getViewTreeObserver();
        vto4.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            boolean isLoaded = false;

            public boolean onPreDraw() {
                if (EditServiceFirstNailActivity.this.layoutFri.getMeasuredWidth() > 0 && !this.isLoaded) {
                    EditServiceFirstNailActivity.this.WIDTH_FRI = EditServiceFirstNailActivity.this.layoutFri.getMeasuredWidth();
                    this.isLoaded = true;
                }

                return true;
            }
        });

        ViewTreeObserver vto5 = this.layoutFri.getViewTreeObserver();
        vto5.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            boolean isLoaded = false;

            public boolean onPreDraw() {
                if (EditServiceFirstNailActivity.this.layoutFri.getMeasuredWidth() > 0 && !this.isLoaded) {
                    EditServiceFirstNailActivity.this.WIDTH_FRI = EditServiceFirstNailActivity.this.layoutFri.getMeasuredWidth();
                    this.isLoaded = true;
                }

                return true;
            }
        });

        ViewTreeObserver vto6 = this.layoutSat
                .getViewTreeObserver();
        vto6.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            boolean isLoaded = false;

            public boolean onPreDraw() {
                if (EditServiceFirstNailActivity.this.layoutSat.getMeasuredWidth() > 0 && !this.isLoaded) {
                    EditServiceFirstNailActivity.this.WIDTH_SAT = EditServiceFirstNailActivity.this.layoutSat.getMeasuredWidth();
                    this.isLoaded = true;
                }

                return true;
            }
        });

        // The Sunday listener also hides the calendar group once its width is known. The columns
        // are measured while the group is still visible, and it stays hidden until a calendar
        // loads.
        ViewTreeObserver vto7 = EditServiceFirstNailActivity.this.layoutSun
                .getViewTreeObserver();
        vto7.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            boolean isLoaded = false;

            public boolean onPreDraw() {
                if (EditServiceFirstNailActivity.this.layoutSun.getMeasuredWidth() > 0 && !this.isLoaded) {
                    EditServiceFirstNailActivity.this.WIDTH_SUN = EditServiceFirstNailActivity.this.layoutSun.getMeasuredWidth();
                    findViewById(R.id.layoutGroupCalendar).setVisibility(View.GONE);
                    this.isLoaded = true;
                }
                return true;
            }
        });
    }

    /**
     * True only when extras exist and type_booking_no_nail is set. Missing extras count as false.
     */
    public boolean checkIsNoNail() {
        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().getBoolean("type_booking_no_nail")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An error shows both labels and hides the calendar and the sticky header. Clearing it hides
     * the labels and shows the calendar group, and leaves the sticky header to onScrollChanged.
     */
    private void setErrorMessage(boolean isError){
        if(isError){
            isShowingErrorMessage = true;
            tvErrorMessageService.setVisibility(View.VISIBLE);
            tvErrorMessageShop.setVisibility(View.VISIBLE);
            layoutGroupCalendar.setVisibility(View.GONE);
            rltHeaderStickWraper.setVisibility(View.GONE);
        }else {
            isShowingErrorMessage = false;
            tvErrorMessageService.setVisibility(View.GONE);
            tvErrorMessageShop.setVisibility(View.GONE);
            layoutGroupCalendar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set to true by areaClick just before the shop dialog opens and cleared at the end of
     * selectShop. It separates shops picked in the dialog, which may raise an alert, from
     * automatic picks.
     */
    private boolean isSelectShop = false;
    /**
     * Records the shop and updates the nail-off labels and the menu highlighting. It then checks
     * the shop against the chosen service and, when they match, goes on to load nailists and the
     * calendar. It reads the nail-off and menu adapters, so it must run after the config callback.
     */
    public void selectShop(BookingAreaShop bookingAreaShop, boolean isUserClick) {
        this.isUserClick = isUserClick;
        this.bookingAreaShop = bookingAreaShop;

        // The nailist chooser is hidden first and shown again only if the rules below or
        // updateNailList allow it.
        findViewById(R.id.layoutChooseNailList).setVisibility(View.GONE);

        // The chosen shop's name and id are written into the body, and the area button gets the
        // selected background.
        if (this.nailDetailResult != null) {
            this.nailDetailResult.getNailDetailBody().setShopName(bookingAreaShop.getName());
            this.nailDetailResult.getNailDetailBody().setShopId("" + bookingAreaShop.getId());
            findViewById(R.id.btnArea).setBackgroundResource(R.drawable.background_booking_select_nail);
        }

        if (bookingAreaShop != null) {
            ((TextView) findViewById(R.id.txtSelectShopName)).setText(bookingAreaShop.getName());
        }

        // Plus shops relabel the first option that contains title_nail_off_no_price. Other shops
        // call restoreValue on the first option that contains title_nail_off. This is the same
        // shop rule the menu listener applies.
        if (bookingAreaShop.getIsPlus() == 1) {//if select plus

            String[] orderOffs = bookingChooseNailOffOptionAdapter.getValues();
            for (int index = 0; index < orderOffs.length; index++) {
                if (orderOffs[index].contains(getResources().getString(R.string.title_nail_off_no_price))) {
                    bookingChooseNailOffOptionAdapter.setValue(index, getResources().getString(R.string.title_nail_off));
                    bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                    break;
                }
            }

        } else {
            String[] orderOffs = bookingChooseNailOffOptionAdapter.getValues();
            for (int index = 0; index < orderOffs.length; index++) {
                if (orderOffs[index].contains(getResources().getString(R.string.title_nail_off))) {
                    bookingChooseNailOffOptionAdapter.restoreValue(index);
                    bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        // Loco or plus shops pass {-1} to the menu adapter. Shops with both flags 0 pass {6, 7},
        // the two positions that need a loco or plus shop.
        if (bookingAreaShop.getIsLoco() == 1) {//if select loco
            int tNotHighLightList [] = {-1};
            bookingChooseMenuAdapter.updateNotHighLightList(tNotHighLightList);
        } else if (bookingAreaShop.getIsLoco() == 0 && bookingAreaShop.getIsPlus() == 0) {
            int tNotHighLightList [] = {6 ,7};
            bookingChooseMenuAdapter.updateNotHighLightList(tNotHighLightList);
        } else {
            int tNotHighLightList [] = {-1};
            bookingChooseMenuAdapter.updateNotHighLightList(tNotHighLightList);
        }

        // Same rules as the menu listener. A mismatch shows the error and returns early, so no
        // alert, nailist load or calendar load happens.
        if (spinnerChooseMenu.getSelectedItemPosition() <= 5) {
            isMatchShopAndService = false;
            setErrorMessage(false);
        } else if (spinnerChooseMenu.getSelectedItemPosition() >= 6 && spinnerChooseMenu.getSelectedItemPosition() <= 7) {

            // Positions 6 and 7 match when either the loco flag or the plus flag is 1.
            if (bookingAreaShop.getIsLoco() == 1 || bookingAreaShop.getIsPlus() == 1) {
                isMatchShopAndService = true;
            } else {
                isMatchShopAndService = false;
                setErrorMessage(true);
                return;
            }
            isMatchShopAndService = true;
            setErrorMessage(false);
        }else {
            // Positions above 7 match only when the plus flag is 1. A match also shows the nailist
            // chooser.
            if (bookingAreaShop.getIsPlus() == 1) {
                isMatchShopAndService = true;
                findViewById(R.id.layoutChooseNailList).setVisibility(View.VISIBLE);
                setErrorMessage(false);
            } else {
                isMatchShopAndService = false;
                setErrorMessage(true);
                return;
            }
        }

        // A loco or plus alert appears only for a shop picked in the dialog, not when coming from
        // shop detail. The alert's OK button and its dismiss listener call updateNailList.
        if(bookingAreaShop.getIsLoco() == 1){
            if(isSelectShop || isFromShopDetailPage){
                if(!isFromShopDetailPage){
                    showAlertWhenSelectShop(false);
                }
            }
        }else if(bookingAreaShop.getIsPlus() == 1){
            if(isSelectShop || isFromShopDetailPage){
                if(!isFromShopDetailPage){
                    showAlertWhenSelectShop(true);
                }
            }
        }

        // Calls updateNailList directly for shops that are neither plus nor loco, or when the shop
        // was not picked in the dialog. For a loco or plus shop picked in the dialog, the alert's
        // handlers call it instead.
        if ((this.bookingAreaShop != null && bookingAreaShop.getIsPlus() != 1 && bookingAreaShop.getIsLoco() != 1) || !isSelectShop) {
            updateNailList();
        }

        // Reset so a later automatic call is not treated as a dialog pick.
        isSelectShop = false;
    }

    /**
     * Finds a shop by numeric id in the loaded areas and selects it as a user choice. If no shop
     * matches, a new BookingAreaShop is passed instead. isFromShopDetailPage is held true only
     * during the call, which suppresses the shop alert.
     */
    public void selectOtherShop(int shopId) {
        this.isFromShopDetailPage = true;
        BookingAreaShop bookingAreaShop = new BookingAreaShop();
        // When the area list has not loaded yet, the search is skipped and the empty shop is used.
        if (this._bookingAreaResult != null && this._bookingAreaResult.getBookingAreaBody().getBookingAreaList() != null) {
            for (int i = 0; i < this._bookingAreaResult.getBookingAreaBody().getBookingAreaList().size(); i++) {
                BookingArea bookingArea = this._bookingAreaResult.getBookingAreaBody().getBookingAreaList().get(i);
                for (int j = 0; j < bookingArea.getBookingAreaShopList().size(); j++) {
                    BookingAreaShop it = bookingArea.getBookingAreaShopList().get(j);
                    // The break leaves only the inner loop, so later areas are still scanned. A
                    // later match with the same id would replace the earlier one.
                    if (it.getId() == shopId) {
                        bookingAreaShop = it;
                        break;
                    }
                }
            }
        }
        this.selectShop(bookingAreaShop, true);
        this.isFromShopDetailPage = false;
    }

    /**
     * Copies the problem and request fields into the body so callers see the latest text before
     * they read nailDetailResult.
     */
    public void updateData() {
        EditText txtProblem = (EditText) findViewById(R.id.txtProblem);
        EditText txtRequest = (EditText) findViewById(R.id.txtRequest);

        if (this.nailDetailResult != null) {
            this.nailDetailResult.getNailDetailBody().setNailProblem(txtProblem.getText().toString());
            this.nailDetailResult.getNailDetailBody().setNailRequest(txtRequest.getText().toString());
        }
    }

    /**
     * Pushes GalleryActivity twice, each time after removeActivty with the same key. The second
     * push carries the current nailDetailResult and isEditNail=true.
     */
    public void galleryClick(View view) {
        Repro.track(getString(R.string.repro_title_booking) + " " + getString(R.string.repro_action_select_gallery_click));
        FastNailGroupActivity parent = (FastNailGroupActivity) this.getParent();
        Intent intent = new Intent(this.getParent(), GalleryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parent.removeActivty("GalleryActivity");
        parent.push("GalleryActivity", intent);

        // set activity
        Intent intentGallery = new Intent(getParent(), GalleryActivity.class);
        intentGallery.putExtra("NailDetailResult", this.nailDetailResult);
        intentGallery.putExtra("isEditNail", true);
        parent.removeActivty("GalleryActivity");
        parent.push("GalleryActivity", intentGallery);
    }

    /**
     * Requests the week before the loaded one. It subtracts 7 days from the first loaded date, and
     * Calendar rolls month and year, so day 3 of month 3 in a non-leap year becomes day 24 of
     * month 2. The 0-based Calendar month is raised by one for the API.
     */
    public void prevClick(View view) {
        if (this._bookingTimeResult != null) {
            Calendar calendar = this._bookingTimeResult.getBookingTimeList().get(0).getDateInCalendarFormat();
            calendar.add(Calendar.DAY_OF_MONTH, -7);

            BookingDateValue date = new BookingDateValue();
            date.day = calendar.get(Calendar.DAY_OF_MONTH);
            date.month = calendar.get(Calendar.MONTH) + 1;
            date.year = calendar.get(Calendar.YEAR);

            this.updateCalendar(date);
        }
    }

    /**
     * Same as prevClick but adds 7 days, so the request starts one week after the current first
     * day.
     */
    public void nextClick(View view) {
        if (this._bookingTimeResult != null) {
            Calendar calendar = this._bookingTimeResult.getBookingTimeList().get(0).getDateInCalendarFormat();
            calendar.add(Calendar.DAY_OF_MONTH, 7);

            BookingDateValue date = new BookingDateValue();
            date.day = calendar.get(Calendar.DAY_OF_MONTH);
            date.month = calendar.get(Calendar.MONTH) + 1;
            date.year = calendar.get(Calendar.YEAR);

            this.updateCalendar(date);
        }
    }

    /**
     * Requests the same week again with the current service, nail-off, shop and nailist filters.
     * The first date is parsed from its three dash-separated fields, year, month and day.
     */
    private void reloadCalendar() {
        if (this._bookingTimeResult != null) {
            // Date
            String arrDate[] = this._bookingTimeResult.getBookingTimeList().get(0).getDate().split("-");
            int firstYear = Integer.parseInt(arrDate[0]);
            int firstMonth = Integer.parseInt(arrDate[1]);
            int firstDay = Integer.parseInt(arrDate[2]);

            BookingDateValue date = new BookingDateValue();
            date.year = firstYear;
            date.month = firstMonth;
            date.day = firstDay;

            this.updateCalendar(date);
        }
    }

    /**
     * Sends the current filters to getCalendarList and rebuilds the slot grid from the response.
     * Its steps are the header title, the column colours, one BookingCalendar row per slot and the
     * cell states. It then snapshots the header and scrolls the grid into view.
     */
    private void updateCalendar(BookingDateValue date) {
        final LinearLayout layoutCalendar = (LinearLayout) findViewById(R.id.layoutCalendar);
        final LinearLayout layoutTue = (LinearLayout) findViewById(R.id.layoutTue);
        final TextView txtTitleYear = (TextView) findViewById(R.id.txtTitleYear);

        ((TextView) findViewById(R.id.txtShopCalendar)).setText(this.bookingAreaShop.getName() + this.getString(R.string.title_booking_shop_name));

        // The shop label above the calendar uses the chosen shop's name. Each filter below goes
        // into params only when it is set.
        final HashMap<String, String> params = new HashMap<String, String>();

        // A null date leaves out year, month and date_from, so the server picks the week.
        if (date != null) {
            params.put("year", "" + date.year);
            params.put("month", "" + date.month);
            params.put("date_from", "" + date.day);
        }

        if (this.isUserClick) {
            params.put("is_new_order", "1");
            Log.e("is_new_order", "1");
        }

        // nail_id is sent only for a positive id, so the blank body made in init adds nothing.
        if (this.nailDetailResult != null && this.nailDetailResult.getNailDetailBody() != null && this.nailDetailResult.getNailDetailBody().getId() > 0) {
            params.put("nail_id", "" + this.nailDetailResult.getNailDetailBody().getId());
        }

        // Position 0 of each adapter is the prompt, so service and off_nails are sent only for
        // real choices.
        if (this.bookingChooseMenuAdapter != null && this.bookingChooseMenuAdapter.getSelectedPosition() > 0) {
            params.put("service", "" + this.bookingChooseMenuAdapter.getSelectedPosition());
        }

        if (this.bookingChooseNailOffOptionAdapter != null && this.bookingChooseNailOffOptionAdapter.getSelectedPosition() > 0) {
            params.put("off_nails", "" + this.bookingChooseNailOffOptionAdapter.getSelectedPosition());
        }

        Activity parent = this.getParent();

        // Loading uses the parent activity when there is one, and this activity otherwise.
        Loading.show(((parent == null) ? this : parent), this.getResources().getString(R.string.loading));
        params.put("shop_id", "" + this.bookingAreaShop.getId());

        // The nailist position minus one gives the list index, as in the nailist listener. The id
        // is also written to the body.
        if (this._bookingNailListResult != null && this.bookingChooseNailList.getSelectedPosition() > 0) {
            params.put("nailist_id", "" + this._bookingNailListResult.getBookingNailLists().get(this.bookingChooseNailList.getSelectedPosition() - 1).getId());
            nailDetailResult.getNailDetailBody().setNailistId("" + this._bookingNailListResult.getBookingNailLists().get(this.bookingChooseNailList.getSelectedPosition() - 1).getId());
        }

        final Context context = this;
        this.getFastNailApplication().getFastNailService().getCalendarList(params, new FastNailCallback<BookingTimeResult>(this.getParent()) {

            @Override
            public void success(BookingTimeResult bookingTimeResult, Response response) {
                super.success(bookingTimeResult, response);
                // The response is kept so the week navigation methods can use its first date.
                _bookingTimeResult = bookingTimeResult;
                // Old slot rows are removed before new ones are added, so rows never stack across
                // loads.
                layoutCalendar.removeAllViews();
                findViewById(R.id.layoutGroupCalendar).setVisibility(View.VISIBLE);

                // Tuesday's left margin and measured width are passed to every row to size its
                // cells.
                LinearLayout.LayoutParams layoutLength = (LinearLayout.LayoutParams) layoutTue.getLayoutParams();

                BookingSize bkSize = new BookingSize();
                bkSize.WIDTH_MON = EditServiceFirstNailActivity.this.WIDTH_MON;
                bkSize.WIDTH_TUE = EditServiceFirstNailActivity.this.WIDTH_TUE;
                bkSize.WIDTH_WED = EditServiceFirstNailActivity.this.WIDTH_WED;
                bkSize.WIDTH_THU = EditServiceFirstNailActivity.this.WIDTH_THU;
                bkSize.WIDTH_FRI = EditServiceFirstNailActivity.this.WIDTH_FRI;
                bkSize.WIDTH_SAT = EditServiceFirstNailActivity.this.WIDTH_SAT;
                bkSize.WIDTH_SUN = EditServiceFirstNailActivity.this.WIDTH_SUN;

                // The row height is the widest measured column. Example: widths 100, 104, 102,
                // 100, 101, 103, 100 give a height of 104.
                int maxW = EditServiceFirstNailActivity.this.WIDTH_MON;
                if(EditServiceFirstNailActivity.this.WIDTH_TUE > maxW){
                    maxW = EditServiceFirstNailActivity.this.WIDTH_TUE;
                }
                if(EditServiceFirstNailActivity.this.WIDTH_WED > maxW){
                    maxW = EditServiceFirstNailActivity.this.WIDTH_WED;
                }
                if(EditServiceFirstNailActivity.this.WIDTH_THU > maxW){
                    maxW = EditServiceFirstNailActivity.this.WIDTH_THU;
                }
                if(EditServiceFirstNailActivity.this.WIDTH_FRI > maxW){
                    maxW = EditServiceFirstNailActivity.this.WIDTH_FRI;
                }

                if(EditServiceFirstNailActivity.this.WIDTH_SAT > maxW){
                    maxW = EditServiceFirstNailActivity.this.WIDTH_SAT;
                }

                if(EditServiceFirstNailActivity.this.WIDTH_SUN > maxW){
                    maxW = EditServiceFirstNailActivity.this.WIDTH_SUN;
                }
                bkSize.HEIGHT = maxW;

                // The first slot of the first day gives the starting hour and minute for every row
                // label. The time is split on ":" into hour and minute.
                String[] arrFDFDS = bookingTimeResult.getBookingTimeList().get(0).getBookingTimeItemList().get(0).getTime().split(":");
                int hour = Integer.parseInt(arrFDFDS[0]);
                int minute = Integer.parseInt(arrFDFDS[1]);

                ArrayList<BookingCalendar> arrayList = new ArrayList<BookingCalendar>();

                // The title uses the first and seventh day, so the response has to hold at least
                // seven days.
                String sFirst = bookingTimeResult.getBookingTimeList().get(0).getDate();
                String sEnd = bookingTimeResult.getBookingTimeList().get(6).getDate();

                String[] sFirtSplit = sFirst.split("-");
                String[] sEndSplit = sEnd.split("-");

                // Same month shows one year and month. An end month of "01" with a different start
                // month means the week crosses the year, so both years appear. Otherwise the year
                // and both months are shown.
                if (sFirtSplit[1].equals(sEndSplit[1])) {
                    txtTitleYear.setText(getString(R.string.title_year_same_month, sFirtSplit[0], sFirtSplit[1]));
                } else if ("01".equals(sEndSplit[1])) {
                    txtTitleYear.setText(getString(R.string.title_year_diff_year, sFirtSplit[0], sFirtSplit[1], sEndSplit[0], sEndSplit[1]));
                } else {
                    txtTitleYear.setText(getString(R.string.title_year_diff_month, sFirtSplit[0], sFirtSplit[1], sEndSplit[1]));
                }

                // Each column is first reset to the default colours, so Saturday or Sunday colours
                // from the previous week do not stay.
                for (int i = 0; i < bookingTimeResult.getBookingTimeList().size(); i++) {
                    arrayListLayout.get(i).setBackgroundColor(EditServiceFirstNailActivity.this.getResources().getColor(R.color.color_my_page));
                    arrayListDate.get(i).setTextColor(EditServiceFirstNailActivity.this.getResources().getColor(android.R.color.black));
                    arrayListTextView.get(i).setTextColor(EditServiceFirstNailActivity.this.getResources().getColor(android.R.color.black));

                    // Only Saturday and Sunday change colours. Every weekday sets the day number
                    // and the weekday title.
                    Calendar calendar = bookingTimeResult.getBookingTimeList().get(i).getDateInCalendarFormat();

                    switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                        case Calendar.SUNDAY:
                            // Current day is Sunday
                            arrayListDate.get(i).setText("" + calendar.get(Calendar.DAY_OF_MONTH));
                            arrayListDate.get(i).setTextColor(EditServiceFirstNailActivity.this.getResources().getColor(R.color.color_title_sun));
                            arrayListTextView.get(i).setText(EditServiceFirstNailActivity.this.getResources().getString(R.string.title_sun_title));
                            arrayListTextView.get(i).setTextColor(EditServiceFirstNailActivity.this.getResources().getColor(R.color.color_title_sun));

                            arrayListLayout.get(i).setBackgroundColor(EditServiceFirstNailActivity.this.getResources().getColor(R.color.color_sun));
                            break;

                        case Calendar.MONDAY:
                            // Current day is Monday
                            arrayListDate.get(i).setText("" + calendar.get(Calendar.DAY_OF_MONTH));
                            arrayListTextView.get(i).setText(EditServiceFirstNailActivity.this.getResources().getString(R.string.title_mon_title));
                            break;

                        case Calendar.TUESDAY:
                            // Current day is Tuesday
                            arrayListDate.get(i).setText("" + calendar.get(Calendar.DAY_OF_MONTH));
                            arrayListTextView.get(i).setText(EditServiceFirstNailActivity.this.getResources().getString(R.string.title_tue_title));
                            break;

                        case Calendar.WEDNESDAY:
                            // Current day is Wednesday
                            arrayListDate.get(i).setText("" + calendar.get(Calendar.DAY_OF_MONTH));
                            arrayListTextView.get(i).setText(EditServiceFirstNailActivity.this.getResources().getString(R.string.title_wed_title));
                            break;

                        case Calendar.THURSDAY:
                            // Current day is Thursday
                            arrayListDate.get(i).setText("" + calendar.get(Calendar.DAY_OF_MONTH));
                            arrayListTextView.get(i).setText(EditServiceFirstNailActivity.this.getResources().getString(R.string.title_thu_title));
                            break;

                        case Calendar.FRIDAY:
                            // Current day is Friday
                            arrayListDate.get(i).setText("" + calendar.get(Calendar.DAY_OF_MONTH));
                            arrayListTextView.get(i).setText(EditServiceFirstNailActivity.this.getResources().getString(R.string.title_fri_title));
                            break;

                        case Calendar.SATURDAY:
                            // Current day is Saturday
                            arrayListDate.get(i).setText("" + calendar.get(Calendar.DAY_OF_MONTH));
                            arrayListDate.get(i).setTextColor(EditServiceFirstNailActivity.this.getResources().getColor(R.color.color_title_sat));
                            arrayListTextView.get(i).setText(EditServiceFirstNailActivity.this.getResources().getString(R.string.title_sat_title));
                            arrayListTextView.get(i).setTextColor(EditServiceFirstNailActivity.this.getResources().getColor(R.color.color_title_sat));

                            arrayListLayout.get(i).setBackgroundColor(EditServiceFirstNailActivity.this.getResources().getColor(R.color.color_sat));

                            break;
                    }
                }

                for (int i = 0; i < bookingTimeResult.getBookingTimeList().get(0).getBookingTimeItemList().size(); i++) {
                    // The hour rolls over whenever the minutes reach 60 or more, keeping the
                    // remainder as the new minutes.
                    while (minute >= 60) {
                        // Example: a start of 10:00 and an interval of 30 gives 10:00, 10:30 and
                        // then 11:00, because minute 60 rolls into the hour.
                        hour = hour + 1;
                        minute = minute - 60;
                    }

                    String sTime = "";

                    // A minute of 0 is printed as ":00". Other minutes are added as numbers.
                    if (minute == 0) {
                        sTime = hour + ":00";
                    } else {
                        sTime = hour + ":" + minute;
                    }

                    // Each row gets the Tuesday width, the left margin, the shared sizes and its
                    // time label. There is one row per slot of the first day.
                    BookingCalendar bookingCalendar = new BookingCalendar(context, layoutTue.getMeasuredWidth(), layoutLength.leftMargin, bkSize, sTime);
                    arrayList.add(bookingCalendar);

                    layoutCalendar.addView(bookingCalendar);
                    // The shop's reservation interval sets the step between row labels.
                    minute = minute + bookingAreaShop.getReservationInterval();
                }

                // Row i, column j takes slot i of day j. Linking each slot to its day through
                // setBookingTime lets each cell know which date it belongs to.
                for (int i = 0; i < arrayList.size(); i++) {
                    ArrayList<BookingCalendarItem> arrRow = arrayList.get(i).getBookingCalendarItemList();

                    for (int j = 0; j < arrRow.size(); j++) {
                        BookingTimeItem bookingTimeItem = bookingTimeResult.getBookingTimeList().get(j).getBookingTimeItemList().get(i);
                        bookingTimeItem.setBookingTime(bookingTimeResult.getBookingTimeList().get(j));
                        arrRow.get(j).updateStatus(bookingTimeItem);
                    }
                }

                // The header snapshot is taken after the columns get this week's text and colours.
                screenShotHeaderCalendar();

                Loading.hide();

                // Posted so the wrapper heights are measured first. It scrolls past both top
                // wrappers to bring the calendar to the top.
                layoutGroupCalendar.post(new Runnable() {
                    public void run() {
                        int scrollTo = findViewById(R.id.lnl_wraper_2).getHeight();
                        scrollTo += findViewById(R.id.lnl_wraper_1).getHeight();
                        ((ObservableScrollView) rootView).smoothScrollTo(0, scrollTo);
                    }
                });
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Cleared so a retry after a failure does not send is_new_order.
                EditServiceFirstNailActivity.this.isUserClick = false;
                Loading.hide();
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(retrofitError);
            }
        });
    }

    /**
     * Builds the three index-aligned lists used by updateCalendar, in Monday-to-Sunday order.
     */
    private void createListLayout() {

        this.arrayListLayout = new ArrayList<LinearLayout>();
        arrayListLayout.add(layoutMon);
        arrayListLayout.add(layoutTue);
        arrayListLayout.add(layoutWed);
        arrayListLayout.add(layoutThu);
        arrayListLayout.add(layoutFri);
        arrayListLayout.add(layoutSat);
        arrayListLayout.add(layoutSun);

        // arrayListTextView takes the tv_date views and arrayListDate takes the weekday-named
        // views. updateCalendar writes weekday titles into the first list and day numbers into the
        // second.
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
     * For a shop that allows choosing a nailist (designate flag 1), fetches nailists in the
     * background and shows the chooser. Otherwise it hides the chooser. The calendar reload below
     * starts at once, without waiting for the nailist list.
     */
    public void updateNailList() {//show or hide list nail
        if (this.bookingAreaShop != null) {
            if (this.bookingAreaShop.getIsDesignate() == 1) {
                // The shop id is sent as a string.
                this.getFastNailApplication().getFastNailService().getNailList(this.bookingAreaShop.getId() + "", new FastNailCallback<BookingNailListResult>(this.getParent()) {

                    @Override
                    public void success(BookingNailListResult bookingNailListResult, Response response) {
                        super.success(bookingNailListResult, response);
                        findViewById(R.id.layoutChooseNailList).setVisibility(View.VISIBLE);
                        _bookingNailListResult = bookingNailListResult;

                        NailDetailResult nailDetailResult = EditServiceFirstNailActivity.this.nailDetailResult;

                        Spinner spinnerChooseNailList = (Spinner) findViewById(R.id.spinnerChooseNailList);
                        final Context context = EditServiceFirstNailActivity.this;

                        // A prompt entry named with title_booking_choose_nail_list goes first,
                        // which is why nailist positions are shifted by one.
                        ArrayList<BookingNailList> arrValue = new ArrayList<BookingNailList>();
                        BookingNailList bookingNailList = new BookingNailList();
                        bookingNailList.setName(EditServiceFirstNailActivity.this.getString(R.string.title_booking_choose_nail_list));
                        arrValue.add(bookingNailList);

                        for (int i = 0; i < bookingNailListResult.getBookingNailLists().size(); i++) {
                            arrValue.add(bookingNailListResult.getBookingNailLists().get(i));
                        }

                        // Setting the adapter and selecting 0 can fire the nailist listener, which
                        // also reloads the calendar.
                        bookingChooseNailList = new BookingChooseAdapter(context, arrValue);
                        spinnerChooseNailList.setAdapter(bookingChooseNailList);
                        spinnerChooseNailList.setSelection(0, true);
                        bookingChooseNailList.setSelectedPosition(0);

                        // A stored nailist id is matched by value, and the spinner moves to the
                        // matching position (index + 1). If nothing matches, the prompt stays
                        // selected.
                        if (EditServiceFirstNailActivity.this.nailDetailResult != null &&
                                EditServiceFirstNailActivity.this.nailDetailResult.getNailDetailBody().getNailistId() != null &&
                                EditServiceFirstNailActivity.this.nailDetailResult.getNailDetailBody().getNailistId().length() > 0) {
                            int id = Integer.parseInt(nailDetailResult.getNailDetailBody().getNailistId());

                            for (int i = 0; i < _bookingNailListResult.getBookingNailLists().size(); i++) {
                                if (_bookingNailListResult.getBookingNailLists().get(i).getId() == id) {
                                    spinnerChooseNailList.setSelection(i + 1, true);
                                    bookingChooseNailList.setSelectedPosition(i + 1);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                        super.failure(retrofitError);
                    }
                });
            } else {
                // Shops without the designate flag hide the chooser.
                findViewById(R.id.layoutChooseNailList).setVisibility(View.GONE);
            }

            // Runs for every shop with the current filters and no date, so the server picks the
            // week.
            this.updateCalendar(null);
        }
    }

    /**
     * Opens a dialog listing every area and its shops as BookingAreaItem views. Each view gets the
     * dialog, so tapping an item can close it.
     */
    public void areaClick(View view) {
        Repro.track(getString(R.string.repro_title_booking) + " " + getString(R.string.repro_action_choose_area_click));
        // Set to true so the selectShop call that follows a pick in this dialog is treated as a
        // user pick.
        isSelectShop = true;
        // The dialog uses the parent activity as its context.
        final Dialog dialog = new Dialog(EditServiceFirstNailActivity.this.getParent());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.booking_area, null);

        LinearLayout layoutBookingArea = (LinearLayout) layout.findViewById(R.id.layoutBookingArea);

        if (this._bookingAreaResult != null && this._bookingAreaResult.getBookingAreaBody().getBookingAreaList() != null) {

            for (int i = 0; i < this._bookingAreaResult.getBookingAreaBody().getBookingAreaList().size(); i++) {
                BookingArea bookingArea = this._bookingAreaResult.getBookingAreaBody().getBookingAreaList().get(i);
                // An area header item comes first, followed by that area's shops.
                BookingAreaItem bookingAreaItem = new BookingAreaItem(this, bookingArea, dialog);

                layoutBookingArea.addView(bookingAreaItem);

                for (int j = 0; j < bookingArea.getBookingAreaShopList().size(); j++) {
                    BookingAreaShop it = bookingArea.getBookingAreaShopList().get(j);

                    final BookingAreaItem bookingAreaShopItem = new BookingAreaItem(this, it, dialog);

                    // For service positions 6 and above, shops with neither the plus nor the loco
                    // flag are disabled.
                    if (spinnerChooseMenu.getSelectedItemPosition() >= 6) {
                        // shops that are neither plus nor loco are disabled
                        if (it.getIsPlus() != 1 && it.getIsLoco() != 1) {
                            bookingAreaShopItem.setIsDisable(true);
                        }
                    }
                    layoutBookingArea.addView(bookingAreaShopItem);
                }
            }
        }

        dialog.setContentView(layout);
        dialog.show();
        // The window layout is set after show(), so the dialog spans the full width and wraps its
        // height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Copies the weekday header into imgStickHeader so the sticky header matches the columns
     * shown. It is posted so the header is drawn with the new texts, and it does nothing if the
     * drawing cache is null.
     */
    private void screenShotHeaderCalendar() {
        this.lnlHeaderWrapper.post(new Runnable() {
            public void run() {
                LinearLayout llHeaderDayOfWeek = lnlHeaderWrapper;
                llHeaderDayOfWeek.setDrawingCacheEnabled(true);
                llHeaderDayOfWeek.buildDrawingCache();
                if (llHeaderDayOfWeek.getDrawingCache() != null) {
                    // The bitmap is copied before the drawing cache is turned off, so the image
                    // keeps its pixels.
                    Bitmap finalBitmap = Bitmap.createBitmap(llHeaderDayOfWeek.getDrawingCache());
                    llHeaderDayOfWeek.setDrawingCacheEnabled(false);
                    imgStickHeader.setImageBitmap(finalBitmap);
                }
            }
        });
    }

    /**
     * The sticky header becomes visible once the scroll passes the combined height of the two top
     * wrappers, and becomes INVISIBLE again above that point.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int pixHeight =  findViewById(R.id.lnl_wraper_2).getHeight();
        pixHeight +=findViewById(R.id.lnl_wraper_1).getHeight();
        if (scrollY > pixHeight) {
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

    private void changeBackgroundColor(View v) {
        v.setBackgroundColor(getResources().getColor(R.color.red));
    }

    /**
     * Shows a popup with the plus or loco message. Both its OK button and its dismissal call
     * updateNailList, so nailists and the calendar load only after the user closes it.
     */
    private void showAlertWhenSelectShop(boolean isPlus) {
        // Falls back to this activity when there is no parent.
        Activity parentActivity = this.getParent();//from group fastNailGroupAcitivity
        if (parentActivity == null) {
            parentActivity = this;
        }

        final Dialog alertDialog = new Dialog(parentActivity);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);

        LayoutInflater inflater = LayoutInflater.from(parentActivity);
        View layout = inflater.inflate(R.layout.popup_alert_shop_plus, null);

        TextView txtTitlePopup = (TextView) layout.findViewById(R.id.txtTitlePopup);

        if(isPlus){
            txtTitlePopup.setText(getResources().getString(R.string.title_alert_shop_plus));
        }else {
            txtTitlePopup.setText(getResources().getString(R.string.title_alert_shop_loco));
        }

        // OK first dismisses the popup, which also runs the dismiss listener, and then calls
        // updateNailList.
        layout.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                updateNailList();
            }
        });

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateNailList();
            }
        });

        alertDialog.setContentView(layout);
        alertDialog.show();
    }

    /**
     * Same popup as showAlertWhenSelectShop, but closing it reloads the current week of the
     * calendar instead of loading nailists.
     */
    private void showAlertWhenSelectService(boolean isPlus) {
        Activity parentActivity = this.getParent();//from group fastNailGroupAcitivity
        if (parentActivity == null) {
            parentActivity = this;
        }

        final Dialog alertDialog = new Dialog(parentActivity);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);

        LayoutInflater inflater = LayoutInflater.from(parentActivity);
        View layout = inflater.inflate(R.layout.popup_alert_shop_plus, null);

        TextView txtTitlePopup = (TextView) layout.findViewById(R.id.txtTitlePopup);

        if(isPlus){
            txtTitlePopup.setText(getResources().getString(R.string.title_alert_shop_plus));
        }else {
            txtTitlePopup.setText(getResources().getString(R.string.title_alert_shop_loco));
        }

        layout.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                reloadCalendar();
            }
        });

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                reloadCalendar();
            }
        });

        alertDialog.setContentView(layout);
        alertDialog.show();
    }

    /**
     * Shown before init on the shop-detail path.
     */
    private void showAlertWhenComeFromShopDetail(boolean isPlus) {
        Activity parentActivity = this.getParent();//from group fastNailGroupAcitivity
        if (parentActivity == null) {
            parentActivity = this;
        }

        final Dialog alertDialog = new Dialog(parentActivity);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);

        LayoutInflater inflater = LayoutInflater.from(parentActivity);
        View layout = inflater.inflate(R.layout.popup_alert_shop_plus, null);

        TextView txtTitlePopup = (TextView) layout.findViewById(R.id.txtTitlePopup);

        if(isPlus){
            txtTitlePopup.setText(getResources().getString(R.string.title_alert_shop_plus));
        }else {
            txtTitlePopup.setText(getResources().getString(R.string.title_alert_shop_loco));
        }

        // The OK button removes the dismiss listener before dismiss() so that init runs once.
        // Closing by back or by touching outside runs init through the listener instead.
        layout.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.setOnDismissListener(null);
                alertDialog.dismiss();
                init();
            }
        });

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                init();
            }
        });

        alertDialog.setContentView(layout);
        alertDialog.show();
    }

    /**
     * Reports whether the current shop was selected through a user action.
     */
    public boolean isUserClick() {
        return isUserClick;
    }

    /**
     * Checks the required choices, then moves on to the second nail. It copies the nail id from
     * the original intent detail and saves the typed problem and request. It then pushes
     * BookingActivity with both details, order_second_nail set to true, and order_hand_foot passed
     * on.
     */
    public void orderNextClick(View view){
        if(!checkIsChooseBookingInfo()){
            return;
        }

        if (nailDetailResult != null) {
            // The nail id is copied from the detail the caller passed in, not from the swapped
            // field.
            if (this.getIntent().getExtras() != null && this.getIntent().getExtras().getSerializable("NailDetailResult") != null) {
                NailDetailResult nail = (NailDetailResult) this.getIntent().getExtras().getSerializable("NailDetailResult");
                nailDetailResult.getNailDetailBody().setNailId(nail.getNailDetailBody().getNailId());
            }

            Intent intent = new Intent(this.getParent(), BookingActivity.class);

            EditText txtProblem = (EditText) findViewById(R.id.txtProblem);
            EditText txtRequest = (EditText) findViewById(R.id.txtRequest);

            nailDetailResult.getNailDetailBody().setNailProblem(txtProblem.getText().toString());
            nailDetailResult.getNailDetailBody().setNailRequest(txtRequest.getText().toString());

            // A section 1 detail is sent as nail_detail_first_order, and the other detail goes in
            // NailDetailResult. For any other section the roles are reversed.
            if(nailDetailResult.getNailDetailBody().getHfSection() == 1){
                intent.putExtra("nail_detail_first_order", nailDetailResult);
                intent.putExtra("NailDetailResult", mNailDetailResultFirstOrder);
            }else{
                intent.putExtra("nail_detail_first_order", mNailDetailResultFirstOrder);
                intent.putExtra("NailDetailResult", nailDetailResult);
            }

            if(this.getIntent().hasExtra("order_hand_foot")){
                intent.putExtra("order_hand_foot", this.getIntent().getBooleanExtra("order_hand_foot", false));
            }
            // This extra makes the next screen skip the swap in init and show the area row.
            intent.putExtra("order_second_nail", true);

            // Any earlier BookingActivity is removed before the push.
            FastNailGroupActivity parent = (FastNailGroupActivity) this.getParent();
            parent.removeActivty("BookingActivity");
            parent.push("BookingActivity", intent);
        }
    }

    /**
     * Checks nail-off, then type, then length, and stops at the first one still on the prompt
     * position 0. It shows a Snackbar for that one and returns false. It needs the config adapters
     * to exist.
     */
    private boolean checkIsChooseBookingInfo(){
        if(bookingChooseNailOffOptionAdapter.getSelectedPosition() == 0){
            Snackbar.make(rootView, getString(R.string.title_error_nail_off), Snackbar.LENGTH_SHORT).show();
            return false;
        }

        if(bookingChooseNailType.getSelectedPosition() == 0){
            // At position 0, getValueName gives the prompt label, and the error text is added
            // after it.
            String msg = bookingChooseNailType.getValueName();
            msg += getString(R.string.title_nail_type_error);
            Snackbar.make(rootView, msg, Snackbar.LENGTH_SHORT).show();
            return false;
        }

        if(bookingChooseNailLenght.getSelectedPosition() == 0){
            String msg = bookingChooseNailLenght.getValueName();
            msg += getString(R.string.title_nail_lenght_error);
            Snackbar.make(rootView, msg, Snackbar.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
