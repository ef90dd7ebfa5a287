package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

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
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.booking.BookingAreaShop;
import town.fastnail.fastnail.booking.BookingConfigResult;
import town.fastnail.fastnail.booking.BookingOrderDetailResult;
import town.fastnail.fastnail.booking.BookingTimeItem;
import town.fastnail.fastnail.model.AvailablePointResponse;
import town.fastnail.fastnail.model.UserModel;
import town.fastnail.fastnail.mypage.OrderItem;
import town.fastnail.fastnail.nail_detail.NailDetailBody;
import town.fastnail.fastnail.nail_detail.NailDetailResult;

/**
 * Booking confirmation screen where the user reviews a booking, edits the time, shop or nail, and
 * applies points against the price.
 */
public class BookingConfirmActivity extends FastNailActivity {

    private NailDetailResult _nailDetailResult;
    private View rootView;
    private OrderItem orderItem = null;
    private BookingConfigResult _bookingConfigResult;
    private int fnPoint = 0;
    private int originalFnPoint = 0;

    private boolean isNoNail = false;
    private boolean isUpdate = false;
    private boolean mIsEditTime = false;
    private boolean mIsEditOrder = false;
    private boolean isHandAndFootService = false;

    private NailDetailResult mNailDetailResultFirstOrder = null;
    private String mOrderId = "";

    private int mCurrentPriceTax = 0;
    private BookingTimeItem bookingTimeItem = null;

    private boolean mIsShopLocoOrPlus = false;
    private boolean isUpdateFromEditPage = false;

    // true when the price with tax stays at or above the money value of the given points
    private boolean checkPoint(int point) {
        // Stays true when there is no booking config or no intent extras, so points are accepted
        // unchecked in those cases.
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
                            // Coupon-type nails at Loco or Plus shops cost 1000 yen more before
                            // tax, once for each of the two orders.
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
                    // In this branch nail off comes from the detail passed in the intent, but the
                    // base price comes from _nailDetailResult.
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
                    // Tax is a flat 10% on the pre-tax price including nail off, and the cast
                    // below truncates the yen. Example: price 4000 plus nail off 1000 is 5000,
                    // giving 5500 with tax.
                    double nailDetailPriceTax = nailDetailPriceNoTax + nailDetailPriceNoTax * 0.1;
                    // Points are worth changeRate yen each. Example: with rate 1, using 6000
                    // points against 5500 yen leaves -500, so the points are rejected.
                    int remainPoint = (int) nailDetailPriceTax - changePointToMoney;
                    if (remainPoint < 0) {
                        isValid = false;
                    }
                }

                // This check runs after the NailDetailResult one and can only turn isValid to
                // false, so the points must pass both checks when both extras are present.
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

    public void usePointClick(View v) {
        getAvailablePointAPI(true);
    }

    private void checkAvailablePointWithInputPoint(int availablePoint) {
        if (fnPoint <= availablePoint) {
            return;
        }
        showAlertPointUnavailableMessageAndResetPoint();
    }

    private void showAlertPointUnavailableMessageAndResetPoint() {
        // Points go back to 0 before the labels are redrawn, so the displayed price drops the
        // discount.
        fnPoint = 0;
        TextView txtPoint = findViewById(R.id.txtPoint);
        if (txtPoint != null) {
            txtPoint.setText(fnPoint + getString(R.string.title_nail_point2));
        }

        TextView txtPriceTax = findViewById(R.id.txtTotalPrice);
        TextView txtPriceTaxContent = findViewById(R.id.txtPriceTax);
        String content = txtPriceTax.getText().toString();
        // Takes the text between the first "(" and the first ")" of the total price label, so that
        // label must contain both, in that order, or substring throws.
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

    private void getAvailablePointAPI(boolean isShowPopupUsePointAfterCall) {
        Loading.show(getParent(), getResources().getString(R.string.loading));
        HashMap<String, String> params = new HashMap<>();
        String reservationDate = "";
        if (orderItem != null) {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.JAPAN);
            dateFormatter.setTimeZone(FastNailApplication.TIME_ZONE);
            // The order's reservation date is held in seconds. Multiplying by 1000L gives
            // milliseconds as a long, so the value cannot overflow an int.
            reservationDate = dateFormatter.format(new Date(orderItem.getReservationDate() * 1000L));
        }
        // A newly chosen time slot takes priority over the stored order date. The point balance is
        // queried for that time.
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
                // True opens the point input dialog. False is the silent recheck done after the
                // date changes.
                if (isShowPopupUsePointAfterCall) {
                    usePointClick(availablePoint);
                } else {
                    // After a time change, only a nonzero point selection is rechecked against the
                    // new balance. If it is too high, it is reset to 0.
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

        // New bookings with no nail cannot use points. Updates are exempt.
        if (isNoNail && !isUpdate) {
            showPopupDeniedUsePoint();
            return;
        }

        // Inside a tab host the dialog attaches to the parent activity; a standalone activity uses
        // itself.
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
        if (fnPoint > 0) {
            txtEditPoint.setText(fnPoint + "");
        }
        if (_bookingConfigResult != null) {
            txtPointRule.setText(getString(R.string.message_use_point_rule, _bookingConfigResult.getBookingConfig().getUnitPoint() + ""));
            txtChangeRate.setText(getString(R.string.title_change_rate)
                    + _bookingConfigResult.getBookingConfig().getChangeRate()
                    + getString(R.string.tile_yen));
        }

        UserModel user = getFastNailApplication().getUserPrefs().getUser();
        if (user != null) {
            // Shows the balance returned by the server, not the point count stored in the user
            // preferences.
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

                    // Checks run in this order: price cap, then available balance, then unit
                    // multiple. Each failure hides the keyboard, shows a toast and keeps the
                    // dialog open.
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
                    // Input must be a whole multiple of the unit, so with a unit of 100, 250 is
                    // rejected. The point > 0 guard prevents a modulo by zero.
                    if (point > 0 && pointNumber % point != 0) {
                        if (dialog.getCurrentFocus() != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        Toast.makeText(getParent(), R.string.title_incorrect_point_rule, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // Empty input counts as using no points. Writing "0" lets the parse below
                    // succeed.
                    txtEditPoint.setText("0");
                }

                int oldFnPoint = fnPoint;
                fnPoint = Integer.parseInt(txtEditPoint.getText().toString());

                changePrice(fnPoint);

                // The save button only appears when the point value actually changed.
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
        // The dialog takes three quarters of the screen width, for example 810 px on a 1080 px
        // display. The size is set after show(), once the window exists.
        int dialogWidth = (width * 3) / 4;

        dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private String getPriceOfNailDetail(NailDetailResult nailDetail) {
        int nailDetailPrice = nailDetail.getNailDetailBody().getPrice();
        if (mIsShopLocoOrPlus) {
            if (isCouponTypeNail(nailDetail)) {
                nailDetailPrice = nailDetailPrice + 1000;
            }
        }
        // Worked example: a 4000 yen coupon nail at a Loco or Plus shop becomes 5000, then 5500
        // with 10% tax. The fraction is truncated by the int cast.
        double nailDetailPriceTax = nailDetailPrice + nailDetailPrice * 0.1;
        return (getString(R.string.title_yen2) + ConvertString.convertMoney((int) nailDetailPriceTax));
    }

    /**
     * Same tax calculation as above, but never adds the 1000 yen coupon surcharge.
     */
    private String getPriceOfNailDetailWithNoPlusOrCouponType(NailDetailResult nailDetail) {
        int nailDetailPrice = nailDetail.getNailDetailBody().getPrice();
        double nailDetailPriceTax = nailDetailPrice + nailDetailPrice * 0.1;
        return (getString(R.string.title_yen2) + ConvertString.convertMoney((int) nailDetailPriceTax));
    }

    /**
     * Overwrites the current detail in place, so every holder of that object sees the new nail.
     * Shop fields are left untouched.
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

    private void updateDateTime(BookingTimeItem bookingTimeItem) {
        bookingTimeItem.setDayOfWeek(getDayOfWeek(bookingTimeItem.getBookingTime().getDate()));

        this.bookingTimeItem = bookingTimeItem;

        TextView txtDateTime = findViewById(R.id.txtReservationDate);
        // The date is expected as year-month-day split by "-". Index 1 is the month and index 2 is
        // the day.
        String[] dates = bookingTimeItem.getBookingTime().getDate().split("-");
        txtDateTime.setText(dates[1] + getString(R.string.title_month) + dates[2] + getString(R.string.title_day) + bookingTimeItem.getDayOfWeek() + "  " + bookingTimeItem.getTime());

        // Available points depend on the reservation date, so they are fetched again after every
        // time change.
        getAvailablePointAPI(false);
    }

    private void updateShop(NailDetailResult nailDetailResult) {
        if (_nailDetailResult != null) {
            _nailDetailResult.getNailDetailBody().setShopId(nailDetailResult.getNailDetailBody().getShopId());
            _nailDetailResult.getNailDetailBody().setShopName(nailDetailResult.getNailDetailBody().getShopName());
        }

        TextView txtShopName = findViewById(R.id.txtShopName);
        txtShopName.setText(_nailDetailResult.getNailDetailBody().getShopName());
    }

    public void updateDateTimeAndService(NailDetailResult nailDetailResult, BookingTimeItem bookingTimeItem, BookingAreaShop bookingAreaShop) {
        // Either flag being nonzero counts as a Loco or Plus shop, which turns on the coupon
        // surcharge in price calculations.
        if (bookingAreaShop.getIsLoco() == 0 && bookingAreaShop.getIsPlus() == 0) {
            mIsShopLocoOrPlus = false;
        } else {
            mIsShopLocoOrPlus = true;
        }
        // An existing order means this call edits that order's time.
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
            setContentView(R.layout.activity_booking_confirm_no_nail_both_hand_and_foot);

            //hide preview image nail
            findViewById(R.id.layoutImageGroup).setVisibility(View.GONE);
            findViewById(R.id.lnl_choose_service_wrapper).setVisibility(View.VISIBLE);
        }

        // hand and foot service: set the hf sections of both orders
        if (mIsEditOrder && nailDetailResult.getNailDetailBody().getServiceId().equals("3")) {
            isHandAndFootService = true;
            _nailDetailResult.getNailDetailBody().setHfSection(1);

            // An empty first order is created so its hf section can be set even when none was
            // loaded.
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

    private void setDataForOrderItem(BookingOrderDetailResult bookingOrderDetailResult) {
        orderItem = new OrderItem();
        orderItem.setOrderId(bookingOrderDetailResult.getBookingOrderDetail().getId());
        // A non-null orderItem makes the point query fall back to this order's reservation date.
        orderItem.setReservationDate(bookingOrderDetailResult.getBookingOrderDetail().getReservationDate());
        orderItem.setHfSection(bookingOrderDetailResult.getBookingOrderDetail().getHfSection());
        orderItem.setShopName(bookingOrderDetailResult.getBookingOrderDetail().getBookingShop().getName());
    }

    /**
     * Coming from the edit page never counts as a coupon nail, so no surcharge is added there.
     */
    private boolean isCouponTypeNail(NailDetailResult nailDetailResult){
        if (isUpdateFromEditPage){
            return false;
        }
        // Coupon types 0 and 2 count as coupon nails, but only when the nail has a positive photo
        // code.
        if(nailDetailResult.getNailDetailBody().getCouponType()==0
                && nailDetailResult.getNailDetailBody().getPhotoCd()>0){
            return true;
        }else if(nailDetailResult.getNailDetailBody().getCouponType()==2
                && nailDetailResult.getNailDetailBody().getPhotoCd()>0){
            return  true;
        }
        return false;
    }


    public void editClick() {
        // Both orders carry the current no-nail flag into the gallery, so the choice survives the
        // edit.
        if(_nailDetailResult != null && _nailDetailResult.getNailDetailBody() != null) {
            _nailDetailResult.getNailDetailBody().setIsNoNail(isNoNail);
        }

        if(mNailDetailResultFirstOrder != null && mNailDetailResultFirstOrder.getNailDetailBody() != null) {
            mNailDetailResultFirstOrder.getNailDetailBody().setIsNoNail(isNoNail);
        }
        selectByGalery(getCurrentFocus(), true);
    }
}
