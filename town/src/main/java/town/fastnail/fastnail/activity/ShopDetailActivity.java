/*
 * Shows one shop's details, taking the Shop either from the launching intent's "Shop" extra or
 * from the shop-detail API when the application flags a deep-link open. Either way the shop is
 * stored in the shop field and passed to setDataForShopView, which binds the photo, map image,
 * phone, address, hours and off-day rows and hides rows whose values are missing. The map and
 * booking handlers later read that same field, so they only act once a shop has been loaded.
 * Booking needs a logged-in user; otherwise a popup offers to open the login screen through the
 * tab activity.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.repro.android.Repro;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.nail_detail.NailDetailBody;
import town.fastnail.fastnail.nail_detail.NailDetailResult;
import town.fastnail.fastnail.shop.Shop;
import town.fastnail.fastnail.shop.ShopDetailResult;

public class ShopDetailActivity extends FastNailActivity {
    /**
     * Stays null until the intent extra is read or the API call succeeds; handlers that use it
     * must tolerate null.
     */
    private Shop shop;
    private DataLayer mDataLayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_detail);
        TagManager tagManager = TagManager.getInstance(this);
        mDataLayer = tagManager.getDataLayer();

        mDataLayer.push(DataLayer.mapOf("event", "openScreen",
                "screenName", ShopDetailActivity.class.getSimpleName()));
        // When opened from a deep link, the shop is loaded by id from the API
        if (FastNailApplication.isOpenShopDetailFromDeeplink) {
            // The static flag is cleared before loading so that later opens of this screen read
            // the intent extra instead of repeating the deep-link fetch.
            FastNailApplication.isOpenShopDetailFromDeeplink = false;
            String shopId = fastNailApplication.getShopIdFromLink();
            getAPIShopDetail(shopId);

        } else {
            // With no extras or no "Shop" entry, nothing is bound and the layout keeps its default
            // contents.
            if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("Shop") != null) {
                shop = (Shop) getIntent().getExtras().getSerializable("Shop");
                setDataForShopView(shop);
            }
        }
    }

    private void getAPIShopDetail(final String shopId) {
        // The shop is only assigned inside the callback, so the map and booking handlers see null
        // until the response arrives.
        getFastNailApplication().getFastNailService().shopDetail(shopId, new FastNailCallback<ShopDetailResult>(ShopDetailActivity.this) {

            @Override
            public void success(ShopDetailResult shopDetailResult, Response response) {
                super.success(shopDetailResult, response);
                shop = shopDetailResult.getShopDetail();
                setDataForShopView(shop);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // On failure the shop stays null and the views keep their layout defaults; only a
                // toast is shown.
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Binds every shop field to its view; rows for null values are hidden rather than left blank.
     */
    private void setDataForShopView(final Shop shop) {
        //image

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen width in pixels, used below to give the photo area a 2:1 aspect.
        int width = displayMetrics.widthPixels;

        final FrameLayout layoutImage = (FrameLayout) findViewById(R.id.layoutImage);
        // A null URL and an empty URL both hide the photo frame; only a non-empty URL starts a
        // load.
        if (shop.getImageUrl() != null) {

            if (shop.getImageUrl().length() > 0) {
                final ImageView image = (ImageView) findViewById(R.id.image);
                final ProgressBar loading = (ProgressBar) findViewById(R.id.loading);
                // NO_CACHE makes Picasso skip its cache lookup, so the image is fetched from the
                // network each time the screen binds.
                Picasso.
                        with(this).
                        load(shop.getImageUrl())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(image, new Callback.EmptyCallback() {
                            @Override
                            public void onSuccess() {
                                // The spinner is hidden on both success and error, so it never
                                // stays visible after the request ends.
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
            layoutImage.setVisibility(View.GONE);
        }
        // Height is half the screen width, e.g. a 1080 px wide screen gives a 540 px tall frame;
        // this runs even when the frame is hidden.
        layoutImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2));
        //Map image
        final LinearLayout layoutWebView = (LinearLayout) findViewById(R.id.layoutWebView);
        final FrameLayout layoutMapImage = (FrameLayout) findViewById(R.id.layoutMapImage);
        final ImageView mapImage = (ImageView) findViewById(R.id.mapImage);
        final ProgressBar loadingMap = (ProgressBar) findViewById(R.id.loadingMap);

        // TextUtils.isEmpty covers both null and "", so a missing map URL hides the whole map
        // container.
        if (!TextUtils.isEmpty(shop.getMapImageUrl())) {
            Picasso.
                    with(this).
                    load(shop.getMapImageUrl())
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .into(mapImage, new Callback.EmptyCallback() {
                        @Override
                        public void onSuccess() {
                            loadingMap.setVisibility(View.GONE);
                            // The header background color is applied only after a successful load;
                            // on error the frame keeps its original background.
                            layoutMapImage.setBackgroundColor(getResources().getColor(R.color.color_shop_list_header));
                        }

                        @Override
                        public void onError() {
                            loadingMap.setVisibility(View.GONE);
                        }
                    });
        } else {

            layoutWebView.setVisibility(View.GONE);
        }
        final ShopDetailActivity context = this;
        View layoutTel = findViewById(R.id.layoutTel);
        layoutTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is tracked before the dialog is built.
                Repro.track(getString(R.string.repro_title_shop_detail) + " " + getString(R.string.repro_action_shop_phone_click));

                // An embedded activity's own window can't host the dialog, so the parent activity
                // is used when there is one, falling back to this activity.
                Activity p = getParent();
                if (p == null) {
                    p = context;
                }

                final Dialog dialog = new Dialog(p);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_shop_tel);
                LayoutInflater layoutInflater = LayoutInflater.from(p);
                View view = layoutInflater.inflate(R.layout.popup_shop_tel, null);
                final Activity finalP = p;

                TextView labelMessageShopPhone = (TextView) view.findViewById(R.id.label_message_shop_phone);

                TextView txtTitleCall = (TextView) view.findViewById(R.id.txtTitleCall);
                // Junior shops (isJunior == 1) hide the extra message label; any other value shows
                // it.
                if (shop.getIsJunior() == 1) {
                    labelMessageShopPhone.setVisibility(View.GONE);
                } else {
                    labelMessageShopPhone.setVisibility(View.VISIBLE);
                }

                // The title is the app name and the shop name separated by a tab.
                txtTitleCall.setText(context.getText(R.string.app_name) + "\t" + shop.getName());

                view.findViewById(R.id.btnCall).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Repro.track(getString(R.string.repro_title_call_popup) + " " + getString(R.string.repro_action_shop_ok_call_click));
                        dialog.dismiss();
                        // ACTION_DIAL with a "tel:" URI opens the dialer with the number filled in
                        // but does not place the call; the phone row is hidden when the phone is
                        // null, so this handler is only reachable with a number.
                        String url = "tel:" + shop.getPhone();

                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        // Started from the same activity that hosts the dialog.
                        finalP.startActivity(intent);
                    }
                });
                view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Repro.track(getString(R.string.repro_title_call_popup) + " " + getString(R.string.repro_action_point_close_click));
                        dialog.dismiss();
                    }
                });

                dialog.setContentView(view);
                dialog.show();

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The dialog is the screen width less 80 px, e.g. 1080 → 1000 px wide, with height
                // wrapping its content.
                int width = displayMetrics.widthPixels - 80;
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        TextView txtShopName = (TextView) findViewById(R.id.txtShopName);
        txtShopName.setText(shop.getName());
        TextView txtTel = (TextView) findViewById(R.id.txtTel);
        // setPaintFlags replaces the view's paint flags with the underline flag alone.
        txtTel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        if (shop.getPhone() != null) {
            // The number is formatted into the label_shop_tel string resource.
            txtTel.setText(getString(R.string.label_shop_tel, shop.getPhone()));
        } else {
            findViewById(R.id.layoutTel).setVisibility(View.GONE);
        }
        TextView txtZipCode = (TextView) findViewById(R.id.txtZipCode);
        if (shop.getZipcode() != null) {
            // The zip code goes on the first line and the address on the second; with a null
            // address the text ends in a bare newline, e.g. "100-0001\n".
            String address = "";
            if (shop.getAddress() != null) {
                address = "\n" + shop.getAddress();
            } else {
                address = "\n";
            }
            txtZipCode.setText(shop.getZipcode() + address);
        } else {
            // A null zip code hides the whole row, even when an address exists.
            findViewById(R.id.layoutZipCode).setVisibility(View.GONE);
        }
        TextView txtWorkTime = (TextView) findViewById(R.id.txtWorkTime);
        if (shop.getWorkingtime() != null) {
            txtWorkTime.setText(shop.getWorkingtime());
        } else {
            findViewById(R.id.layoutWorkTime).setVisibility(View.GONE);
        }
        TextView txtOffDay = (TextView) findViewById(R.id.txtOffDay);
        if (shop.getOffday() != null) {
            txtOffDay.setText(shop.getOffday());
        } else {
            findViewById(R.id.layoutOffDay).setVisibility(View.GONE);
        }
    }


    /**
     * Signature fits a View click handler; does nothing while the shop is still loading or when it
     * has no map URL.
     */
    public void openMapClick(View v) {
        Repro.track(getString(R.string.repro_title_shop_detail) + " " + getString(R.string.repro_action_shop_maps_click));
        if (shop != null && shop.getMapUrl() != null) {
            openGoogleMap(shop.getMapUrl());
        }
    }

    /**
     * Tracks the tap, then either hands a booking intent to the group activity or, for a guest,
     * shows the login popup.
     */
    public void orderClick(View v) {
        Repro.track(getString(R.string.repro_title_shop_detail) + " " + getString(R.string.repro_action_shop_booking_click));
        if (getFastNailApplication().isLoggedIn()) {
            Intent intent = new Intent(getParent(), BookingActivity.class);
            // type_booking_no_nail marks a booking started without a chosen nail design.
            intent.putExtra("type_booking_no_nail", true);
            // Booking details are filled from the loaded shop, whether it came from the intent's
            // Shop or from a deep link.
            if (this.shop != null) {
                // Booking expects a NailDetailResult, so one is built holding only the shop id.
                NailDetailResult shopDetailResult = new NailDetailResult();
                NailDetailBody body = new NailDetailBody();
                Shop shop = this.shop;
                // The id is turned into a string by concatenating it with "".
                body.setShopId("" + shop.getId());
                shopDetailResult.setNailDetailBody(body);
                intent.putExtra("NailDetailResult", shopDetailResult);

                intent.putExtra("order_from_shop_detail", true);
                intent.putExtra("order_from_shop", true);

                // Plus and Loco shops both get from_shop_detail; from_shop_detail_is_plus is true
                // only for Plus, so a Loco-only shop passes false.
                if (shop.getIsPlus() == 1 || shop.getIsLoco() == 1) {
                    intent.putExtra("from_shop_detail", true);
                    intent.putExtra("from_shop_detail_is_plus", shop.getIsPlus() == 1);
                }

            }
            // The cast requires this activity to run inside a FastNailGroupActivity.
            FastNailGroupActivity group = (FastNailGroupActivity) getParent();
            // Any entry under the BookingActivity name is removed before the new intent is pushed
            // under that same name.
            group.removeActivty(BookingActivity.class.getSimpleName());
            group.push(BookingActivity.class.getSimpleName(), intent);
        } else {
            Activity p = getParent();
            if (p == null) {
                p = this;
            }
            // The popup is hosted by the parent activity when there is one, otherwise by this
            // activity.
            showPopup(p);
        }
    }

    /**
     * Offers login to a guest; the OK button walks the parent chain to reach the tab activity that
     * starts the login screen.
     */
    private void showPopup(Activity parent) {
        final Dialog dialog = new Dialog(parent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);
        LayoutInflater layoutInflater = LayoutInflater.from(parent);
        View view = layoutInflater.inflate(R.layout.popup_no_login, null);
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getParent() != null) {
                    // Login starts only when the chain is this activity → FastNailGroupActivity →
                    // PageTabActivity; otherwise OK just closes the popup.
                    if (getParent() instanceof FastNailGroupActivity) {
                        FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
                        if (fastNailGroupActivity.getParent() != null) {
                            if (fastNailGroupActivity.getParent() instanceof PageTabActivity) {
                                PageTabActivity menuActivity = (PageTabActivity) fastNailGroupActivity.getParent();
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                // isFirstOpen false tells LoginActivity this is not a first
                                // launch.
                                intent.putExtra("isFirstOpen", Boolean.valueOf(false));
                                // CLEAR_TOP reuses an existing LoginActivity in the task and
                                // finishes the activities above it instead of stacking a second
                                // one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                menuActivity.startActivity(intent);
                            }
                        }
                    }
                }
                // The dialog is dismissed whether or not login was started.
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Same sizing as the phone dialog: screen width less 80 px, height wrapping content.
        int width = displayMetrics.widthPixels - 80;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
