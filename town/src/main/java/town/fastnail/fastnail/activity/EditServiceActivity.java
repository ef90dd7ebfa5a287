/*
 * Edits the service options attached to a nail booking. It reads the chosen nail and the order
 * from the intent extras and shows the nail's read-only details. It then fetches the booking
 * configuration and fills five spinners from parallel lists in it. Each spinner listener writes
 * its choice into the shared nailDetailResult body, storing the spinner position as a string ID,
 * and the config callback reads those IDs back to restore earlier choices. saveOrder checks the
 * required spinners and passes the edited body to the booking-confirm screen, reached through
 * whichever gallery or favorite page activity was placed in the static hand-off fields before this
 * activity was created. Orders from junior shops take a separate path that checks the nail price,
 * may re-fetch the nail detail and sets a fixed price that is applied on save.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.repro.android.Repro;

import java.text.SimpleDateFormat;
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
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.booking.BookingConfigResult;
import town.fastnail.fastnail.booking.BookingTimeItem;
import town.fastnail.fastnail.localstore.StoreLocal;
import town.fastnail.fastnail.mypage.OrderItem;
import town.fastnail.fastnail.nail_detail.NailDetailBody;
import town.fastnail.fastnail.nail_detail.NailDetailResult;

/**
 * Runs as a child of FastNailGroupActivity: getParent() is cast to that type in galleryClick and
 * in the not-junior popup. The parent is also passed to every FastNailCallback and is used as the
 * dialog context when present.
 */
public class EditServiceActivity extends FastNailActivity {
    /**
     * Static hand-off slots. onCreate copies whatever they hold into the instance fields below and
     * then clears them, so a value placed here is picked up only by the next instance created.
     */
    public static GalleryActivity _galleryActivity = null;
    public static FavoritePageActivity _favoritePageActivity = null;
    @BindView(R.id.spinnerChooseMenu)
    Spinner spinnerChooseMenu;
    private View rootView = null;
    /**
     * The adapters stay null until the booking config arrives. checkIsChooseBookingInfo skips any
     * adapter that is still null, so a save before the config loads is not blocked.
     */
    private BookingChooseAdapter bookingChooseMenuAdapter = null;
    private BookingChooseAdapter bookingChooseNailOffOptionAdapter = null;
    /**
     * Server configuration whose lists are read as parallel arrays indexed by spinner position:
     * labels, display prices, numeric prices with and without tax, and service IDs. The same index
     * must mean the same entry in each list.
     */
    private BookingConfigResult _bookingConfigResult = null;
    private BookingChooseAdapter bookingChooseNailType = null;
    private BookingChooseAdapter bookingChooseNailLenght = null;
    private BookingChooseAdapter bookingChooseAddNailLenght = null;
    private BookingTimeItem _bookingTimeItem = null;
    private GalleryActivity galleryActivity = null;
    private FavoritePageActivity favoritePageActivity = null;
    private OrderItem orderItem;
    private boolean mIsOrderHandFoot = false;
    private int[] notHighLightList;
    /**
     * Set by the junior-detail response in getNailDetail and used once by saveOrder on the gallery
     * path, where it replaces the price with ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT.
     */
    boolean isNailFlap = false;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.loading)
    ProgressBar loading;
    /**
     * The model edited by this screen. Every listener changes its body in place, and saveOrder
     * passes this same object on. It is non-null once init has run, because init creates a blank
     * one when the extras carry none.
     */
    NailDetailResult nailDetailResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_service);
        ButterKnife.bind(this);
        rootView = findViewById(R.id.srv_rootView);
        // Copy the hand-off references before the static slots are cleared below; if the two steps
        // were swapped, both would be lost.
        setGalleryActivity(_galleryActivity);
        setFavoritePageActivity(_favoritePageActivity);

        //Mean Already Create One Then Release
        _galleryActivity = null;
        _favoritePageActivity = null;

        // init must run after ButterKnife.bind, because the listener it installs on the bound
        // spinnerChooseMenu field would otherwise hit a null view.
        init();
    }

    /**
     * Fills the screen from the extras, installs the spinner listeners, and then requests the
     * booking config. A spinner reports selections only once it has an adapter, and its adapter is
     * set only in the config callback. For that reason each listener can use the adapter of its
     * own spinner without a null check.
     */
    private void init() {

        // The flag is set whenever the key is present, whatever value it holds.
        if (getIntent().hasExtra("order_hand_foot")) {
            mIsOrderHandFoot = true;
        }
        // The menu group is hidden from the start. Its spinner is still filled by the config
        // callback, and its selection still sets the service ID in the body.
        final View layoutChooseMenu = findViewById(R.id.layoutGroupChooseMenu);
        layoutChooseMenu.setVisibility(View.GONE);
        if (getIntent().getExtras() != null) {

            // The order item is read before the nail because the junior check below needs the
            // item's shop.
            if (getIntent().getExtras().getSerializable("nailOrderItem") != null) {
                orderItem = (OrderItem) getIntent().getExtras().getSerializable("nailOrderItem");
            }
            if (getIntent().getExtras().getSerializable("NailDetailResult") != null) {
                nailDetailResult = (NailDetailResult) getIntent().getExtras().getSerializable("NailDetailResult");
                TextView txtTitleServiceOption = (TextView) findViewById(R.id.txt_title_service_option);
                // Junior-shop branch. A nail priced at or below 5000 is re-fetched as a junior
                // detail; on success getNailDetail shows the junior popup and sets isNailFlap.
                // Above 5000, the not-junior popup is shown and init returns at once, so no
                // listeners are installed and no config is requested. For example, a price of 5000
                // takes the first branch and 5001 takes the second. A non-junior shop, or a
                // missing order item or shop, takes neither branch.
                if (orderItem != null && orderItem.getShop() != null && orderItem.getShop().getIs_junior() == 1 && nailDetailResult.getNailDetailBody().getPrice() <= 5000) {
                    getNailDetail(nailDetailResult.getNailDetailBody().getId(), true, false);
                } else if (orderItem != null && orderItem.getShop() != null && orderItem.getShop().getIs_junior() == 1 && nailDetailResult.getNailDetailBody().getPrice() > 5000) {
                    showAlertWhenNotJrType();
                    return;
                }
                // The title depends on hfSection: 1 selects the hand-order title, and any other
                // value selects the foot-order title.
                txtTitleServiceOption.setVisibility(View.VISIBLE);
                if (nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                    txtTitleServiceOption.setText(getString(R.string.txt_title_hand_order_option));
                } else {
                    txtTitleServiceOption.setText(getString(R.string.txt_title_foot_order_option));
                }

                HashMap<String, String> params = new HashMap<String, String>();
                if (nailDetailResult.getNailDetailBody().getId() > 0) {
                    params.put("nail_id", "" + nailDetailResult.getNailDetailBody().getId());
                }
                if (nailDetailResult.getNailDetailBody().getOrderId() != null) {
                    params.put("order_id", "" + nailDetailResult.getNailDetailBody().getOrderId());
                }

                // The text fields are pre-filled from the body. Edits are copied back into the
                // body only by updateData and saveOrder.
                EditText txtProblem = (EditText) findViewById(R.id.txtProblem);
                EditText txtRequest = (EditText) findViewById(R.id.txtRequest);
                if (nailDetailResult.getNailDetailBody().getNailProblem() != null) {
                    txtProblem.setText(nailDetailResult.getNailDetailBody().getNailProblem());
                }
                if (nailDetailResult.getNailDetailBody().getNailRequest() != null) {
                    txtRequest.setText(nailDetailResult.getNailDetailBody().getNailRequest());
                }
                // Load image
                final ImageView image = (ImageView) findViewById(R.id.image);
                // Together with the image view above, these locals shadow the bound fields of the
                // same names, and the Picasso callback below hides this local progress bar.
                final ProgressBar loading = (ProgressBar) findViewById(R.id.loading);
                TextView txtReservationDate = (TextView) findViewById(R.id.txtReservationDate);
                // The whole info group is hidden only when the date is 0 and the name is null. If
                // either is present, the date line and the shop name are handled separately below.
                if (nailDetailResult.getNailDetailBody().getReservationDate() == 0L && nailDetailResult.getNailDetailBody().getName() == null) {
                    findViewById(R.id.layoutGroupInfo).setVisibility(View.GONE);
                } else {

                    // reservation date as month, day, (weekday) HH:mm
                    if (nailDetailResult.getNailDetailBody().getReservationDate() != 0) {
                        // The reservation date is held in seconds and multiplied by 1000 for Date.
                        // The pattern places the localized month and day suffixes after MM and dd.
                        // The Japanese locale renders (E) as a Japanese weekday, and the
                        // application time zone keeps the output independent of the device's zone.
                        SimpleDateFormat formatter = new SimpleDateFormat("MM" + getString(R.string.title_month) + "dd" + getString(R.string.title_day) + "(E) HH:mm", Locale.JAPAN);
                        formatter.setTimeZone(FastNailApplication.TIME_ZONE);
                        txtReservationDate.setText(formatter.format(new Date(nailDetailResult.getNailDetailBody().getReservationDate() * 1000)));
                        txtReservationDate.getPaint().setFakeBoldText(true);

                    } else {
                        txtReservationDate.setVisibility(View.GONE);
                    }
                    if (nailDetailResult.getNailDetailBody().getName() != null) {
                        TextView txtShopName = (TextView) findViewById(R.id.txtShopName);
                        txtShopName.setText(nailDetailResult.getNailDetailBody().getName());
                    }
                }

                TextView txtPhotoCd = (TextView) findViewById(R.id.txtPhotoCd);
                // Appending "" turns the photo code into a String for setText.
                txtPhotoCd.setText(nailDetailResult.getNailDetailBody().getPhotoCd() + "");

                TextView txtDesign = (TextView) findViewById(R.id.txtDesign);
                TextView txtColor = (TextView) findViewById(R.id.txtColor);
                TextView txtPrice = (TextView) findViewById(R.id.txtPrice);
                // Shows the pre-tax price followed by the tax-included total in brackets, each
                // preceded by the same price title. For example, price 4000 and taxPrice 400 give
                // title + convertMoney(4000) + "(" + title + convertMoney(4400) + ")".
                txtPrice.setText(getString(R.string.title_home_price) + ConvertString.convertMoney(nailDetailResult.getNailDetailBody().getPrice()) + "(" + getString(R.string.title_home_price) + ConvertString.convertMoney(nailDetailResult.getNailDetailBody().getPrice() + nailDetailResult.getNailDetailBody().getTaxPrice()) + ")");
                // Design names are joined with "/", so A, B and C become "A/B/C". A null list, or
                // a joined string of length zero, hides the design row.
                if (nailDetailResult.getNailDetailBody().getNailDetailDesignsList() != null) {
                    String str = "";
                    for (int i = 0; i < nailDetailResult.getNailDetailBody().getNailDetailDesignsList().size(); i++) {
                        if (str.length() == 0) {
                            str = str + nailDetailResult.getNailDetailBody().getNailDetailDesignsList().get(i).getName();
                        } else {
                            str = str + "/" + nailDetailResult.getNailDetailBody().getNailDetailDesignsList().get(i).getName();
                        }
                    }
                    if (str.length() > 0) {
                        txtDesign.setText(str);
                    } else {
                        findViewById(R.id.layoutDesign).setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.layoutDesign).setVisibility(View.GONE);
                }
                // Colors use the same join-with-"/" and hide-when-empty rule as designs.
                if (nailDetailResult.getNailDetailBody().getNailDetailColorsList() != null) {
                    String strC = "";
                    for (int i = 0; i < nailDetailResult.getNailDetailBody().getNailDetailColorsList().size(); i++) {
                        if (strC.length() == 0) {
                            strC = strC + nailDetailResult.getNailDetailBody().getNailDetailColorsList().get(i).getName();
                        } else {
                            strC = strC + "/" + nailDetailResult.getNailDetailBody().getNailDetailColorsList().get(i).getName();
                        }
                    }
                    if (strC.length() > 0) {
                        txtColor.setText(strC);
                    } else {
                        findViewById(R.id.layoutColor).setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.layoutColor).setVisibility(View.GONE);
                }
                // NO_CACHE makes Picasso skip its disk cache and load from the network. Both
                // success and error hide the progress bar, so it does not stay visible after the
                // load ends either way.
                Picasso.with(this).load(nailDetailResult.getNailDetailBody().getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(image, new Callback.EmptyCallback() {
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
        }

        // With no nail in the extras, a blank result and body are created. This lets every
        // listener and the config callback call getNailDetailBody() without null checks.
        if (nailDetailResult == null) {
            nailDetailResult = new NailDetailResult();
            NailDetailBody nailDetailBody = new NailDetailBody();
            nailDetailResult.setNailDetailBody(nailDetailBody);
        }

        final Spinner spinnerChooseNailOffOption = (Spinner) findViewById(R.id.spinnerChooseNailOffOption);

        spinnerChooseMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the menu selection as a Repro event named from the booking title and the
                // action.
                Repro.track(getString(R.string.repro_title_booking) + " " + getString(R.string.repro_action_choose_menu_click));
                bookingChooseMenuAdapter.setSelectedPosition(position);
                spinnerChooseMenu.setBackgroundResource(R.drawable.background_booking_select_nail);
                if (nailDetailResult != null) {
                    int orderServiceId = 0;
                    // The service ID is taken from the ID list parallel to the menu labels, at the
                    // adapter's selected position. Any failure, such as an index out of range or a
                    // non-numeric ID, is caught and leaves the ID at 0, which is then stored as
                    // "0".
                    try {
                        orderServiceId = Integer.parseInt(_bookingConfigResult.getBookingConfig().getOrderServiceListId().get(bookingChooseMenuAdapter.getSelectedPosition()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // serviceId and nailServiceId receive the same value. The config callback
                    // restores the menu selection from nailServiceId.
                    nailDetailResult.getNailDetailBody().setServiceId(orderServiceId + "");
                    nailDetailResult.getNailDetailBody().setNailServiceId(orderServiceId + "");
                    nailDetailResult.getNailDetailBody().setServiceName(bookingChooseMenuAdapter.getValueName());
                }

                // Relabels the nail-off entries whose price label equals
                // title_booking_price_value. Those entries read title_nail_off when the menu shows
                // the nail service, or when the nail has an image and hfSection is 1. In every
                // other case they are rebuilt as "name   price" with three spaces, matching how
                // the config callback first builds them. Entries with other price labels are never
                // touched here.
                if (bookingChooseNailOffOptionAdapter != null && _bookingConfigResult != null) {
                    if (bookingChooseMenuAdapter.getValueName().equals(getString(R.string.title_booking_nail_service))) {
                        for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); i++) {
                            if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals(getString(R.string.title_booking_price_value))) {
                                bookingChooseNailOffOptionAdapter.values[i] = getString(R.string.title_nail_off);
                            }
                        }
                        bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                    } else if (nailDetailResult != null) {
                        if (nailDetailResult.getNailDetailBody().getImageUrl() == null) {
                            for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); i++) {
                                if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals(getString(R.string.title_booking_price_value))) {
                                    bookingChooseNailOffOptionAdapter.values[i] = _bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i) + "   " + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i);
                                }
                            }
                            bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                        } else if (nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                            for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); i++) {
                                if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals(getString(R.string.title_booking_price_value))) {
                                    bookingChooseNailOffOptionAdapter.values[i] = getString(R.string.title_nail_off);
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
                    } else {
                        for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); i++) {
                            if (_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals(getString(R.string.title_booking_price_value))) {
                                bookingChooseNailOffOptionAdapter.values[i] = _bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i) + "   " + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i);
                            }
                        }
                        bookingChooseNailOffOptionAdapter.notifyDataSetChanged();
                    }

                    // Re-attaching the adapter and restoring its stored selection redraws the
                    // relabelled entries while keeping the user's current nail-off choice.
                    spinnerChooseNailOffOption.setAdapter(bookingChooseNailOffOptionAdapter);
                    spinnerChooseNailOffOption.setSelection(bookingChooseNailOffOptionAdapter.getSelectedPosition(), true);
                }

                // Position 0 counts as no choice (checkIsChooseBookingInfo rejects it too), so its
                // plain background overrides the selected style set at the top of this handler.
                if (position == 0) {
                    spinnerChooseMenu.setBackgroundResource(R.drawable.background_booking_choose);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerChooseNailOffOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Repro.track(getString(R.string.repro_title_booking) + " " + getString(R.string.repro_action_choose_nail_option_click));
                // Only a position above 0 is stored as nailOffId; choosing position 0 leaves any
                // earlier ID in the body.
                bookingChooseNailOffOptionAdapter.setSelectedPosition(position);
                if (position > 0) {
                    spinnerChooseNailOffOption.setBackgroundResource(R.drawable.background_booking_select_nail);
                    if (nailDetailResult != null) {
                        nailDetailResult.getNailDetailBody().setNailOffId(position + "");
                    }
                } else {
                    spinnerChooseNailOffOption.setBackgroundResource(R.drawable.background_booking_choose);
                }

                if (nailDetailResult != null && _bookingConfigResult != null) {
                    // noOption is true when the chosen label is the relabelled title_nail_off text
                    // written by the menu listener or the config callback.
                    boolean noOption = getString(R.string.title_nail_off).equals(bookingChooseNailOffOptionAdapter.getValueName());
                    boolean isThereNext = false;
                    // When isThereNext ends up true, the nail-off charge is cleared below. That
                    // always happens for the nail-service menu, and otherwise only for the
                    // relabelled entry.
                    if (bookingChooseMenuAdapter != null && bookingChooseMenuAdapter.getValueName().equals(getString(R.string.title_booking_nail_service))) {
                        isThereNext = true;
                    } else {
                        isThereNext = noOption;
                    }


                    if (!isThereNext) {

                        // Prices come from the numeric lists at the same index as the spinner
                        // position. The stored label adds the display price on a new line unless
                        // that price is "---" or empty. For example, at position 2 with name N and
                        // price label P, the label becomes "N\nP"; with price "---" it is just
                        // "N".
                        nailDetailResult.getNailDetailBody().setNailOffPrice(_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueList().get(position));
                        nailDetailResult.getNailDetailBody().setNailOffPriceNoTax(_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceValueNoTaxList().get(position));
                        if (!_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(position).equals("---") && !_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(position).equals("")) {
                            nailDetailResult.getNailDetailBody().setNailOff(_bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(position) + "\n" + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(position));
                        } else {
                            nailDetailResult.getNailDetailBody().setNailOff(_bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(position));
                        }
                    } else {
                        // Clears both price fields and stores the title_nail_off2 text as the
                        // nail-off label.
                        nailDetailResult.getNailDetailBody().setNailOffPrice(0);
                        nailDetailResult.getNailDetailBody().setNailOffPriceNoTax(0);
                        nailDetailResult.getNailDetailBody().setNailOff(getString(R.string.title_nail_off2));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final Spinner spinnerChooseNailType = (Spinner) findViewById(R.id.spinnerChooseNailType);
        spinnerChooseNailType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Repro.track(getString(R.string.repro_title_booking) + " " + getString(R.string.repro_action_choose_nail_type_click));
                // Position 0 leaves the body unchanged. Any other position stores the adapter's
                // label as the nail type and the position, as a string, as its ID; the config
                // callback parses that ID back.
                bookingChooseNailType.setSelectedPosition(position);
                if (position > 0) {
                    spinnerChooseNailType.setBackgroundResource(R.drawable.background_booking_select_nail);
                    if (nailDetailResult != null) {
                        nailDetailResult.getNailDetailBody().setNailType(bookingChooseNailType.getValueName());
                        nailDetailResult.getNailDetailBody().setNailTypeId(position + "");
                    }
                } else {
                    spinnerChooseNailType.setBackgroundResource(R.drawable.background_booking_choose);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final Spinner spinnerChooseNailLenght = (Spinner) findViewById(R.id.spinnerChooseNailLenght);
        spinnerChooseNailLenght.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Repro.track(getString(R.string.repro_title_booking) + " " + getString(R.string.repro_action_choose_nail_lenght_click));
                // Follows the nail type rule: the length label and position ID are stored only for
                // positions above 0.
                bookingChooseNailLenght.setSelectedPosition(position);
                if (position > 0) {
                    spinnerChooseNailLenght.setBackgroundResource(R.drawable.background_booking_select_nail);
                } else {
                    spinnerChooseNailLenght.setBackgroundResource(R.drawable.background_booking_choose);
                }

                if (position > 0 && nailDetailResult != null) {
                    nailDetailResult.getNailDetailBody().setNailLenght(bookingChooseNailLenght.getValueName());
                    nailDetailResult.getNailDetailBody().setNailLenghtId(position + "");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final Spinner spinnerChooseAddNailLenght = (Spinner) findViewById(R.id.spinnerChooseAddNailLenght);
        spinnerChooseAddNailLenght.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the other spinners, this listener sends no Repro event. Positions above 0
                // store the ID, copy both prices from the add-length value lists when the config
                // is loaded, and build the label as "name\nprice", or the name alone when the
                // price label is "---" or empty.
                bookingChooseAddNailLenght.setSelectedPosition(position);
                if (position > 0) {
                    spinnerChooseAddNailLenght.setBackgroundResource(R.drawable.background_booking_select_nail);
                } else {
                    spinnerChooseAddNailLenght.setBackgroundResource(R.drawable.background_booking_choose);
                }
                if (position > 0 && nailDetailResult != null) {
                    nailDetailResult.getNailDetailBody().setNailAddLenghtId(position + "");
                }

                if (position > 0 && nailDetailResult != null) {
                    if (_bookingConfigResult != null) {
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

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Keeps the activity as a Context for building adapters inside the anonymous callback,
        // where this would refer to the callback.
        final Context context = this;

        // Asynchronous: success runs after init has returned. The adapters it creates are what let
        // the spinners, and therefore their listeners, do anything.
        getFastNailApplication().getFastNailService().bookingConfig(new FastNailCallback<BookingConfigResult>(getParent()) {
            @Override
            public void success(final BookingConfigResult bookingConfigResult, Response response) {
                super.success(bookingConfigResult, response);
                // Hides the shared loading indicator before the screen is filled.
                Loading.hide();

                // Stored before any adapter is built, because the listeners that setSelection may
                // trigger below read it.
                _bookingConfigResult = bookingConfigResult;

                // init service value choose
                String[] values = new String[_bookingConfigResult.getBookingConfig().getOrderServiceList().size()];
                for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderServiceList().size(); i++) {

                    values[i] = _bookingConfigResult.getBookingConfig().getOrderServiceList().get(i);
                }

                // init adapter
                bookingChooseMenuAdapter = new BookingChooseAdapter(context, values, notHighLightList);

                // set adapter

                spinnerChooseMenu.setAdapter(bookingChooseMenuAdapter);
                // Starts at 0 and then, if the body already holds a service ID, moves to the
                // matching entry.
                spinnerChooseMenu.setSelection(0, true);
                bookingChooseMenuAdapter.setSelectedPosition(0);

                // selected
                if (nailDetailResult.getNailDetailBody().getNailServiceId() != null) {
                    // The stored ID is looked up in the ID list, and an unknown ID falls back to
                    // index 0. The name at that index is then matched against the labels; if names
                    // repeat, the last match wins. For example, IDs ["1","5","9"] with a stored
                    // "5" give index 1, and the spinner moves to the label at index 1.
                    String serviceId = nailDetailResult.getNailDetailBody().getNailServiceId();
                    int selectedPosition = _bookingConfigResult.getBookingConfig().getOrderServiceListId().indexOf(serviceId);
                    if (selectedPosition == -1) {
                        selectedPosition = 0;
                    }
                    String serviceName = _bookingConfigResult.getBookingConfig().getOrderServiceList().get(selectedPosition);
                    for (int i = 0; i < values.length; i++) {
                        if (values[i].equals(serviceName)) {
                            spinnerChooseMenu.setSelection(i, true);
                            bookingChooseMenuAdapter.setSelectedPosition(i);
                        }
                    }
                }

                // init nail off option values
                String[] valuesNailOptionOff = new String[_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size()];
                // Entries with a real price show "name   price". The exception is title_nail_off,
                // which replaces that text when the nail has an image, hfSection is 1 and the
                // price label equals title_booking_price_value. Entries priced "---" or "" show
                // the name alone.
                for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().size(); i++) {

                    if (!_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals("---") && !_bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals("")) {

                        boolean checkIsJr = false;

                        if (nailDetailResult != null && nailDetailResult.getNailDetailBody().getImageUrl() != null && nailDetailResult.getNailDetailBody().getHfSection() == 1 && _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i).equals(getString(R.string.title_booking_price_value))) {
                            checkIsJr = true;
                        }
                        if (checkIsJr) {
                            valuesNailOptionOff[i] = getString(R.string.title_nail_off);
                        } else {
                            valuesNailOptionOff[i] = _bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i) + "   " + _bookingConfigResult.getBookingConfig().getOrderOffNailsPriceList().get(i);
                        }
                    } else {
                        valuesNailOptionOff[i] = _bookingConfigResult.getBookingConfig().getOrderOffNailsList().get(i);
                    }
                }
                //init Nail Off Option
                bookingChooseNailOffOptionAdapter = new BookingChooseAdapter(context, valuesNailOptionOff);
                spinnerChooseNailOffOption.setAdapter(bookingChooseNailOffOptionAdapter);
                spinnerChooseNailOffOption.setSelection(0, true);
                bookingChooseNailOffOptionAdapter.setSelectedPosition(0);
                //selected
                if (nailDetailResult.getNailDetailBody().getNailOffId() != null) {
                    // Stored IDs are the positions the listeners wrote, so "3" returns the spinner
                    // to entry 3. Integer.parseInt throws NumberFormatException on non-numeric
                    // text.
                    int pos = Integer.parseInt(nailDetailResult.getNailDetailBody().getNailOffId());
                    spinnerChooseNailOffOption.setSelection(pos, true);
                    bookingChooseNailOffOptionAdapter.setSelectedPosition(pos);
                }

                // Nail type labels are copied from the config unchanged, index for index.
                String[] valuesNailType = new String[_bookingConfigResult.getBookingConfig().getOrderNailTypeList().size()];
                for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderNailTypeList().size(); i++) {
                    valuesNailType[i] = _bookingConfigResult.getBookingConfig().getOrderNailTypeList().get(i);
                }
                //init Nail Type Option
                bookingChooseNailType = new BookingChooseAdapter(context, valuesNailType);
                spinnerChooseNailType.setAdapter(bookingChooseNailType);
                spinnerChooseNailType.setSelection(0, true);
                bookingChooseNailType.setSelectedPosition(0);
                //selected
                if (nailDetailResult.getNailDetailBody().getNailTypeId() != null) {
                    // Restores the nail type position the listener stored earlier, using the same
                    // parse rule as for nail-off.
                    int pos = Integer.parseInt(nailDetailResult.getNailDetailBody().getNailTypeId());
                    spinnerChooseNailType.setSelection(pos, true);
                    bookingChooseNailType.setSelectedPosition(pos);
                }

                // Nail length labels are also copied from the config unchanged.
                String[] valuesNailLenght = new String[_bookingConfigResult.getBookingConfig().getOrderNailLengthList().size()];
                for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderNailLengthList().size(); i++) {
                    valuesNailLenght[i] = _bookingConfigResult.getBookingConfig().getOrderNailLengthList().get(i);
                }
                //init Nail Lenght Option
                bookingChooseNailLenght = new BookingChooseAdapter(context, valuesNailLenght);
                spinnerChooseNailLenght.setAdapter(bookingChooseNailLenght);
                spinnerChooseNailLenght.setSelection(0, true);
                bookingChooseNailLenght.setSelectedPosition(0);
                //selected
                if (nailDetailResult.getNailDetailBody().getNailLenghtId() != null) {
                    // Restores the stored nail length position the same way.
                    int pos = Integer.parseInt(nailDetailResult.getNailDetailBody().getNailLenghtId());
                    spinnerChooseNailLenght.setSelection(pos, true);
                    bookingChooseNailLenght.setSelectedPosition(pos);
                }

                // Add-length labels follow the nail-off "name   price" rule, without the junior
                // relabelling.
                String[] valuesAddNailLenght = new String[_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().size()];
                for (int i = 0; i < _bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().size(); i++) {

                    if (!_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(i).equals("---") && !_bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(i).equals("")) {
                        valuesAddNailLenght[i] = _bookingConfigResult.getBookingConfig().getOrderNailAddLengthList().get(i) + "   " + _bookingConfigResult.getBookingConfig().getOrderNailAddLengthPrice().get(i);
                    } else {
                        valuesAddNailLenght[i] = _bookingConfigResult.getBookingConfig().getOrderNailAddLengthList().get(i);
                    }
                }
                //init Add Nail Lenght Option
                bookingChooseAddNailLenght = new BookingChooseAdapter(context, valuesAddNailLenght);
                spinnerChooseAddNailLenght.setAdapter(bookingChooseAddNailLenght);
                spinnerChooseAddNailLenght.setSelection(0, true);
                bookingChooseAddNailLenght.setSelectedPosition(0);
                //selected
                if (nailDetailResult.getNailDetailBody().getNailAddLenghtId() != null) {
                    // Restores the stored add-length position the same way.
                    int pos = Integer.parseInt(nailDetailResult.getNailDetailBody().getNailAddLenghtId());
                    spinnerChooseAddNailLenght.setSelection(pos, true);
                    bookingChooseAddNailLenght.setSelectedPosition(pos);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Hides the loading indicator and shows a generic error toast, then lets the
                // callback base class handle the error. The spinners are left without adapters, so
                // checkIsChooseBookingInfo returns true on save.
                Loading.hide();
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

    /**
     * True only when the extras hold type_booking_no_nail set to true; a missing key reads as
     * false.
     */
    public boolean checkIsNoNail() {
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("type_booking_no_nail")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies the problem and request text into the body. The fields have no listeners here, so the
     * body holds the typed text only after this method or saveOrder has run.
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
     * Opens the gallery inside the parent group. A plain gallery intent with CLEAR_TOP is pushed
     * first, then removed and replaced by one carrying the current body and isEditNail set to
     * true, so the gallery that stays carries the data to edit.
     */
    public void galleryClick(View view) {

        Repro.track(getString(R.string.repro_title_booking) + " " + getString(R.string.repro_action_select_gallery_click));
        FastNailGroupActivity activity = (FastNailGroupActivity) getParent();
        // Push gallery
        Intent intentNailDetail = new Intent(getParent(), GalleryActivity.class);
        intentNailDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.removeActivty("GalleryActivity");
        activity.push("GalleryActivity", intentNailDetail);

        Intent intent = new Intent(getParent(), GalleryActivity.class);
        intent.putExtra("NailDetailResult", nailDetailResult);
        intent.putExtra("isEditNail", true);

        activity.removeActivty("GalleryActivity");
        activity.push("GalleryActivity", intent);
    }

    /**
     * Receives the instance taken from the static slot in onCreate; it may be null.
     */
    private void setGalleryActivity(GalleryActivity _galleryActivity) {
        this.galleryActivity = _galleryActivity;
    }

    /**
     * Non-null only when a gallery instance was handed over. saveOrder checks this first to choose
     * the gallery path.
     */
    public GalleryActivity getGalleryActivity() {
        return galleryActivity;
    }

    private void setFavoritePageActivity(FavoritePageActivity _favoritePageActivity) {
        this.favoritePageActivity = _favoritePageActivity;
    }

    /**
     * Non-null only when a favorite page instance was handed over. saveOrder uses it only when no
     * gallery was handed over.
     */
    public FavoritePageActivity getFavoritePageActivity() {
        return favoritePageActivity;
    }

    /**
     * Does nothing when validation fails. The gallery path takes priority over the favorite page;
     * if neither was handed over, nothing further happens. finish() only schedules the close, so
     * the views can still be read when the text is copied after it.
     */
    public void saveOrder(View view) {

        if (checkIsChooseBookingInfo() == false) {
            return;
        }
        // back to booking
        if (getGalleryActivity() != null) {
            // move back same let in GalleryActivity
            getGalleryActivity().moveTaskToBack(false);
            finish();

            // The booking-confirm screen is updated only when the gallery holds one. Otherwise the
            // edited body goes nowhere.
            if (getGalleryActivity().getBookingConfirmActivity() != null) {

                // update Nail
                if (nailDetailResult != null) {
                    if (nailDetailResult != null) {
                        EditText txtProblem = (EditText) findViewById(R.id.txtProblem);
                        EditText txtRequest = (EditText) findViewById(R.id.txtRequest);
                        nailDetailResult.getNailDetailBody().setNailProblem(txtProblem.getText().toString());
                        nailDetailResult.getNailDetailBody().setNailRequest(txtRequest.getText().toString());
                        // Applies the junior price set by getNailDetail, with tax at 10%
                        // truncated. For example, 4455 gives (int)445.5 = 445. The flag is reset
                        // so a later save does not apply the price again.
                        if (isNailFlap) {
                            //Default price
                            nailDetailResult.getNailDetailBody().setPrice(ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT);
                            nailDetailResult.getNailDetailBody().setTaxPrice((int) (ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT * 0.1));
                            isNailFlap = false;
                        }
                    }

                    // update Data
                    getGalleryActivity().getBookingConfirmActivity().update(true, nailDetailResult);

                }
            }
        } else if (getFavoritePageActivity() != null) {
            // move back same let in FavoritePageActivity
            getFavoritePageActivity().moveTaskToBack(false);
            finish();

            // The favorite path copies the text fields but never applies the nail-flap price, and
            // it calls the one-argument update.
            if (getFavoritePageActivity().getBookingConfirmActivity() != null) {

                // update Nail
                if (nailDetailResult != null) {
                    if (nailDetailResult != null) {
                        EditText txtProblem = (EditText) findViewById(R.id.txtProblem);
                        EditText txtRequest = (EditText) findViewById(R.id.txtRequest);
                        nailDetailResult.getNailDetailBody().setNailProblem(txtProblem.getText().toString());
                        nailDetailResult.getNailDetailBody().setNailRequest(txtRequest.getText().toString());
                    }

                    // update Data
                    getFavoritePageActivity().getBookingConfirmActivity().update(nailDetailResult);

                }
            }

        }
    }

    /**
     * Checks nail-off, then nail type, then nail length, stopping at the first spinner still at
     * position 0. Any adapter that is still null is skipped. The type and length messages start
     * with the adapter's getValueName() text followed by the matching error string.
     */
    private boolean checkIsChooseBookingInfo() {

        //check selected nail off option
        if (bookingChooseNailOffOptionAdapter != null && bookingChooseNailOffOptionAdapter.getSelectedPosition() == 0) {
            Snackbar.make(rootView, getString(R.string.title_error_nail_off), Snackbar.LENGTH_SHORT).show();
            return false;
        }

        //check selected nail type option
        if (bookingChooseNailType != null && bookingChooseNailType.getSelectedPosition() == 0) {
            String errorText = bookingChooseNailType.getValueName() + getString(R.string.title_nail_type_error);
            Snackbar.make(rootView, errorText, Snackbar.LENGTH_SHORT).show();
            return false;
        }

        //check selected nail lenght option
        if (bookingChooseNailLenght != null && bookingChooseNailLenght.getSelectedPosition() == 0) {
            String errorText = bookingChooseNailLenght.getValueName() + getString(R.string.title_nail_lenght_error);
            Snackbar.make(rootView, errorText, Snackbar.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Builds a title-less dialog on the parent when there is one, otherwise on this activity. OK
     * only dismisses, and the dialog is shown only if that host is not finishing.
     */
    private void showAlertWhenJrType() {
        Activity finalContext = getParent() != null ? getParent() : this;
        final Dialog alertDialog = new Dialog(finalContext);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);
        View view = LayoutInflater.from(finalContext).inflate(R.layout.popup_jr_type, null);
        ((TextView) view.findViewById(R.id.txtTitlePopup)).setText(getResources().getString(R.string.title_alert_when_jr_shop));
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setContentView(view);

        //show popup
        if (!finalContext.isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * The dialog is not cancelable, so the user must choose a button. OK stores 1 through
     * StoreLocal under the given name and key and then closes this screen. Choose-other removes
     * the NailDetailActivity entry from the parent group and then closes this screen.
     */
    private void showAlertWhenNotJrType() {
        Activity finalContext = getParent() != null ? getParent() : this;
        final Dialog alertDialog = new Dialog(finalContext);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);
        View view = LayoutInflater.from(finalContext).inflate(R.layout.popup_not_jr_type, null);
        ((TextView) view.findViewById(R.id.txtTitlePopup)).setText(getResources().getString(R.string.title_alert_when_not_jr_shop));
        alertDialog.setCancelable(false);
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                StoreLocal.save(EditServiceActivity.this, "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.GALLERY_OPEN_COND", 1);
                finish();
            }
        });
        view.findViewById(R.id.btnChooseOther).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                ((FastNailGroupActivity) getParent()).removeActivty("NailDetailActivity");
                finish();
            }
        });

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        alertDialog.setContentView(view);

        //show popup
        if (!finalContext.isFinishing()) {
            alertDialog.show();
        }
    }


    /**
     * Requests the nail detail with id and is_junior sent as "1" or "0".
     */
    private void getNailDetail(final int id, boolean isJunior, boolean clickEvent) {

        // request detail nail
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id + "");
        if (isJunior) {
            params.put("is_junior", 1 + "");
        } else {
            params.put("is_junior", 0 + "");
        }

        fastNailApplication.getFastNailService().getNailDetail(params, new FastNailCallback<NailDetailResult>(getParent()) {
            @Override
            public void success(NailDetailResult nailDetailResult, Response response) {
                super.success(nailDetailResult, response);
                // The fetched price is written to the static
                // ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT, which saveOrder later reads. Tax is 10%
                // truncated: 3980 gives 398, and the bracketed total shows 4378.
                ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT = nailDetailResult.getNailDetailBody().getPrice();
                int price = ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT;
                int tax = (int) (ConstantsUtil.NAILFLAP_DISCOUNT_AMOUNT * 0.1);
                ((TextView) findViewById(R.id.txtPrice)).setText(getString(R.string.title_home_price) + ConvertString.convertMoney(price) + "(" + getString(R.string.title_home_price) + ConvertString.convertMoney(price + tax) + ")");
                // The single = assigns isJunior to isNailFlap and tests the result. The flag is
                // set and the junior popup shown only when isJunior is true.
                if (isNailFlap = isJunior) {
                    showAlertWhenJrType();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the price text and isNailFlap stay as they were; only the base
                // callback handles the error.
                super.failure(error);
            }
        });
    }
}
