/*
 * Builds one gallery cell. The constructor inflates a square image frame with a price line.
 * loadData later fills in the ranking badge, the coupon badge, the favorite icon and the main
 * picture, which Picasso fetches from the item's URL. manageMemory clears those bitmaps again, and
 * the owning group alternates the two calls. Tapping the cell fetches the nail detail over the
 * network and, on success, pushes a detail screen into the host's activity group, carrying flags
 * from the current intent. Tapping the favorite icon toggles the favorite for logged-in users and
 * shows a login prompt to guests.
 */
package town.fastnail.fastnail.gallery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.repro.android.Repro;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.ConvertString;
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
import town.fastnail.fastnail.image.ImageItem;
import town.fastnail.fastnail.nail_detail.NailDetailResult;

public class GalleryImageItem extends ImageItem {
	/**
	 * Holds the inflated gallery_image_item layout. It stays null when no inflater is available;
	 * loadData and checkFavorite use the same inflater check, so they do nothing in that case.
	 */
	private View view = null;   // view current
	private GalleryItem galleryItem = null;
	private Context mContext = null;
	
	public GalleryImageItem(Context context, int widthItem, GalleryItem galleryItem) {
		super(context, widthItem);
		setGalleryItem(galleryItem);
		// initLayout runs before mContext is assigned, so it relies on getContext() rather than
		// this field.
		initLayout();
		mContext = context;
	}
	
	
	public GalleryItem getGalleryItem() {
		return galleryItem;
	}


	public void setGalleryItem(GalleryItem galleryItem) {
		this.galleryItem = galleryItem;
	}


	public void manageMemory() {
		// Acts only once the layout is inflated and is the sole child. It drops the four bitmaps
		// so their memory can be reclaimed; a later loadData sets them again.
		if (view != null && getChildCount() == 1) {
			ImageView image = (ImageView) view.findViewById(R.id.image);
			ImageView imageRanking = (ImageView) view.findViewById(R.id.imageRanking);
			imageRanking.setImageBitmap(null);
			ImageView imageFavorite = (ImageView) view.findViewById(R.id.imageFavorite);
			imageFavorite.setImageBitmap(null);
			ImageView imageCoupon = (ImageView) view.findViewById(R.id.imageCoupon);
			imageCoupon.setImageBitmap(null);
			image.setImageBitmap(null);
			// Requests a collection right after the references are dropped. The runtime may ignore
			// the request.
			System.gc();
		}
	}

    private void initLayout(){
    	setOrientation(LinearLayout.VERTICAL);
		if(getLayoutInflater() != null) {
			// Items already flagged as favorites are passed to Favorite.checkFavorite before the
			// view is built.
			if(getGalleryItem() != null && getGalleryItem().getIsFavorite() == 1) {
				Favorite.checkFavorite(getContext(), getGalleryItem());
			}
			
			view = getLayoutInflater().inflate(R.layout.gallery_image_item, null);
			FrameLayout frameImage = (FrameLayout) view.findViewById(R.id.layout_image);
			View layoutGallery = view.findViewById(R.id.layoutGallery);
			layoutGallery.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View paramView) {
					// Records an analytics event prefixed with the current tab name, but only when
					// the host is a GalleryActivity.
					if (getContext() instanceof GalleryActivity){
						if (getContext() instanceof GalleryActivity) {
							Repro.track(((GalleryActivity)getContext()).getCurrentTab() + " " + getContext().getString(R.string.repro_action_view_nail_detail_click));
						}
					}
					// The rest of this handler casts the context to FastNailActivity and to
					// GalleryActivity. The host must therefore be a GalleryActivity, or the click
					// throws ClassCastException.
					final FastNailActivity fastNailActivity = (FastNailActivity) getContext();
					final Intent intent1 = new Intent(fastNailActivity, NailDetailActivity.class);
					intent1.putExtra("GalleryItem", getGalleryItem());
					GalleryActivity ga = (GalleryActivity) getContext();
					// Remembers on the host activity which item was opened.
					ga.currentId = getGalleryItem().getId();
					// When the host has a booking confirmation activity, the detail and
					// edit-service screens get a static reference to this gallery.
					if (((GalleryActivity)getContext()).getBookingConfirmActivity() != null) {
						NailDetailActivity._galleryActivity = ga;
						EditServiceActivity._galleryActivity = ga;
					}
					if (((GalleryActivity)getContext())._nailDetailResult != null) {
						intent1.putExtra("NailDetailResult", ((GalleryActivity)getContext())._nailDetailResult);
					}
					if (((GalleryActivity)getContext()).getIsEditNail()) {
						intent1.putExtra("isEditNail", ((GalleryActivity)getContext()).getIsEditNail());
					}
					// Fetches the full nail detail by id first. The detail screen opens only from
					// the success callback; a failed request shows a generic error toast and
					// leaves the gallery as it is.
					fastNailActivity.getFastNailApplication().getFastNailService().getNailDetail(String.valueOf(getGalleryItem().getId()), new FastNailCallback<NailDetailResult>(fastNailActivity) {
						@Override
						public void success(NailDetailResult result, Response response) {
							super.success(result, response);
							// Flags from the intent that opened the gallery are copied unchanged
							// into the detail screen's intent.
							if (fastNailActivity.getIntent().hasExtra("order_hand_foot")) {
								intent1.putExtra("order_hand_foot", fastNailActivity.getIntent().getBooleanExtra("order_hand_foot", false));
							}
							if (fastNailActivity.getIntent().hasExtra("edit_nail")) {
								intent1.putExtra("edit_nail", fastNailActivity.getIntent().getBooleanExtra("edit_nail", false));
							}
							if (fastNailActivity.getIntent().hasExtra("order_next")) {
								// order_next defaults to 1. Type 1 with HfSection 2, or type 2
								// with HfSection 1, is rejected with a toast, and the detail
								// screen does not open. Any other pairing is forwarded.
								int typeOrder = fastNailActivity.getIntent().getIntExtra("order_next", 1);
								if (typeOrder == 1 && result.getNailDetailBody().getHfSection() == 2) {
									// toast choose hand
									Toast.makeText(fastNailActivity, "You must choose hand", Toast.LENGTH_SHORT).show();
									return;
								} else if (typeOrder == 2 && result.getNailDetailBody().getHfSection() == 1) {
									// toast choose foot
									Toast.makeText(fastNailActivity, "You must choose foot", Toast.LENGTH_SHORT).show();
									return;
								} else {
									intent1.putExtra("order_next", typeOrder);
								}
							}
							if (fastNailActivity.getIntent().hasExtra("nail_detail_first_order")) {
								NailDetailResult nailDetailResult = (NailDetailResult) fastNailActivity.getIntent().getSerializableExtra("nail_detail_first_order");
								intent1.putExtra("nail_detail_first_order", nailDetailResult);
							}
							// The host must run inside a FastNailGroupActivity. Any
							// NailDetailActivity entry is removed by name before the new one is
							// pushed.
							final FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity)fastNailActivity.getParent();
							fastNailGroupActivity.removeActivty("NailDetailActivity");
							fastNailGroupActivity.push("NailDetailActivity", intent1);
						}

						@Override
						public void failure(RetrofitError error) {
							super.failure(error);
							Toast.makeText(fastNailActivity, fastNailActivity.getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
						}
					});
				}
			});
	        ViewGroup.LayoutParams lp1 = frameImage.getLayoutParams();       
	        // Makes the image frame a square whose side equals the item width.
	        lp1.width = getWidthItem();
	        lp1.height = getWidthItem();
	        
			TextView txtPrice = (TextView) view.findViewById(R.id.txtPrice);
			// Right-aligns the price on every API level except 15 (ICE_CREAM_SANDWICH_MR1).
			if (Build.VERSION.SDK_INT != Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				txtPrice.setGravity(Gravity.RIGHT);
			}
			// Shows the price, then the tax-inclusive total in parentheses, both with the same
			// label and convertMoney formatting. For example, price 1000 and tax price 80 format
			// the numbers 1000 and 1080.
			String price = getContext().getString(R.string.title_home_price) + ConvertString.convertMoney(getGalleryItem().getPrice()) + "(" + getContext().getString(R.string.title_home_price) + ConvertString.convertMoney(getGalleryItem().getPrice() +getGalleryItem().getTaxPrice()) + ")";
			txtPrice.setText(price);

			addView(view);	
		}
    }
	
    public void checkFavorite() {
		// Updates both the icon and the item's isFavorite field (0 or 1) from the stored
		// favorites, so the model matches what is drawn.
		if (getLayoutInflater() != null) {
			boolean check = Favorite.isFavorite(getContext(), getGalleryItem().getId() + "");
			ImageView imageFavorite = (ImageView) view.findViewById(R.id.imageFavorite);
			if (!check) {
				imageFavorite.setImageResource(R.drawable.fastnail_favorite);
				getGalleryItem().setIsFavorite(0);
			} else {
				imageFavorite.setImageResource(R.drawable.fastnail_exist_favorite);
				getGalleryItem().setIsFavorite(1);
			}
		}
    }
    
    public void loadData() {
    	if(getLayoutInflater() != null) {
			// The spinner stays visible until the main image load finishes or is skipped.
			final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);
			loading.setVisibility(View.VISIBLE);
			//imageRanking. alway check data first. set it if needed
			ImageView imageRanking = (ImageView) view.findViewById(R.id.imageRanking);
			if (getGalleryItem().getRank() > 0) {
				// Drawable names are built from the rank. Rank 3 looks up ranking_03; a rank of 10
				// or more switches to the unpadded name, such as ranking_12.
				String idRanking = "ranking_0" + getGalleryItem().getRank();
				int ranking = getContext().getResources().getIdentifier(idRanking, "drawable", getContext().getPackageName());
				
				if (getGalleryItem().getRank() >= 10) {
					String idRanking2 = "ranking_" + getGalleryItem().getRank();
					ranking = getContext().getResources().getIdentifier(idRanking2, "drawable", getContext().getPackageName());
				}
				Bitmap bmRanking = BitmapFactoryInstrumentation.decodeResource(getContext().getResources(), ranking);
				imageRanking.setImageBitmap(bmRanking);
			} else {
				// A rank of 0 or below hides the ranking badge.
				imageRanking.setVisibility(View.GONE);
			}
			
			//imageCoupon. alway check data first. set it if needed
			ImageView imageCoupon = (ImageView) view.findViewById(R.id.imageCoupon);
			// Type 2 uses the coupon drawable and type 1 uses coupon_user. Any other positive type
			// shows the view without setting a new bitmap.
			if(getGalleryItem().getCouponType() > 0) {
				if(getGalleryItem().getCouponType() == 2){
					Bitmap bmCoupon = BitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.coupon);
					imageCoupon.setImageBitmap(bmCoupon);
				} else if(getGalleryItem().getCouponType() == 1) {
					Bitmap bmCoupon = BitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.coupon_user);
					imageCoupon.setImageBitmap(bmCoupon);
				}
				imageCoupon.setVisibility(View.VISIBLE);
			} else {
				imageCoupon.setVisibility(View.GONE);
			}
			
			//imageFavorite. alway check data first. set it if needed
			final ImageView imageFavorite = (ImageView) view.findViewById(R.id.imageFavorite);
			Bitmap bmFavorite  = null;
			// The icon reflects the stored favorite state at load time, not the item's isFavorite
			// field.
			if(!Favorite.isFavorite(getContext(), getGalleryItem().getId() + "")) {
				bmFavorite = BitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.fastnail_favorite);
			} else {
				bmFavorite = BitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.fastnail_exist_favorite);
			}
			imageFavorite.setImageBitmap(bmFavorite);
			imageFavorite.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View paramView) {
					if (getContext() instanceof GalleryActivity){
						if (getContext() instanceof GalleryActivity) {
							Repro.track(((GalleryActivity)getContext()).getCurrentTab() + " " + getContext().getString(R.string.repro_action_add_to_favorite_click));
						}
					}
					final FastNailActivity fastNailActivity = (FastNailActivity) getContext();
					// Logged-in users toggle the favorite directly. Favorite receives the icon
					// view so that it can update it.
					if(fastNailActivity.getFastNailApplication().isLoggedIn()) {
						if(!Favorite.isFavorite(getContext(), getGalleryItem().getId() + "")) {
							Favorite.addFavorite(getContext(), getGalleryItem().getId() + "", imageFavorite);
						} else {
							Favorite.deleteFavorite(getContext(), getGalleryItem().getId() + "", imageFavorite);
						}
					} else {
						// Guests get a confirmation dialog built on the parent activity. OK may
						// open the login screen; Cancel only closes the dialog.
						final Dialog dialog = new Dialog(fastNailActivity.getParent());
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);

						LayoutInflater inflater = LayoutInflater.from(fastNailActivity.getParent());
						View layout = inflater.inflate(R.layout.popup_confirm, null);
						layout.findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View paramView) {
								dialog.dismiss();
								FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity)fastNailActivity.getParent();
								// Login is started from the PageTabActivity two levels up, and
								// only when that activity is the grandparent. Otherwise OK only
								// closes the dialog.
								if(fastNailGroupActivity.getParent() instanceof PageTabActivity) {
									PageTabActivity pageTabActivity = (PageTabActivity)fastNailGroupActivity.getParent();
									Intent intent = new Intent(fastNailActivity.getApplicationContext(),	LoginActivity.class);
									intent.putExtra("isFirstOpen", Boolean.valueOf(false));
									pageTabActivity.startActivity(intent);			
								}		
							}
						});
						layout.findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View paramView) {
								dialog.dismiss();
							}
						});
					    dialog.setContentView(layout);								
					    dialog.show();
					    
					    DisplayMetrics displayMetrics = new DisplayMetrics();
						fastNailActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
						// Sets the width after show() to the screen width minus 50 pixels. For
						// example, a 1080-pixel display gives a 1030-pixel dialog.
						int width = displayMetrics.widthPixels - 50;
					    dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
					    
					}
				}
			});
    	    
			final ImageView image = (ImageView) view.findViewById(R.id.image);
			if(!TextUtils.isEmpty(getGalleryItem().getImageUrl())) {
				if (Build.VERSION.SDK_INT != Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					// NO_CACHE makes Picasso skip its disk cache for this request. The spinner is
					// hidden whether the load succeeds or fails.
					Picasso.with(getContext()).load(getGalleryItem().getImageUrl())
							.networkPolicy(NetworkPolicy.NO_CACHE)
							.into(image, new Callback.EmptyCallback() {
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
					// On API 15 the spinner is set visible again and a full Callback is used; the
					// outcome is otherwise the same.
					loading.setVisibility(View.VISIBLE);
					Picasso.with(getContext()).load(getGalleryItem().getImageUrl())
							.networkPolicy(NetworkPolicy.NO_CACHE)
							.into(image, new Callback() {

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
				// Without an image URL, both the image and the spinner are hidden and nothing is
				// requested.
				image.setVisibility(View.GONE);
				loading.setVisibility(View.GONE);
			}
    	}    	
    }
    
}
