/*
 * Builds one tile for a nail-detail relation: an image loaded by URL, a price line, a coupon badge
 * and a favorite toggle. The constructor stores width, inflater and relation before calling
 * initLayout, which reads all three, so that order matters. A click on the favorite icon adds or
 * removes the favorite for a logged-in user, and otherwise shows a login prompt. A click on the
 * gallery area asks a NailDetailActivity host to load that relation's detail.
 */
package town.fastnail.fastnail.nail_detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import town.fastnail.fastnail.activity.LoginActivity;
import town.fastnail.fastnail.activity.NailDetailActivity;
import town.fastnail.fastnail.activity.PageTabActivity;
import town.fastnail.fastnail.favorite.Favorite;

public class NailDetailImageItem extends LinearLayout {
	/**
	 * Tile width in pixels, set once by the constructor; the image box height is derived from it.
	 */
	private int widthItem;
	private View view = null;
	private LayoutInflater layoutInflater = null;
	private NailDetailRelation nailDetailRelation = null;
	
	public NailDetailImageItem(Context context, int width, NailDetailRelation nailDetailRelation) {
		super(context);		
		setWidthItem(width);
		setLayoutInflater(LayoutInflater.from(getContext()));
		setNailDetailRelation(nailDetailRelation);
		initLayout();		
	}
	
	private void setLayoutInflater(LayoutInflater layoutInflater) {
		this.layoutInflater = layoutInflater;
	}
	
	public LayoutInflater getLayoutInflater() {
		return this.layoutInflater;
	}
	
	public NailDetailRelation getNailDetailRelation() {
		return nailDetailRelation;
	}

	public void setNailDetailRelation(NailDetailRelation nailDetailRelation) {
		this.nailDetailRelation = nailDetailRelation;
	}
	
	private void setWidthItem(int width) {
		this.widthItem = width;
	}	
	
	public int getWidthItem() {
		return widthItem;
	}

	private void initLayout() {
		setOrientation(LinearLayout.VERTICAL);
		if (getLayoutInflater() !=  null) {
			// Inflated without a parent, then added to this vertical layout as the last step of
			// the method.
			view = getLayoutInflater().inflate(R.layout.nail_detail_image_item, null);
			LinearLayout layoutImage = (LinearLayout) view.findViewById(R.id.layout_image);
			final ProgressBar loading = (ProgressBar)view.findViewById(R.id.loading);
			
			ViewGroup.LayoutParams layoutParamsImage = layoutImage.getLayoutParams();
			
			layoutParamsImage.width = getWidthItem();
			// Keeps a 4:3 box using integer maths, so a width of 226 gives 226 * 3 / 4 = 169.
			layoutParamsImage.height = getWidthItem() * 3/4;
			
			TextView txtPrice = (TextView) view.findViewById(R.id.txtPrice);	
			// Shows price plus tax as one converted amount, prefixed with the localized title
			// string.
			txtPrice.setText(getContext().getString(R.string.title_home_price) + ConvertString.convertMoney(getNailDetailRelation().getPrice() + getNailDetailRelation().getTaxPrice()) );

			// Favorite state is read once here only to pick the starting icon. The click handler
			// checks it again, so each click acts on the state stored at that moment.
			boolean flagFavorite = Favorite.isFavorite(getContext(), getNailDetailRelation().getId() + "");
			
			final ImageView imageFavorite = (ImageView) view.findViewById(R.id.imageFavorite);
			ImageView imageCoupon = (ImageView) view.findViewById(R.id.imageCoupon);
			// Any positive hpCoupon shows the badge; zero or a negative value removes it from the
			// layout with GONE.
			if ( getNailDetailRelation().getHpCoupon() > 0 ) {
				imageCoupon.setImageResource( R.drawable.coupon_small );
			} else {
				imageCoupon.setVisibility(View.GONE);
			}	
			
			if (!flagFavorite) 
				imageFavorite.setImageResource(R.drawable.fastnail_favorite_small);
			else 
				imageFavorite.setImageResource(R.drawable.fastnail_exist_favorite_small);
			/*toggle favorite, or ask the user to log in first*/
			imageFavorite.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {	

					// The context must be a FastNailActivity, or this cast throws.
					final FastNailActivity fastNailActivity = (FastNailActivity) getContext();
					
					if ( fastNailActivity.getFastNailApplication().isLoggedIn() ) {
						// The relation id is turned into a String key. The add or delete call also
						// receives the icon and the drawable to show once the change is made.
						if ( !Favorite.isFavorite(getContext(), getNailDetailRelation().getId() + "") ) {		
							Favorite.addFavorite(getContext(), getNailDetailRelation().getId() + "", imageFavorite, R.drawable.fastnail_exist_favorite_small);
						} else {
							Favorite.deleteFavorite(getContext(), getNailDetailRelation().getId() + "", imageFavorite, R.drawable.fastnail_favorite_small);							
						}				
					} else {
						// The dialog and its content view use the parent activity as context, so
						// this activity must be hosted inside another one.
						final Dialog dialog = new Dialog(fastNailActivity.getParent());
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);
						final View popupView = LayoutInflater.from(fastNailActivity.getParent()).inflate(R.layout.popup_confirm, null);
						
						View btnOk = popupView.findViewById(R.id.btnOk);
						btnOk.setOnClickListener(new View.OnClickListener() {						
							@Override
							public void onClick(View v) {
								dialog.dismiss();

								FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) fastNailActivity.getParent();
								// The login screen opens only when the group activity sits inside
								// a PageTabActivity; otherwise OK just closes the dialog.
								if (fastNailGroupActivity.getParent() instanceof PageTabActivity) {
									PageTabActivity pageTabActivity = (PageTabActivity) fastNailGroupActivity.getParent();
									Intent i = new Intent(fastNailActivity.getApplicationContext(), LoginActivity.class);
									i.putExtra("isFirstOpen", Boolean.valueOf(false));
									pageTabActivity.startActivity(i);
								}
							}
						});
						
						View btnCancel = popupView.findViewById(R.id.btnCancel);
						btnCancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						
						dialog.setContentView(popupView);
						dialog.show();	
						
						DisplayMetrics displaymetrics = new DisplayMetrics();
						fastNailActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
						int width = displaymetrics.widthPixels;
						
						// Dialog width is four fifths of the screen width, so a 1080 px wide
						// screen gives 864. Height wraps the content.
						int width_default = width * 4 / 5;
						
						dialog.getWindow().setLayout(width_default, ViewGroup.LayoutParams.WRAP_CONTENT);
					}

				}
			});

			View layoutGallery = view.findViewById(R.id.layoutGallery);			
			layoutGallery.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Acts only when the host's simple class name is NailDetailActivity; in any
					// other host the click does nothing.
					if ( getContext().getClass().getSimpleName().equals("NailDetailActivity") ) {
						// Records the recommend-click event with Repro before asking the activity
						// to load the clicked relation's detail.
						Repro.track(getContext().getString(R.string.repro_action_click_recommend_click));					
						((NailDetailActivity)getContext()).requestURLNailDetail(getNailDetailRelation().getId());
					}
				}
			});
			
			ImageView img = (ImageView) view.findViewById(R.id.image);

			// A null or empty URL hides both the image and the spinner, and no load starts.
			if ( !TextUtils.isEmpty(getNailDetailRelation().getImageUrl()) ) {	
                // On API level 15 the spinner is made visible before loading. On other levels it
                // keeps its layout-defined visibility until a callback hides it.
                if ( Build.VERSION.SDK_INT == 15 ) {
                    loading.setVisibility(View.VISIBLE);
                    // NO_CACHE makes Picasso skip its disk cache and fetch from the network;
                    // success and error both hide the spinner.
                    Picasso.with(getContext()).load(getNailDetailRelation().getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(img, new Callback() {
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
                    Picasso.with(getContext()).load(getNailDetailRelation().getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(img,new Callback.EmptyCallback() {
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
				img.setVisibility(View.GONE);
				loading.setVisibility(View.GONE);
			}

			addView(view);
		}
		
	}	
}
