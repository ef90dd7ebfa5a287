/*
 * Renders one recommended nail as a card, inflated from home_image_item. The card holds an image
 * scaled to the given width at a 4:3 ratio, a price label, ranking and coupon badges, and a
 * favorite toggle. The constructor stores the width, item and owning group before initLayout,
 * which inflates the view, wires a tap that pushes NailDetailActivity into the parent group
 * activity, and posts loadData to run later on the view's queue. checkFavorite and the toggle's
 * callback keep the favorite icon and the item's isFavorite flag in step with the Favorite store.
 * Several steps cast the context to FastNailActivity and its parent to FastNailGroupActivity, so
 * the card must be hosted inside that pair of activities.
 */
package town.fastnail.fastnail.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.repro.android.Repro;

import town.fastnail.fastnail.ConvertString;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.activity.FastNailActivity;
import town.fastnail.fastnail.activity.FastNailGroupActivity;
import town.fastnail.fastnail.activity.HomePageActivity;
import town.fastnail.fastnail.activity.LoginActivity;
import town.fastnail.fastnail.activity.NailDetailActivity;
import town.fastnail.fastnail.activity.PageTabActivity;
import town.fastnail.fastnail.favorite.Favorite;
import town.fastnail.fastnail.favorite.FavoriteCallBack;

public class HomeImageItem extends LinearLayout {

    private LayoutInflater layoutInflater = null;
    public int DEFAULT_WIDTH = 50;
    private HomeRecommendItem homeRecommendItem;
    private int widthItem;
    private View view = null;
    /**
     * The owning group, kept so callers can reach it through getHomeImageGroup.
     */
    private HomeImageGroup homeImageGroup = null;

    public HomeImageItem(Context context, int width, HomeRecommendItem homeRecommendItem, HomeImageGroup homeImageGroup) {
        super(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        setWidthItem(width);
        setHomeRecommendItem(homeRecommendItem);
        setHomeImageGroup(homeImageGroup);
        initLayout();
    }

    private void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    private void setWidthItem(int widthItem) {
        this.widthItem = widthItem;
    }

    public int getWidthItem() {
        return widthItem;
    }

    public HomeRecommendItem getHomeRecommendItem() {
        return homeRecommendItem;
    }

    public void setHomeRecommendItem(HomeRecommendItem homeRecommendItem) {
        this.homeRecommendItem = homeRecommendItem;
    }

    public HomeImageGroup getHomeImageGroup() {
        return homeImageGroup;
    }

    public void setHomeImageGroup(HomeImageGroup homeImageGroup) {
        this.homeImageGroup = homeImageGroup;
    }

    /**
     * Forces the price label visible; does nothing until the view has been inflated.
     */
    public void showText() {
        if (view != null) {
            TextView txtPrice = (TextView) view.findViewById(R.id.txtPrice);
            txtPrice.setVisibility(VISIBLE);
        }
    }

    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        // An item already flagged as favorite (value 1) is passed by id to Favorite.checkFavorite
        // before the view is built.
        if (getHomeRecommendItem() != null && getHomeRecommendItem().getIsFavorite() == 1)
            Favorite.checkFavorite(getContext(), "" + getHomeRecommendItem().getId());
        if (getLayoutInflater() != null) {
            view = getLayoutInflater().inflate(R.layout.home_image_item, null);
            // Tapping the image area pushes the detail screen into the parent
            // FastNailGroupActivity under the key "NailDetailActivity", with this item as the
            // "HomeRecommendItem" extra.
            view.findViewById(R.id.layoutImageGroup).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FastNailActivity activity = (FastNailActivity) getContext();
                    if (activity instanceof HomePageActivity) {
                        Repro.track(activity.getString(R.string.repro_title_home) + " " + activity.getString(R.string.repro_action_view_nail_detail_click));
                    }
                    Intent intentNailDetailActivity = new Intent();
                    intentNailDetailActivity.setClass(activity.getParent(), NailDetailActivity.class);
                    intentNailDetailActivity.putExtra("HomeRecommendItem", getHomeRecommendItem());
                    ((FastNailGroupActivity) activity.getParent()).push("NailDetailActivity", intentNailDetailActivity);
                    // If the application holds a PageTabActivity, its header scrolling is switched
                    // off as the detail screen is pushed.
                    if (activity.getFastNailApplication().sPageTabActivity != null) {
                        activity.getFastNailApplication().sPageTabActivity.setScrollEnableForHeader(false);
                    }
                }
            });
            ImageView image = (ImageView) view.findViewById(R.id.image);
            ViewGroup.LayoutParams paramTemp = image.getLayoutParams();
            paramTemp.width = getWidthItem();
            // The height is three quarters of the width using integer division, so a width of 330
            // pixels gives 990 / 4 = 247 pixels.
            paramTemp.height = (getWidthItem() * 3) / 4;
            TextView txtPrice = (TextView) view.findViewById(R.id.txtPrice);
            // The price is right-aligned on every API level except 15.
            if (Build.VERSION.SDK_INT != 15) {
                txtPrice.setGravity(Gravity.RIGHT);
            }
            // Price and tax are added before formatting, so the label shows the tax-inclusive
            // amount after the title_home_price prefix; for example, 5000 plus 400 is formatted as
            // 5400.
            txtPrice.setText(getContext().getString(R.string.title_home_price) + ConvertString.convertMoney(getHomeRecommendItem().getPrice() + getHomeRecommendItem().getTaxPrice()));
            addView(view);
            // Posting defers badge and image loading until the view's queue runs it, after this
            // constructor has returned.
            view.post(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            });
        }
    }

    /**
     * Clears the bitmaps of the four image views only when the inflated view is this card's single
     * child; the views stay in place and loadData can fill them again.
     */
    public void manageMemory() {
        if (view != null && getChildCount() == 1) {
            ImageView image = (ImageView) view.findViewById(R.id.image);
            image.setImageBitmap(null);
            ImageView imageRanking = (ImageView) view.findViewById(R.id.imageRanking);
            imageRanking.setImageBitmap(null);
            ImageView imageFavorite = (ImageView) view.findViewById(R.id.imageFavorite);
            imageFavorite.setImageBitmap(null);
            ImageView imageCoupon = (ImageView) view.findViewById(R.id.imageCoupon);
            imageCoupon.setImageBitmap(null);
        }
    }

    /**
     * Reads the stored favorite state and sets both the icon and the item's isFavorite flag to 0
     * or 1. The inflater check works as a guard on view, because the view is inflated only when an
     * inflater is present.
     */
    public void checkFavorite() {
        if (getLayoutInflater() != null) {
            boolean isFavorite = Favorite.isFavorite(getContext(), "" + getHomeRecommendItem().getId());
            final ImageView imageFavorite = (ImageView) view.findViewById(R.id.imageFavorite);
            if (!isFavorite) {
                imageFavorite.setImageResource(R.drawable.fastnail_favorite);
                getHomeRecommendItem().setIsFavorite(0);
            }
            else {
                imageFavorite.setImageResource(R.drawable.fastnail_exist_favorite);
                getHomeRecommendItem().setIsFavorite(1);
            }
        }
    }

    public void loadData() {
        if (getLayoutInflater() != null) {
            final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);
            // The spinner is shown first and hidden by whichever Picasso callback fires.
            loading.setVisibility(VISIBLE);
            final ImageView imageRanking = (ImageView) view.findViewById(R.id.imageRanking);
            // A positive rank picks a drawable by name, so a rank of 3 looks up "ranking_03"; a
            // rank of 0 or less hides the badge.
            if (getHomeRecommendItem().getRank() > 0) {
                imageRanking.setImageResource(getContext().getResources().getIdentifier("ranking_0" + getHomeRecommendItem().getRank(), "drawable", getContext().getPackageName()));
                imageRanking.setVisibility(View.VISIBLE);
            } else {
                imageRanking.setVisibility(GONE);
            }
            ImageView imageCoupon = (ImageView) view.findViewById(R.id.imageCoupon);
            // A positive coupon count shows the coupon drawable; otherwise the badge is hidden,
            // and nothing here shows it again.
            if (getHomeRecommendItem().getHpCoupon() > 0) {
                imageCoupon.setImageResource(R.drawable.coupon);
            } else {
                imageCoupon.setVisibility(View.GONE);
            }
            // The initial icon comes from the Favorite store, not from the item's own flag.
            boolean isFavorite = Favorite.isFavorite(getContext(), "" + getHomeRecommendItem().getId());
            final ImageView imageFavorite = (ImageView) view.findViewById(R.id.imageFavorite);
            if (!isFavorite) {
                imageFavorite.setImageResource(R.drawable.fastnail_favorite);
            } else {
                imageFavorite.setImageResource(R.drawable.fastnail_exist_favorite);
            }

            imageFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final FastNailActivity activity = (FastNailActivity) getContext();
                    if (activity instanceof HomePageActivity) {
                        Repro.track(activity.getString(R.string.repro_title_home) + " " + activity.getString(R.string.repro_action_add_to_favorite_click));
                    }
                    // Logged-in users toggle in place. The state is read again at click time, so
                    // the choice between add and delete matches the store, and the callback copies
                    // the result into the item.
                    if (activity.getFastNailApplication().isLoggedIn()) {
                        boolean isFavorite = Favorite.isFavorite(getContext(), "" + getHomeRecommendItem().getId());
                        FavoriteCallBack callBack = new FavoriteCallBack() {
                            @Override
                            public void onResult(int result) {
                                getHomeRecommendItem().setIsFavorite(result);
                            }
                        };
                        if (!isFavorite) {
                            Favorite.addFavorite(getContext(), "" + getHomeRecommendItem().getId(), imageFavorite, callBack);

                        } else {
                            Favorite.deleteFavorite(getContext(), "" + getHomeRecommendItem().getId(), imageFavorite, callBack);
                        }
                    }else{
                        // Guests get a confirm dialog built on the parent activity. OK starts
                        // LoginActivity with isFirstOpen set to false, but only when the
                        // grandparent is a PageTabActivity; Cancel only dismisses the dialog.
                        final Dialog dialog = new Dialog(activity.getParent());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);
                        LayoutInflater inflater = LayoutInflater.from(activity.getParent());
                        View popupView = inflater.inflate(R.layout.popup_confirm, null);
                        popupView.findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                FastNailGroupActivity fastNailGroupActivityFavorite = (FastNailGroupActivity) activity.getParent();
                                if (fastNailGroupActivityFavorite.getParent() instanceof PageTabActivity) {
                                    PageTabActivity mBaseActivity = (PageTabActivity) fastNailGroupActivityFavorite.getParent();
                                    Intent intent1 = new Intent(activity.getApplicationContext(), LoginActivity.class);
                                    intent1.putExtra("isFirstOpen", Boolean.valueOf(false));
                                    mBaseActivity.startActivity(intent1);
                                }
                            }
                        });
                        popupView.findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setContentView(popupView);
                        dialog.show();
                        DisplayMetrics displaymetrics = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                        // After show(), the dialog width is set to the screen width less 50
                        // pixels, so 1080 becomes 1030, and its height wraps the content.
                        int width = displaymetrics.widthPixels - 50;
                        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                }
            });

            final ImageView imageView = (ImageView) view.findViewById(R.id.image);
            // API level 15 loads through Picasso's normal path, while every other level bypasses
            // the cache with NO_CACHE; on both paths, success and failure each hide the spinner.
            if (Build.VERSION.SDK_INT != 15) {
                Picasso.with(getContext()).load(getHomeRecommendItem().getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(imageView, new Callback.EmptyCallback() {
                            @Override
                            public void onSuccess() {
                                loading.setVisibility(GONE);
                            }

                            @Override
                            public void onError() {
                                loading.setVisibility(GONE);
                            }
                        }
                );
            } else {
                loading.setVisibility(VISIBLE);
                Picasso.with(getContext()).load(getHomeRecommendItem().getImageUrl()).into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                loading.setVisibility(GONE);
                            }

                            @Override
                            public void onError() {
                                loading.setVisibility(GONE);
                            }
                        }
                );
            }
        }
    }
}
