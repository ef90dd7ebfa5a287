package town.fastnail.fastnail.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import java.io.IOException;
import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.ConvertString;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.booking.BookingConfigResult;
import town.fastnail.fastnail.booking.BookingOrderDetailResult;
import town.fastnail.fastnail.localstore.StoreLocal;
import town.fastnail.fastnail.model.RequestResult;
import town.fastnail.fastnail.mypage.OrderItem;
import town.fastnail.fastnail.nail_detail.NailDetailBody;
import town.fastnail.fastnail.nail_detail.NailDetailResult;

/**
 * BookingConfirmActivity
 * 予約確認
 */
public class BookingConfirmActivity extends FastNailActivity {
    //ポイント
    private int fnPoint = 0;
    private boolean isNoNail = false;
    private boolean isUpdate = false;
    private boolean mIsEditOrder = false;
    private boolean isHandAndFootService = false;
    private boolean isHandAndFootOrder = false;
    private NailDetailResult _nailDetailResult, mNailDetailResultFirstOrder = null;
    private BookingConfigResult _bookingConfigResult;
    private BookingOrderDetailResult mBookingOrderDetailResult = null;
    private int mCurrentPriceTax = 0;
    //ショップ loco or plus
    private boolean mIsShopLocoOrPlus = false;

    /**
     * Refreshes the confirmation screen with a design chosen or returned by the user. A
     * single-section order fills only the first page; a hand-and-foot order keeps two designs, one
     * per section, and fills page one or page two by section number. Depends on
     * _bookingConfigResult being set before the first call, and on the views looked up below
     * existing in the current layout.
     */
    public void update(NailDetailResult nailDetailResult) {
        // Marks that the screen has been refreshed at least once with design data.
        isUpdate = true;
        if (mIsEditOrder) {
            // Only a design id that is neither empty nor "0" counts as a real design; only then is
            // the image group shown and the no-design flag cleared.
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
        // The discount is the configured change rate times the points held, for example a rate of
        // 1 and 300 points gives 300 off. It is worked out once here and only cleared by the
        // negative-total checks below; it is not recomputed after the totals change.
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

        // Both pages are looked up on every call; the page 1 views are used without null checks,
        // so the layout must contain them.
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

        // Single-section path: the first design received is kept, and later ones are merged into
        // it rather than replacing it.
        if (!isHandAndFootOrder && !isHandAndFootService) {
            btn_choose_nail_again.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_change_design));
            // An existing design is updated in place so the fields kept from the first load stay
            // with it.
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
            // With no image address the image frame is hidden; otherwise the image is fetched
            // without the cache so a changed design is never shown stale, and the spinner is
            // hidden whether the load succeeds or fails.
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
            // In a Loco or Plus shop each coupon-type design adds 1000 to the pre-tax total, so a
            // 5000 coupon design totals 6000 before tax and 6600 after.
            if (mIsShopLocoOrPlus && _nailDetailResult != null && isCouponTypeNail(_nailDetailResult)) {
                totalPrice += 1000;
            }

            // Tax is added as a tenth of the pre-tax total and the cast to int drops any fraction:
            // 5000 becomes 5500, and 1234 becomes 1357 because 1357.4 is truncated.
            int priceTax = (int) (totalPrice + (totalPrice * 0.1));
            TextView txtTotalPrice = (TextView) findViewById(R.id.txtTotalPrice);
            TextView priceTaxText = (TextView) findViewById(R.id.txtPriceTax);
            if (priceTaxText != null) {
                // When the points would push the payable amount below zero, the points and the
                // discount are both reset to zero before the amount is shown, so the label never
                // shows a negative price and the user is alerted once for this refresh.
                if (priceTax - discount < 0) {
                    discount = 0;
                    fnPoint = 0;
                    showAlertResetPointMessage();
                }
                priceTaxText.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax - discount));
            }
            // Stores the taxed total before the discount; the discounted figure is only shown in
            // the label.
            mCurrentPriceTax = priceTax;
            txtTotalPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(totalPrice)
                    + "(" + getString(R.string.title_yen2) + ConvertString.convertMoney(priceTax)
                    + ")");
        }
        // Hand-and-foot path: _nailDetailResult holds the section 1 design and
        // mNailDetailResultFirstOrder the section 2 design, and each incoming design is routed by
        // its section number.
        if (isHandAndFootOrder || isHandAndFootService) {
            // Every hand-and-foot refresh marks the order as covering both sections with the value
            // 3.
            if (mBookingOrderDetailResult != null) {
                mBookingOrderDetailResult.getBookingOrderDetail().setHfSection(3);
            }
            // Editing the service is not offered once the order spans both sections.
            if (findViewById(R.id.btnEditService) != null) {
                findViewById(R.id.btnEditService).setVisibility(View.GONE);
            }
            // Section 1 is merged into its existing holder; a section 2 design gets an empty
            // holder created first so the merge has a body to write into.
            if (_nailDetailResult != null) {
                if (mNailDetailResultFirstOrder == null &&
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
                // Nothing is held yet, so a section 1 design becomes the first holder directly.
                if (nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                    _nailDetailResult = nailDetailResult;
                }
            }
            // A design matching the section already held in the second holder is merged into it;
            // section 2 goes to that holder and any other section to the first.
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
                // With no second holder yet, a section 2 design is kept as it arrives.
                if (nailDetailResult.getNailDetailBody().getHfSection() == 2) {
                    mNailDetailResultFirstOrder = nailDetailResult;
                }
            }
            // Section 1 arrived: show the first holder on the page that matches its own section,
            // and the other design's price on the opposite page.
            if (_nailDetailResult != null && nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                if (_nailDetailResult.getNailDetailBody().getHfSection() == 1) {
                    txtPhotoCd.setText("" + _nailDetailResult.getNailDetailBody().getPhotoCd());
                    txtPrice.setText(getPriceOfNailDetail(_nailDetailResult));
                    txtPrice_2.setText(getPriceOfNailDetail(mNailDetailResultFirstOrder));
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
                // Both designs and their nail-off charges add into one pre-tax total, for example
                // 5000 + 500 and 4000 + 0 give 9500, shown as 10450 with tax.
                int totalPrice = _nailDetailResult.getNailDetailBody().getPrice() + _nailDetailResult.getNailDetailBody().getNailOffPriceNoTax();
                if (mNailDetailResultFirstOrder != null) {
                    totalPrice += (mNailDetailResultFirstOrder.getNailDetailBody().getPrice() + mNailDetailResultFirstOrder.getNailDetailBody().getNailOffPriceNoTax());
                }
                // Read from the intent extras without a null check, so this path expects the
                // screen to have been opened with extras.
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

                // When the screen was opened with a design or an existing order, the totals are
                // worked out again and overwrite the figures just shown, so the last block that
                // runs decides what the user sees.
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().getSerializable("NailDetailResult") != null) {
                        NailDetailResult nailDetailResult2 = (NailDetailResult) getIntent().getExtras().getSerializable("NailDetailResult");
                        // The nail-off charge here comes from the design passed in the intent, not
                        // from the held design, and only the second design's base price is added.
                        totalPrice = _nailDetailResult.getNailDetailBody().getPrice() + nailDetailResult2.getNailDetailBody().getNailOffPriceNoTax();
                        if (mNailDetailResultFirstOrder != null) {
                            totalPrice += mNailDetailResultFirstOrder.getNailDetailBody().getPrice();
                        }
                        // The coupon surcharge on this path depends on the order's own shop flags
                        // and is skipped when the order has no design.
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
                    // For an existing order both designs count with their own nail-off charges, as
                    // in the first total.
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
                // The image is placed on the page matching the design's section; the other page's
                // spinner is hidden so only the loading slot shows progress.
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
            // Section 2 arrived: the same layout as above, driven by the second holder.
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
                // The second holder's price is the base; the first design is added only while its
                // price label is not empty.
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
                        // As in the section 1 path, the nail-off charge is taken from the design
                        // passed in the intent.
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
                        // No surcharge is added when the order has no design.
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
                        // Same rule as above: a tenth is added and the fraction dropped, so 9500
                        // becomes 10450.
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
        // The detail image group is shown after every refresh, whichever path ran.
        if (findViewById(R.id.layoutImageGroupDetail) != null) {
            findViewById(R.id.layoutImageGroupDetail).setVisibility(View.VISIBLE);
        }
    }

    /**
     * register push notification
     */
    private void registerPushnotification() {
        // The token is fetched off the main thread because the token call blocks on network
        // access.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                String regid;
                try {
                    Context context = getApplicationContext();

                    InstanceID instanceID = InstanceID.getInstance(context);
                    // The sender id comes from resources; the token is scoped for cloud messaging.
                    regid = instanceID.getToken(context.getString(R.string.gcm_defaultSenderId),
                            GoogleCloudMessaging.INSTANCE_ID_SCOPE);
                    // Send the regid to the server, which stores it on success.
                    if (regid != null) {
                        registPush(regid);
                    }
                } catch (IOException ex) {
                    // A failed fetch is only logged; the token is not retried here and nothing is
                    // stored.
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
        // The token is sent to the server under the key "regid".
        HashMap<String, String> options = new HashMap<>();
        options.put("regid", regid);
        getFastNailApplication().getFastNailService().registerNotification(options,
                new FastNailCallback<RequestResult>(getParent()) {

                    @Override
                    public void success(RequestResult requestResult, Response response) {
                        super.success(requestResult, response);

                        // The token and the fixed code 129 are saved locally only after the server
                        // accepts the registration, so a failed call leaves the stored values as
                        // they were.
                        StoreLocal.save(getApplicationContext(), "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.NOTIFICATION", regid);
                        StoreLocal.save(getApplicationContext(), "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_NOTIFICATION", "net.dvweb.rotationtracker.localstore.UserSharedPreferences.VERSION_CODE", 129);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // Failure handling is left entirely to the shared callback; nothing is
                        // saved.
                        super.failure(retrofitError);
                    }
                });
    }
}
