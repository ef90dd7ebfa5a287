/*
 * Binds nail gallery items into a two-column RecyclerView grid. Each bind sizes the image frame
 * from the screen width, fills in the price, ranking badge, coupon badge and favorite icon, then
 * loads the photo with Picasso while a loading view is shown. Tapping an item fetches its nail
 * detail from the service and, on success, pushes NailDetailActivity into the parent
 * FastNailGroupActivity with extras copied from the host. Tapping the heart toggles the favorite
 * when the user is logged in; otherwise it offers a login dialog. The click handlers cast the host
 * to GalleryActivity, FastNailActivity and its parent to FastNailGroupActivity.
 */
package town.fastnail.fastnail.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.repro.android.Repro;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.ConvertString;
import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.activity.EditServiceActivity;
import town.fastnail.fastnail.activity.FastNailActivity;
import town.fastnail.fastnail.activity.FastNailGroupActivity;
import town.fastnail.fastnail.activity.GalleryActivity;
import town.fastnail.fastnail.activity.LoginActivity;
import town.fastnail.fastnail.activity.NailDetailActivity;
import town.fastnail.fastnail.activity.PageTabActivity;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.favorite.Favorite;
import town.fastnail.fastnail.gallery.GalleryItem;
import town.fastnail.fastnail.nail_detail.NailDetailResult;

/**
 * GalleryAdapter class.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    /**
     * Gap in pixels between the columns and at the screen edges, used both for the width
     * calculation and for the item padding.
     */
    final int PADDING = 10;
    /**
     * Used only in the width calculation; the padding split in setSizeForView relies on position %
     * 2 and so assumes two columns.
     */
    final int COL_NUMBER = 2;
    /**
     * The m gallery item list.
     */
    // Data
    private ArrayList<GalleryItem> mGalleryItemList = new ArrayList<GalleryItem>();

    /**
     * The m activity.
     */
    // Ref
    private Activity mActivity = null;

    /**
     * The layout inflater.
     */
    // Other
    private LayoutInflater layoutInflater = null;

    /**
     * Looks up each child of gallery_image_item once, so binding does not repeat the findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private View rootView;

        /**
         * The view gallery.
         */
        private View viewGallery;

        /**
         * The txt price.
         */
        private TextView txtPrice;

        /**
         * The view loading.
         */
        private View viewLoading;

        /**
         * The img ranking.
         */
        private ImageView imgRanking;

        /**
         * The img coupon.
         */
        private ImageView imgCoupon;

        /**
         * The img favorite.
         */
        private ImageView imgFavorite;

        /**
         * The img image.
         */
        private ImageView imgImage;


        private FrameLayout frImage;

        private RelativeLayout rlGalleryItem;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            viewGallery = view.findViewById(R.id.layoutGallery);
            txtPrice = (TextView) view.findViewById(R.id.txtPrice);
            viewLoading = view.findViewById(R.id.loading);
            imgRanking = (ImageView) view.findViewById(R.id.imageRanking);
            imgCoupon = (ImageView) view.findViewById(R.id.imageCoupon);
            imgFavorite = (ImageView) view.findViewById(R.id.imageFavorite);
            imgImage = (ImageView) view.findViewById(R.id.image);
            frImage = (FrameLayout) view.findViewById(R.id.layout_image);
            rlGalleryItem = (RelativeLayout) view.findViewById(R.id.rl_gallery_item);
        }
    }

    /**
     * Instantiates a new gallery adapter.
     *
     * @param galleryItemList the gallery item list
     * @param activity        the activity
     */
    public GalleryAdapter(ArrayList<GalleryItem> galleryItemList, Activity activity) {

        // The list is held by reference, so the grid reflects later changes to it only after the
        // adapter is notified.
        mGalleryItemList = galleryItemList;
        mActivity = activity;
        // After this, the inflater serves only as a non-null check in initLayout;
        // onCreateViewHolder gets its own inflater.
        this.setLayoutInflater(LayoutInflater.from(mActivity));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Inflated without a parent. The image frame's width and height are overwritten on every
        // bind in setSizeForView.
        View view =inflater.inflate(R.layout.gallery_image_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // All binding happens in initLayout. It installs new click listeners on every bind, so a
        // recycled holder does not keep the previous item's handlers.
        initLayout(holder, position);
    }

    @Override
    public int getItemCount() {
        return mGalleryItemList.size();
    }

    /**
     * Inits the layout.
     *
     * @param viewHolder the view holder
     * @param position   the position
     */
    private void initLayout(ViewHolder viewHolder, final int position) {

        // Sizing runs before the item is read and depends only on the position and the screen
        // width.
        setSizeForView(viewHolder, position);
        final GalleryItem galleryItem = mGalleryItemList.get(position);
        if (getLayoutInflater() != null) {

            if (galleryItem != null) {
                Favorite.checkFavorite(getContext(), galleryItem);
            }
            viewHolder.viewGallery.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Logs the click to Repro, with the current tab name placed before the action
                    // label.
                    if ((getContext() instanceof GalleryActivity) && getContext() instanceof GalleryActivity) {
                        GalleryActivity galleryActivity = (GalleryActivity) getContext();
                        Repro.track(galleryActivity.getCurrentTab() + " " + getContext().getString(R.string.repro_action_view_nail_detail_click));
                    }

                    // The host is cast here to FastNailActivity and below to GalleryActivity, so
                    // any other host type throws ClassCastException on click.
                    final FastNailActivity fastNailActivity = (FastNailActivity) getContext();

                    final Intent intent = new Intent(fastNailActivity, NailDetailActivity.class);



                    intent.putExtra("GalleryItem", galleryItem);
                    GalleryActivity activity = (GalleryActivity)getContext();
                    // Records which item was opened on the gallery activity before the request is
                    // sent.
                    activity.currentId = galleryItem.getId();

                    // When getBookingConfirmActivity() is non-null, NailDetailActivity and
                    // EditServiceActivity receive this gallery activity through their static
                    // fields.
                    if (activity.getBookingConfirmActivity() !=null){
                        NailDetailActivity._galleryActivity = activity;
                        EditServiceActivity._galleryActivity =activity;
                    }
                    // Whenever the gallery holds an earlier detail result, that result and its
                    // order item travel with the intent.
                    if(activity._nailDetailResult!= null){
                        intent.putExtra("NailDetailResult", activity._nailDetailResult);
                        intent.putExtra("nailOrderItem", activity.orderitem);

                    }
                    if(activity.getIsEditNail()){

                      intent.putExtra("isEditNail", activity.getIsEditNail());
                    }
                    if(activity.getOrderId() != null){

                        intent.putExtra("order_id", activity.getOrderId());
                    }

                    // The id is sent as a string. The intent is pushed only from success, so a
                    // failed request leaves the gallery on screen.
                    fastNailActivity.getFastNailApplication().getFastNailService().getNailDetail(String.valueOf(galleryItem.getId()), new FastNailCallback<NailDetailResult>(fastNailActivity){
                        @Override
                        public void success(NailDetailResult result, Response response) {
                            super.success(result, response);
                            // Flags on the host's own intent are copied forward, so the detail
                            // screen receives the same flags.
                            if(fastNailActivity.getIntent().hasExtra("order_hand_foot")){

                                intent.putExtra("order_hand_foot", fastNailActivity.getIntent().getBooleanExtra("order_hand_foot", false));
                            }
                            if(fastNailActivity.getIntent().hasExtra("edit_nail")){
                                intent.putExtra("edit_nail", fastNailActivity.getIntent().getBooleanExtra("edit_nail", false));
                            }
                            if (fastNailActivity.getIntent().hasExtra("order_next")) {
                                // hasExtra was checked first, so the default of 1 applies only if
                                // the extra is not an int. If toggle_check is 1 and HfSection is
                                // 2, or toggle_check is 2 and HfSection is 1, a toast is shown and
                                // the method returns before the push, so no detail screen opens.
                                // Otherwise the value is forwarded.
                                int toggle_check = fastNailActivity.getIntent().getIntExtra("order_next", 1);
                                if(toggle_check == 1 && result.getNailDetailBody().getHfSection() == 2){
                                    Toast.makeText(fastNailActivity,"You must choose hand", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if(toggle_check == 2 && result.getNailDetailBody().getHfSection() == 1){
                                    Toast.makeText(fastNailActivity,"You must choose foot", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                intent.putExtra("order_next", toggle_check);
                            }
                            if(fastNailActivity.getIntent().hasExtra("nail_detail_first_order")){
                                NailDetailResult nailDetailResult =(NailDetailResult)fastNailActivity.getIntent().getSerializableExtra("nail_detail_first_order");
                                intent.putExtra("nail_detail_first_order",nailDetailResult);
                            }

                            FastNailGroupActivity fastNailGroupActivity = null;
                            // The host's parent must be a FastNailGroupActivity. The group's entry
                            // keyed NailDetailActivity is removed before the new intent is pushed
                            // under the same key.
                            fastNailGroupActivity = (FastNailGroupActivity) fastNailActivity.getParent();
                            fastNailGroupActivity.removeActivty("NailDetailActivity");
                            fastNailGroupActivity.push("NailDetailActivity", intent);
                            // After the push, header scrolling on the page tab screen is turned
                            // off, if that screen exists.
                            if (fastNailActivity.getFastNailApplication().sPageTabActivity != null) {
                                fastNailActivity.getFastNailApplication().sPageTabActivity.setScrollEnableForHeader(false);
                            }
                        }
                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                            // The base callback handles the error first, and the user then sees
                            // the common error text.
                            Toast.makeText(fastNailActivity, fastNailActivity.getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

            // Right gravity is applied on every API level except 15.
            if (Build.VERSION.SDK_INT != 15) {
                viewHolder.txtPrice.setGravity(Gravity.RIGHT);
            }
            // Shows the tax-inclusive total. For example, price 5000 with tax 400 is formatted
            // from 5400 and appended to the price title.
            viewHolder.txtPrice.setText(getContext().getString(R.string.title_home_price) + ConvertString.convertMoney(galleryItem.getPrice() + galleryItem.getTaxPrice()));

            // Stays visible until Picasso reports success or error, or until the no-URL branch
            // hides it.
            viewHolder.viewLoading.setVisibility(View.VISIBLE);
            int idRes = 0;
            // A rank of 0 or below hides the badge. One-digit ranks use a zero-padded drawable
            // name, so rank 3 looks up ranking_03. Rank 12 first looks up ranking_012, then
            // replaces that id with the one for ranking_12.
            if (galleryItem.getRank() > 0) {
                idRes = getContext().getResources().getIdentifier("ranking_0" + galleryItem.getRank(), "drawable", getContext().getPackageName());
                if (galleryItem.getRank() >= 10) {
                    idRes = getContext().getResources().getIdentifier("ranking_" + galleryItem.getRank(), "drawable", getContext().getPackageName());
                }
                Picasso.with(mActivity).load(idRes).into(viewHolder.imgRanking);
                viewHolder.imgRanking.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgRanking.setVisibility(View.GONE);
            }

            // Type 2 loads the coupon drawable and type 1 loads coupon_user. The badge is visible
            // for any positive type and hidden for all other types.
            if (galleryItem.getCouponType() > 0) {
                if (galleryItem.getCouponType() == 2) {
                    Picasso.with(mActivity).load(R.drawable.coupon).into(viewHolder.imgCoupon);
                } else if (galleryItem.getCouponType() == 1) {
                    Picasso.with(mActivity).load(R.drawable.coupon_user).into(viewHolder.imgCoupon);
                }
                viewHolder.imgCoupon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgCoupon.setVisibility(View.GONE);
            }

            // add click favorite
            if (!Favorite.isFavorite(getContext(), "" + galleryItem.getId())) {
                // The icon is chosen again on every bind, from the stored favorite state for the
                // item's id as a string.
                Picasso.with(mActivity).load(R.drawable.fastnail_favorite).into(viewHolder.imgFavorite);
            }else{
                Picasso.with(mActivity).load(R.drawable.fastnail_exist_favorite).into(viewHolder.imgFavorite);
            }
            viewHolder.imgFavorite.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if ((getContext() instanceof GalleryActivity) &&
                            getContext() instanceof GalleryActivity) {
                            GalleryActivity galleryActivity = (GalleryActivity) getContext();
                            Repro.track(galleryActivity.getCurrentTab() + " " + getContext().getString(R.string.repro_action_add_to_favorite_click));
                    }
                    final FastNailActivity fastNailActivity = (FastNailActivity) getContext();
                    // Logged-in users toggle the favorite at once, and Favorite receives the icon
                    // view along with the id.
                    if(fastNailActivity.getFastNailApplication().isLoggedIn()){
                        if (!Favorite.isFavorite(getContext(), "" + galleryItem.getId())) {
                            // Add favorite
                            Favorite.addFavorite(getContext(), "" + galleryItem.getId(), viewHolder.imgFavorite);

                        } else {
                            // Delete favorite
                            Favorite.deleteFavorite(getContext(), "" + galleryItem.getId(), viewHolder.imgFavorite);
                        }
                    }else{
                        // Guests get a confirm dialog instead. The dialog is built on the parent
                        // activity, and its inflater comes from the same parent.
                        final Dialog dialog = new Dialog(fastNailActivity.getParent());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);
                        LayoutInflater inflater = LayoutInflater.from(fastNailActivity.getParent());
                        View dialogTemp = inflater.inflate(R.layout.popup_confirm, null);
                        // set the custom dialog buttons
                        View textCancel = dialogTemp.findViewById(R.id.btnCancel);

                        // OK dismisses the dialog and opens LoginActivity from the PageTabActivity
                        // two levels up. If the group's parent is not a PageTabActivity, the
                        // dialog is only dismissed.
                        View textCall = dialogTemp.findViewById(R.id.btnOk);

                        textCall.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) fastNailActivity.getParent();
                                if (fastNailGroupActivity.getParent() instanceof PageTabActivity) {
                                    PageTabActivity pageTabActivity = (PageTabActivity) fastNailGroupActivity.getParent();
                                    Intent newart = new Intent(fastNailActivity.getApplicationContext(), LoginActivity.class);
                                    newart.putExtra("isFirstOpen", false);
                                    pageTabActivity.startActivity(newart);
                                    if (fastNailActivity.getFastNailApplication().sPageTabActivity != null) {
                                        fastNailActivity.getFastNailApplication().sPageTabActivity.setScrollEnableForHeader(false);
                                    }
                                }
                            }
                        });
                        textCancel.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // The window width is set after show() to 50 px less than the screen, so a
                        // 1080 px display gives 1030 px. The height wraps the content.
                        dialog.setContentView(dialogTemp);
                        dialog.show();

                        //Get the screen width
                        DisplayMetrics dm = new DisplayMetrics();
                        fastNailActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int screenWidth = dm.widthPixels;
                        int width = screenWidth - 50;
                        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
            });

            if (!TextUtils.isEmpty(galleryItem.getImageUrl())) {
                viewHolder.imgImage.setVisibility(View.VISIBLE);
                // NO_CACHE skips Picasso's disk cache lookup and forces a network load. Both
                // callbacks hide the loading view, so a failed download still removes it.
                Picasso.with(getContext()).load(galleryItem.getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(viewHolder.imgImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        viewHolder.viewLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        viewHolder.viewLoading.setVisibility(View.GONE);

                    }
                });
            } else {
                // Without a URL the image view is hidden; it is made visible again when the
                // holder is reused for an item with a URL.
                viewHolder.imgImage.setVisibility(View.GONE);
                viewHolder.viewLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the layout inflater.
     *
     * @param layoutInflater the new layout inflater
     */
    private void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    /**
     * Gets the layout inflater.
     *
     * @return the layout inflater
     */
    public LayoutInflater getLayoutInflater() {
        // Non-null once the constructor has run; initLayout binds nothing while it is null.
        return layoutInflater;
    }

    /**
     * Sets the size for view.
     *
     * @param viewHolder the view holder
     * @param position   the position
     */
    private void setSizeForView(ViewHolder viewHolder, int position) {
        ViewGroup.LayoutParams layoutParams = viewHolder.frImage.getLayoutParams();
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        // Splits the screen into two columns after subtracting three gaps. A 1080 px screen gives
        // a width of (1080 - 30) / 2 = 525 px and a height of 525 * 3 / 4 = 393 px, since integer
        // division drops the remainder.
        layoutParams.width = (display.getWidth() - ((COL_NUMBER + 1) * PADDING)) / COL_NUMBER;
        layoutParams.height = (layoutParams.width * 3) / 4;

        // In a grid filled row by row, even positions sit in the left column and take the gap on
        // their right, while odd positions take it on their left.
        if (position % 2 == 0) {
            //even
            viewHolder.rlGalleryItem.setPadding(0, 0, PADDING, 0);
        } else {
            //odd
            viewHolder.rlGalleryItem.setPadding(PADDING, 0, 0, 0);
        }
    }

    /**
     * Gets the context.
     *
     * @return the context
     */
    private Context getContext() {
        // The activity also serves as the context for resources, Repro tracking and the casts in
        // the click handlers.
        return mActivity;
    }

}
