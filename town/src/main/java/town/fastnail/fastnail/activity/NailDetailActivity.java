/*
 * Shows one nail design's detail screen inside a tab group and lets the user favorite it, view its
 * price, colour and zoomed image, and order it or re-pick it for an existing booking. onCreate
 * takes the design id from whichever item extra arrived, waits for the first layout pass, then
 * fetches the detail. The response is kept in _nailDetailResult, which the popups and order steps
 * read and which stays null until that call succeeds. Ordering refreshes the user and may stop at
 * a magazine sign-up popup. orderAction then either checks for a booking and moves to a booking
 * screen, or, in edit mode, merges the design into the caller's result and closes. Navigation goes
 * through the parent FastNailGroupActivity's removeActivty and push, and login and order history
 * go through the grandparent tab activity.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.JsonObject;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.ConvertString;
import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.Loading;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.Utils.RoundedCornersTransform;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.booking.BookingResult;
import town.fastnail.fastnail.favorite.Favorite;
import town.fastnail.fastnail.favorite.FavoritePage;
import town.fastnail.fastnail.gallery.GalleryItem;
import town.fastnail.fastnail.home.HomeRecommendItem;
import town.fastnail.fastnail.model.RegisterResponse;
import town.fastnail.fastnail.model.UserModel;
import town.fastnail.fastnail.mypage.OrderItem;
import town.fastnail.fastnail.nail_detail.NailDetailImageGroup;
import town.fastnail.fastnail.nail_detail.NailDetailResult;

/**
 * Must be hosted in a FastNailGroupActivity: getParent() is cast to it for every push, and it is
 * the context for most dialogs and for every API callback.
 */
public class NailDetailActivity extends FastNailActivity {
    /**
     * Corner radius in dp for the rounded icons; onCreate converts it to pixels, e.g. 15 dp at
     * density 2.0 gives 30 px.
     */
    public static final int BUTTON_RADIUS = 15;

	/**
	 * Static slots a caller fills before starting this screen. onCreate copies them into the
	 * instance fields and clears them. A non-null value puts the screen in edit mode, which
	 * changes the order button title and the branch orderAction takes.
	 */
	public static GalleryActivity _galleryActivity;
	public static FavoritePageActivity _favoritePageActivity;

	/**
	 * Latest detail response. It is null until getNailDetail succeeds, so each handler either
	 * checks it for null or runs only after a load.
	 */
	private NailDetailResult _nailDetailResult = null;
	/**
	 * Edit-mode source screens, copied from the static slots. orderAction pushes
	 * EditServiceActivity only when one of them has a booking confirmation open.
	 */
	private GalleryActivity galleryActivity = null;
	private FavoritePageActivity favoritePageActivity = null;
	private void setGalleryActivity(GalleryActivity galleryActivity) {
		this.galleryActivity = galleryActivity;
	}
	public GalleryActivity getGalleryActivity() {
		return galleryActivity;
	}
	private void setFavoritePageActivity(FavoritePageActivity favoritePageActivity) {
        this.favoritePageActivity = favoritePageActivity;
    }
	public FavoritePageActivity getFavoritePageActivity() {
        return favoritePageActivity;
    }

	/**
	 * Design id sent to the API and used as the favorite key. It is empty until an item extra
	 * supplies it, and requestURLNailDetail replaces it with the id of the design it loads.
	 */
	private String id = "";
	/**
	 * Only a GalleryItem extra sets this; in every other case an empty photo_cd is sent with the
	 * detail query.
	 */
	private String photo_cd = "";
	/**
	 * Passed on to EditServiceActivity in edit mode; stays null when the nailOrderItem extra is
	 * absent.
	 */
	private OrderItem orderItem;
	private GalleryItem galleryItem = null;
    /**
     * Order button and its label. Edit mode retitles the label, and checkDisableOrderButton can
     * grey the button out and replace the label.
     */
    private View mBtnOrder;
    private TextView mTxtTitleOrder;
    private ImageView mImgFavorite, mImgSampleColor, mImgNailImage, mImgCost;


	/**
	 * Binds views, resolves the design id from the extras and defers the detail request until the
	 * layout has a width. The intent must carry an extras bundle, because getExtras() is
	 * dereferenced without a null check.
	 */
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_nail_detail);
		final NailDetailActivity context = this;
		setGalleryActivity(_galleryActivity);
		setFavoritePageActivity(_favoritePageActivity);
		// Cleared right after copying, so the static values apply to this instance only and a
		// later detail screen starts outside edit mode.
		_galleryActivity = null;
		_favoritePageActivity = null;
		final ImageView image = (ImageView) findViewById(R.id.image);
        mBtnOrder = findViewById(R.id.btnOrder);
        mTxtTitleOrder = (TextView) findViewById(R.id.txtTitleOrder);
        mImgFavorite = (ImageView) findViewById(R.id.img_favorite);
        mImgSampleColor = (ImageView) findViewById(R.id.img_sample_color);
        mImgNailImage = (ImageView) findViewById(R.id.img_nail_image);
        mImgCost = (ImageView) findViewById(R.id.img_cost);


		// Either source screen means the user is re-picking a design for an existing order, so the
		// button gets the edit title.
		if (getGalleryActivity() != null || getFavoritePageActivity() != null) {
			mTxtTitleOrder.setText(getString(R.string.title_edit_nail));
		}
		if (getIntent().getExtras().getSerializable("nailOrderItem") != null) {
			orderItem = (OrderItem) getIntent().getExtras().getSerializable("nailOrderItem");
		}
		// Extras are read in a fixed order, and each later match overwrites id: a FavoritePage
		// extra wins over HomeRecommendItem, which wins over GalleryItem.
		if (getIntent().getExtras().getSerializable("GalleryItem") != null) {
			galleryItem = (GalleryItem) getIntent().getExtras().getSerializable("GalleryItem");
			id = galleryItem.getId() + "";
			photo_cd = galleryItem.getPhotoCd() + "";
			// A flag of 1 on the incoming item calls Favorite.checkFavorite for this id before the
			// icon is chosen below.
			if (galleryItem.getIsFavorite() == 1) {
				Favorite.checkFavorite(this , id + "");
			}
		}

		if (getIntent().getExtras().getSerializable("HomeRecommendItem") != null) {
			final HomeRecommendItem homeRecommendItem = (HomeRecommendItem) getIntent().getExtras().getSerializable("HomeRecommendItem");
			id = homeRecommendItem.getId() + "";

			if (homeRecommendItem.getIsFavorite() == 1) {
				Favorite.checkFavorite(this, id + "");
			}
		}
		if (getIntent().getExtras().getSerializable("FavoritePage") != null) {
			final FavoritePage favoritePage = (FavoritePage) getIntent().getExtras().getSerializable("FavoritePage");
			id = favoritePage.getId() + "";
		}
		// Converts the dp radius to pixels for the current display density.
		final float mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BUTTON_RADIUS, getResources().getDisplayMetrics());
		Transformation transformation = new RoundedCornersTransform(mRadius);
		// The icon comes from Favorite.isFavorite for the id the extras left. When several extras
		// are present, that is the last one read, e.g. the FavoritePage id.
		int favoriteByUser = Favorite.isFavorite((Context) context, id + "") ?  R.drawable.ic_favorite_on : R.drawable.ic_favorite_off;

		// All three icons share the same rounded-corner transform.
		Picasso.with(this).load(favoriteByUser).transform(transformation).into(mImgFavorite);
        Picasso.with(this).load(R.drawable.ic_sample_color).transform(transformation).into(mImgSampleColor);
        Picasso.with(this).load(R.drawable.ic_cost).transform(transformation).into(mImgCost);
        final ProgressBar loading = (ProgressBar) findViewById(R.id.loading);
		final View layoutNailDetail = findViewById(R.id.layoutNailDetail);
		final TextView txtPhotoCd = (TextView) findViewById(R.id.txtPhotoCd);
		final LinearLayout layoutRecommend = (LinearLayout) findViewById(R.id.layoutRecommend);
		final TextView txtPrice = (TextView) findViewById(R.id.txtPrice);
		final NailDetailActivity context2 = this;
		// The request waits for a pre-draw pass in which layoutNailDetail has a non-zero measured
		// width. isLoaded limits it to one request even though the listener stays registered.
		// Returning true lets every frame draw.
		layoutNailDetail.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			boolean isLoaded = false;

			@Override
			public boolean onPreDraw() {
				if (layoutNailDetail.getMeasuredWidth() > 0 && !isLoaded) {

					FastNailApplication fastNailApplication = getFastNailApplication();
					HashMap<String, String> qMap = new HashMap<>();
                    qMap.put("id", id);
                    qMap.put("photo_cd", photo_cd);

                    // order_id is forwarded only when the caller put it in the intent.
                    if (getIntent().hasExtra("order_id")) {
                        qMap.put("order_id", getIntent().getStringExtra("order_id"));
                    }
					fastNailApplication.getFastNailService().getNailDetail(qMap, new FastNailCallback<NailDetailResult>(getParent()) {
						@Override
						public void success(NailDetailResult nailDetailResult, Response response) {
							super.success(nailDetailResult, response);
							// The response is stored first, so taps on price, colour, zoom and
							// order made after this point see it.
							_nailDetailResult = nailDetailResult;
							// A linked design is shown: the link is used up.
							getFastNailApplication().isOpenDetailFromDeeplink = false;
							// Runs before the texts are filled; it reads only the stored response
							// and changes only the order button.
							checkDisableOrderButton();
							// The attention block stays hidden unless the text is non-null and
							// non-empty.
							if (nailDetailResult.getNailDetailBody().getAttention() != null && nailDetailResult.getNailDetailBody().getAttention().length() > 0) {
								findViewById(R.id.layoutAttention).setVisibility(View.VISIBLE);
								((TextView) findViewById(R.id.txtAttention)).setText(nailDetailResult.getNailDetailBody().getAttention());
							}

							txtPhotoCd.setText(nailDetailResult.getNailDetailBody().getPhotoCd() + "");
							// Shows the yen label followed by ConvertString.convertMoney of price
							// plus tax, e.g. a price of 5000 and a tax of 400 pass 5400.
							txtPrice.setText(getString(R.string.title_yen2) + ConvertString.convertMoney(nailDetailResult.getNailDetailBody().getPrice() + nailDetailResult.getNailDetailBody().getTaxPrice()));
							// NO_CACHE makes Picasso skip its disk cache and load over the
							// network. The spinner is hidden on success and on error alike, so it
							// does not stay visible after a failed load.
							Picasso.with(context2).load(nailDetailResult.getNailDetailBody().getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE)
									.into(image, new Callback.EmptyCallback() {
                                        @Override
                                        public void onSuccess() {
                                            loading.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError() {
                                            loading.setVisibility(View.GONE);
                                        }
                                    }
									);

							// Rows are built on the next pre-draw of layoutRecommend, when its
							// measured width is known. WIDTH, PADDING and PX must be set before
							// addNailDetailImageGroup reads them, and isLoaded limits this to one
							// build.
							layoutRecommend.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
								boolean isLoaded = false;

								@Override
								public boolean onPreDraw() {
									if (!isLoaded) {
										LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutRecommend.getLayoutParams();
										WIDTH = layoutRecommend.getMeasuredWidth();
										PADDING = layoutParams.topMargin;
										// PX starts out equal to the container's top margin; each
										// row receives both values.
										PX = PADDING;
										addNailDetailImageGroup(layoutRecommend, nailDetailResult);
										isLoaded = true;
									}

									return true;
								}
							});
						}

						@Override
						public void failure(RetrofitError error) {
							Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
							// A failed deep-link open leaves nothing to show, so the screen calls
							// moveTaskToBack and finishes. A normal open stays on the empty screen
							// with the toast.
							if (getFastNailApplication().isOpenDetailFromDeeplink) {
								moveTaskToBack(false);
								finish();
							}
							super.failure(error);
						}
					});
					// The flag is set as soon as the request is sent, not when it returns, so
					// later frames do not send it again, even after a failure.
					isLoaded = true;
				}
				return true;
			}
		});
	}

	/**
	 * Layout numbers captured once from layoutRecommend and handed to every NailDetailImageGroup
	 * row. requestURLNailDetail reuses them, so they hold real values only after the first row
	 * build; before that WIDTH and PX are 0.
	 */
	private int WIDTH;
	private int PX = 0;
	private int PADDING;
	
	/**
	 * Shows the price page in a web-view popup. It does nothing until the detail has loaded and
	 * supplies a price URL. The tap is tracked with Repro first, even when nothing opens.
	 */
	public void openDetail(View view) {
		Repro.track(getString(R.string.repro_title_nail_detail)  +  " " + getString(R.string.repro_action_open_nail_detail_click));
		if(_nailDetailResult != null && _nailDetailResult.getNailDetailBody().getNailPriceURL() != null){
			final Dialog dialog = new Dialog(getParent());
			dialog.setCanceledOnTouchOutside(true);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);

			LayoutInflater inflater = LayoutInflater.from(getParent());
			View dialogLayout = inflater.inflate(R.layout.popup_price, null);
			WebView wvNailPrice = (WebView) dialogLayout.findViewById(R.id.wv_nail_price);
			wvNailPrice.setWebChromeClient(new WebChromeClient());
			wvNailPrice.setWebViewClient(new WebViewClient());
			// Overview mode together with a wide viewport scales the page to the popup's width.
			wvNailPrice.getSettings().setLoadWithOverviewMode(true);
			wvNailPrice.getSettings().setUseWideViewPort(true);
			wvNailPrice.loadUrl(_nailDetailResult.getNailDetailBody().getNailPriceURL());

			View btnOk = dialogLayout.findViewById(R.id.btnOk);
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Repro.track(getString(R.string.repro_title_webview_order_credit)  +  " " + getString(R.string.repro_action_point_close_click));
					dialog.dismiss();
				}
			});
			dialog.setContentView(dialogLayout);
			dialog.show();

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels / 100;
			// Height is 90 percent of the screen height, divided by 100 first, e.g. 1920 px gives
			// (1920 / 100) * 90 = 1710 px. Width wraps the content. The size is set after show().
			int height = (dm.heightPixels / 100)*90;

			dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, height);
		}

	}

	/**
	 * Opens a full-screen zoom view of the design image. The image is first loaded into a plain
	 * ImageView, and its bitmap is then given to the SubsamplingScaleImageView, which zooms up to
	 * 10x. Without a loaded detail, the dialog still opens but stays empty.
	 */
	public void openNailImage(View view) {
		final Dialog dialog = new Dialog(getParent(), R.style.DialogThemeFullScreen);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View dialogLayout = inflater.inflate(R.layout.popup_nail_image, null);

		final ImageView imgNailImage = (ImageView) dialogLayout.findViewById(R.id.img_nail_image);
		final SubsamplingScaleImageView scaleImageView = (SubsamplingScaleImageView) dialogLayout.findViewById(R.id.scale_img_nail_image);
		scaleImageView.setMaxScale(10.0f);
		final View btnClose = dialogLayout.findViewById(R.id.btn_close);

		if (_nailDetailResult != null && _nailDetailResult.getNailDetailBody().getImageUrl() != null) {
			Picasso.with(activity).load(_nailDetailResult.getNailDetailBody().getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE)
					.into(imgNailImage, new Callback.EmptyCallback() {
								@Override
								public void onSuccess() {
									// Reads the bitmap back from the loaded drawable. Only the
									// success path fills the zoom view, so a failed load leaves it
									// blank.
									BitmapDrawable drawable = (BitmapDrawable) imgNailImage.getDrawable();
									Bitmap bitmap = drawable.getBitmap();
									scaleImageView.setImage(ImageSource.bitmap(bitmap));
								}
							}
					);

		}

		// Closing only dismisses the dialog; nothing else on the screen changes.
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(dialogLayout);
		dialog.show();
	}

	/**
	 * Same popup as openDetail, but for the colour page. JavaScript and multiple windows are
	 * enabled for that page, and it reuses the price layout and its web view. The tap is tracked
	 * under the same event name as openDetail.
	 */
	public void openNailColor(View view) {
		Repro.track(getString(R.string.repro_title_nail_detail)  +  " " + getString(R.string.repro_action_open_nail_detail_click));
		if(_nailDetailResult != null && _nailDetailResult.getNailDetailBody().getNailColorURL() != null){
			final Dialog dialog = new Dialog(getParent());
			dialog.setCanceledOnTouchOutside(true);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);

			LayoutInflater inflater = LayoutInflater.from(getParent());
			View dialogLayout = inflater.inflate(R.layout.popup_price, null);
			WebView wvNailPrice = (WebView) dialogLayout.findViewById(R.id.wv_nail_price);
			wvNailPrice.setWebChromeClient(new WebChromeClient());
			wvNailPrice.setWebViewClient(new WebViewClient());
			wvNailPrice.getSettings().setLoadWithOverviewMode(true);
			wvNailPrice.getSettings().setUseWideViewPort(true);
			wvNailPrice.getSettings().setSupportMultipleWindows(true);
			wvNailPrice.getSettings().setJavaScriptEnabled(true);
			wvNailPrice.loadUrl(_nailDetailResult.getNailDetailBody().getNailColorURL());
			View btnOk = dialogLayout.findViewById(R.id.btnOk);
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Repro.track(getString(R.string.repro_title_webview_order_credit)  +  " " + getString(R.string.repro_action_point_close_click));
					dialog.dismiss();
				}
			});
			dialog.setContentView(dialogLayout);
			dialog.show();

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels / 100;
			int height = (dm.heightPixels / 100)*90;

			dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, height);
		}

	}

	/**
	 * Sizes imageView to the full display width at the bitmap's aspect ratio and caps the
	 * enclosing scroll view at 70 percent of the display height. Example: a 1080 x 1920 display
	 * and a 500 x 1000 bitmap give a 1080 x 2160 image; the cap is (1920 / 100) * 70 = 1330, so
	 * the scroll view is 1330 tall and scrolls. The casts require FrameLayout and LinearLayout
	 * params.
	 */
	private void setSizeForImageViewByBitmap(Bitmap resultBitmap,ImageView imageView,ScrollView scrollView){
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		FrameLayout.LayoutParams layoutParams =(FrameLayout.LayoutParams) imageView.getLayoutParams();
		LinearLayout.LayoutParams layoutParam =(LinearLayout.LayoutParams) scrollView.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = (int)(((width*1.0f/resultBitmap.getWidth())*resultBitmap.getHeight())*1f);
			
		// When the image fits under the cap, the scroll view takes the image's exact height and
		// its scrollbar is turned off.
		if(layoutParams.height > (height / 100) * 70){
			layoutParam.height = (height/ 100) * 70;
		}else{
			layoutParam.height = layoutParams.height;
			scrollView.setVerticalScrollBarEnabled(false);
		}
		scrollView.setLayoutParams(layoutParam);
		imageView.setLayoutParams(layoutParams);
	}
	
	/**
	 * Toggles the favorite for id when the user is logged in. The direction comes from
	 * Favorite.isFavorite at tap time, and the tapped view is passed to the Favorite call.
	 */
	public void addFavoriteClick(View view) {
		Repro.track( getString(R.string.repro_title_nail_detail)  +  " " + getString(R.string.repro_action_add_to_favorite_click));
		if (getFastNailApplication().isLoggedIn()){
			if (!Favorite.isFavorite(this, id)) {
                Favorite.addFavorite(this, id, view);
            } else {
                Favorite.deleteFavorite(this, id, view);
            }
			// Asks the open gallery screen, if there is one, to rebuild its list after the change.
			if(GalleryActivity.sGalleryActivity != null){
				GalleryActivity.sGalleryActivity.resetGalleryList();
			}
		}else{
			// Not logged in: a confirm popup offers the login screen instead of toggling.
			final Dialog dialog = new Dialog(getParent());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);

			LayoutInflater inflater = LayoutInflater.from(getParent());
			View dialogLayout = inflater.inflate(R.layout.popup_confirm, null);

			View btnOk = dialogLayout.findViewById(R.id.btnOk);
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Login is started from the tab activity two levels up. If the group's parent
					// is not a PageTabActivity, the tap only closes the popup.
					FastNailGroupActivity parent = (FastNailGroupActivity) getParent();
					if (parent.getParent() instanceof PageTabActivity) {
						PageTabActivity activityTab = (PageTabActivity) parent.getParent();
						Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
						intent.putExtra("isFirstOpen", Boolean.valueOf(false));
						activityTab.startActivity(intent);
					}
				}
			});
			View btnCancel = dialogLayout.findViewById(R.id.btnCancel);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setContentView(dialogLayout);
			dialog.show();

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// The popup is four fifths of the screen width, e.g. 1080 px gives 864 px.
			int width = dm.widthPixels * 4 / 5;

			dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}
	
	/**
	 * Error popup that orderAction shows for booking error code 1011. One button leads to order
	 * history; the other only closes the popup.
	 */
	private void showPopupError(String code){
		final Dialog dialog = new Dialog(getParent());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);

		LayoutInflater inflater = LayoutInflater.from(getParent());
		View dialogLayout = inflater.inflate(R.layout.popup_error, null);
		View btnCancel = dialogLayout.findViewById(R.id.btnCallToShop);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// After dismissing, it returns early when there is no group parent or grandparent
				// to navigate from.
				if (getParent() == null || !(getParent() instanceof FastNailGroupActivity) || getParent().getParent() == null) {
					return;
				}
				if (getParent().getParent() instanceof PageTabActivity) {
					// From the page tabs, order history opens by starting UserTabActivity on index
					// 1 with isOrderHistory set. The tab activity is stored in a static field of
					// UserTabActivity before the start.
					PageTabActivity activityTab = (PageTabActivity) getParent().getParent();
					Intent intent = new Intent(getApplicationContext(), UserTabActivity.class);
					UserTabActivity._pageTabActivity = activityTab;
					intent.putExtra("index", 1);
					intent.putExtra("isOrderHistory", true);
					startActivity(intent);
				} else if (getParent().getParent() instanceof UserTabActivity) {
					// Already inside the user tabs: any existing OrderHistoryActivity in the group
					// is removed first, so push adds a fresh one.
					FastNailGroupActivity gPage = (FastNailGroupActivity) getParent();
					Intent intent = new Intent(getParent(), OrderHistoryActivity.class);
					gPage.removeActivty("OrderHistoryActivity");
					gPage.push("OrderHistoryActivity", intent);
				}
			}
		});

		View btnSelectNail = dialogLayout.findViewById(R.id.btnSelectNail);
		btnSelectNail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(dialogLayout);
		dialog.show();
		
		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Not-logged-in popup shown by orderClick. OK starts login with CLEAR_TOP from the page tab
	 * activity when the hierarchy allows it, and the popup is dismissed in every case.
	 */
	private void showPopup(Activity activity){
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);

		LayoutInflater inflater = LayoutInflater.from(activity);
		View dialogLayout = inflater.inflate(R.layout.popup_no_login, null);
		View btnCancel = dialogLayout.findViewById(R.id.btnOk);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getParent() != null && getParent() instanceof FastNailGroupActivity) {
					FastNailGroupActivity gPage = (FastNailGroupActivity) getParent();
					if (gPage.getParent() != null && gPage.getParent() instanceof PageTabActivity) {
						PageTabActivity activityTab = (PageTabActivity) gPage.getParent();
						Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
						intent.putExtra("isFirstOpen", Boolean.valueOf(false));
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activityTab.startActivity(intent);
					}
				}
				dialog.dismiss();
			}
		});
		View btnOder = dialogLayout.findViewById(R.id.btnCancel);
		btnOder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(dialogLayout);
		dialog.show();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width is the screen width minus 80 px, e.g. 1080 px gives 1000 px.
		int width = dm.widthPixels - 80;

		dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
	}
	/**
	 * Entry point for ordering: logged-in users go through a fresh user fetch, and everyone else
	 * sees the login popup.
	 */
	public void orderClick(View view) {
		Repro.track(getString(R.string.repro_title_nail_detail) +  " " + getString(R.string.repro_action_oder_click) );
		if (getFastNailApplication().isLoggedIn()) {
			callAPIGetUserDetail();
		} else {
			showPopup(getParent());
		}
	}

	/**
	 * Refreshes the stored user before ordering, so the magazine check uses the server's current
	 * flag. The loading overlay shown here is closed directly on failure, on the magazine path and
	 * when no detail is loaded; otherwise orderAction closes it.
	 */
	private void callAPIGetUserDetail() {
		Loading.show(getParent(), getResources().getString(R.string.loading));
		HashMap<String, String> qMap = new HashMap<>();
		qMap.put("id", String.valueOf(getFastNailApplication().getUserPrefs().getUser().getId()));

		getFastNailApplication().getFastNailService().getUserDetail(qMap, new FastNailCallback<RegisterResponse>(getParent()) {
			@Override
			public void success(RegisterResponse registerResponse, Response response) {
				super.success(registerResponse, response);
				final UserModel userModel = registerResponse.getUser();
				// The fresh user is saved before any branch runs, so the check below and later
				// reads of the stored user see the new data.
				getFastNailApplication().getUserPrefs().updateUser(userModel);
				if (_nailDetailResult != null) {
					// A magazine-limited design ("1") ordered by a user whose flag is not "1"
					// stops at the magazine popup, and callApiUpdateMagazineUser resumes the
					// order. Both values must be non-null, since equals is called on them.
					if (_nailDetailResult.getNailDetailBody().getIsMmLimited().equals("1") && !userModel.getIsMagazine().equals("1")) {
						showPopupUserMagazine(userModel);
						Loading.hide();
					} else {
						orderAction();
					}
				} else {
					Loading.hide();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				super.failure(error);
				Loading.hide();
				Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Picks one of two mutually exclusive modes from how the screen was opened. With no source
	 * screen and no edit_nail extra, it asks the server whether this nail can be booked. Otherwise
	 * it merges the loaded design into the caller's result, closes this screen and passes the
	 * result on.
	 */
	private void orderAction() {
		if (getGalleryActivity() == null && getFavoritePageActivity() == null && !getIntent().hasExtra("edit_nail")) {

			if (_nailDetailResult != null) {

				HashMap<String, String> qMap = new HashMap<>();
				// The nail id comes from the loaded response, not from the id field.
				qMap.put("nail_id", _nailDetailResult.getNailDetailBody().getId() + "");
				getFastNailApplication().getFastNailService().checkBooking(qMap, new FastNailCallback<BookingResult>(getParent()) {
					@Override
					public void success(BookingResult bookingResult, Response response) {
						super.success(bookingResult, response);
						// order_next is the extra goToGalleryScreenWithOrderFootAndHand puts on
						// the gallery intent. When it is present, the flow goes straight to the
						// first-nail service screen; otherwise the popup offers adding the other
						// section.
						if (getIntent().hasExtra("order_next")) {
							goToBookingScreenForOrderFirstNail();
						} else {
							showSuggestOrderPopup();
						}
						Loading.hide();
					}

					@Override
					public void failure(RetrofitError error) {
						// Looks for code 1011 in the error array of the response body. Any parsing
						// problem, including a missing body, is swallowed and falls through to the
						// generic toast.
						try {
							JSONArray jsonArray = new JSONObject(error.getBodyAs(JsonObject.class).toString()).getJSONArray("error");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject oj = jsonArray.getJSONObject(i);
								String code = oj.getString("code");
								if (code.equals("1011")) {
									Loading.hide();
									showPopupError(code);
									return;
								}
							}
						} catch (Exception e) {
						}

						Loading.hide();
						Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();

						super.failure(error);
					}
				});
			}
		}

		// Edit mode runs only when the detail has loaded, because its fields are copied below.
		if ((getGalleryActivity() != null || getFavoritePageActivity() != null || getIntent().hasExtra("edit_nail")) &&
				_nailDetailResult != null) {
			NailDetailResult nailDetailResult = null;
			// The caller's result comes from NailDetailResult or, if that is absent,
			// NailDetailResultFromFavoritePage. Its body takes the new design's photo code, id
			// (also stored as nail id), image, section, prices and coupon type, and keeps its
			// other fields.
			if (getIntent().getSerializableExtra("NailDetailResult") != null || getIntent().getSerializableExtra(
					"NailDetailResultFromFavoritePage") != null)
			{
				if (getIntent().getSerializableExtra("NailDetailResult") != null) {
					nailDetailResult = (NailDetailResult) getIntent().getSerializableExtra("NailDetailResult");
				}else if (getIntent().getSerializableExtra("NailDetailResultFromFavoritePage") != null) {
					nailDetailResult = (NailDetailResult) getIntent().getSerializableExtra("NailDetailResultFromFavoritePage");
				}
				nailDetailResult.getNailDetailBody().setPhotoCd(_nailDetailResult.getNailDetailBody().getPhotoCd());
				nailDetailResult.getNailDetailBody().setNailId(_nailDetailResult.getNailDetailBody().getId() + "");
				nailDetailResult.getNailDetailBody().setId(_nailDetailResult.getNailDetailBody().getId());
				nailDetailResult.getNailDetailBody().setImageUrl(_nailDetailResult.getNailDetailBody().getImageUrl());
				nailDetailResult.getNailDetailBody().setHfSection(_nailDetailResult.getNailDetailBody().getHfSection());
				nailDetailResult.getNailDetailBody().setPrice(_nailDetailResult.getNailDetailBody().getPrice());
				nailDetailResult.getNailDetailBody().setTaxPrice(_nailDetailResult.getNailDetailBody().getTaxPrice());
				nailDetailResult.getNailDetailBody().setCouponType(_nailDetailResult.getNailDetailBody().getCouponType());
			}

			// Hides the overlay and leaves this screen before the source screen is checked.
			// EditServiceActivity is pushed only when that screen has a booking confirmation and a
			// merged result exists.
			Loading.hide();
			moveTaskToBack(false);
			finish();
			if (getGalleryActivity() != null) {
				getGalleryActivity().moveTaskToBack(false);
				finish();
				if(getGalleryActivity().getBookingConfirmActivity()!=null && nailDetailResult != null){
					Intent intent = new Intent(getParent(), EditServiceActivity.class);
					intent.putExtra("NailDetailResult", nailDetailResult);
					intent.putExtra("nailOrderItem", orderItem);
					if (getIntent().hasExtra("order_hand_foot")) {
						intent.putExtra("order_hand_foot", getIntent().getBooleanExtra("order_hand_foot", false));
					}

					FastNailGroupActivity	gPage = (FastNailGroupActivity)NailDetailActivity.this.getParent();
					// Any earlier EditServiceActivity in the group is removed, so the pushed one
					// carries the new design.
					gPage.removeActivty("EditServiceActivity");
					gPage.push("EditServiceActivity", intent);
				}
			}
			if (getFavoritePageActivity() != null) {
				getFavoritePageActivity().moveTaskToBack(false);
				finish();
				if(getFavoritePageActivity().getBookingConfirmActivity()!=null && nailDetailResult != null){
					Intent intent = new Intent(getParent(), EditServiceActivity.class);
					intent.putExtra("NailDetailResult", nailDetailResult);
					intent.putExtra("nailOrderItem", orderItem);
					if (getIntent().hasExtra("order_hand_foot")) {
						intent.putExtra("order_hand_foot", getIntent().getBooleanExtra("order_hand_foot", false));
					}
					FastNailGroupActivity gPage = (FastNailGroupActivity)NailDetailActivity.this.getParent();
					gPage.removeActivty("EditServiceActivity");
					gPage.push("EditServiceActivity", intent);
				}
			}
		}
	}

	/**
	 * Copies the relation list, then adds one NailDetailImageGroup per row to layoutRecommend
	 * using the captured WIDTH, PX and PADDING. Seven items give rows of 3, 3 and 1. With exactly
	 * six, the k == 3 branch adds both rows and the last-index branch never fires. An empty or
	 * null list adds no rows.
	 */
	private void addNailDetailImageGroup(LinearLayout layoutRecommend, NailDetailResult nailDetailResult) {
		ArrayList nailDetailRelationItems = new ArrayList<>();
		ArrayList nailSelected = null;
		if (nailDetailResult.getNailDetailBody().getNailDetailRelationList() != null) {
			for (int i = 0; i < nailDetailResult.getNailDetailBody().getNailDetailRelationList().size(); i++) {
				nailDetailRelationItems.add(nailDetailResult.getNailDetailBody().getNailDetailRelationList().get(i));
			}
		}
		// Related nails are shown in rows of three; the last row may be shorter
		int k = 0;
		for (int i = 0; i < nailDetailRelationItems.size(); i++) {
			// k counts the items in the current row. A new list is started at each row's first
			// item, so rows never share a list.
			if (k == 0) {
				nailSelected = new ArrayList<>();
			}
			nailSelected.add(nailDetailRelationItems.get(i));
			k++;
			if (k == 3) {
				NailDetailImageGroup item = new NailDetailImageGroup(this, WIDTH, PX, PADDING, nailSelected);
				layoutRecommend.addView(item);
				k = 0;
			} else if (i == nailDetailRelationItems.size() - 1) {
				NailDetailImageGroup item = new NailDetailImageGroup(this, WIDTH, PX, PADDING, nailSelected);
				layoutRecommend.addView(item);
			}
		}

		// The whole recommendation block is shown only when the list has at least one item.
		if (nailDetailResult.getNailDetailBody().getNailDetailRelationList() != null) {
			if (nailDetailResult.getNailDetailBody().getNailDetailRelationList().size() == 0) {
				findViewById(R.id.layoutGroupRecommend).setVisibility(View.GONE);
			} else {
				findViewById(R.id.layoutGroupRecommend).setVisibility(View.VISIBLE);
			}
		} else {
			findViewById(R.id.layoutGroupRecommend).setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces the shown design with the one for urlId without leaving the screen. It scrolls to
	 * the top, fetches by id, copies the response's magazine flag into the stored user, and
	 * refreshes id, the favorite icon, the texts and the image. The rows are rebuilt with the
	 * WIDTH, PX and PADDING from the first build.
	 */
	public void requestURLNailDetail(int urlId) {
		final LinearLayout layoutRecommend = (LinearLayout) findViewById(R.id.layoutRecommend);
		ScrollView	scrollView = (ScrollView)findViewById(R.id.scrollView);
		scrollView.scrollTo(0, 0);
		final GalleryItem galleryItem = (GalleryItem) getIntent().getExtras().getSerializable("GalleryItem");

		final ProgressBar loading = (ProgressBar) findViewById(R.id.loading);
		final View layoutNailDetail = findViewById(R.id.layoutNailDetail);
		final TextView txtPhotoCd = (TextView) findViewById(R.id.txtPhotoCd);
		final TextView txtPrice = (TextView) findViewById(R.id.txtPrice);
		final ImageView image = (ImageView) findViewById(R.id.image);

		final FastNailApplication fastNailApplication = getFastNailApplication();
		final NailDetailActivity context2 = this;
		fastNailApplication.getFastNailService().getNailDetail(urlId+"", new FastNailCallback<NailDetailResult>(getParent()) {
			@Override
			public void success(NailDetailResult nailDetail, Response response) {
				super.success(nailDetail, response);
				_nailDetailResult = nailDetail;
				UserModel userModel = fastNailApplication.getUserPrefs().getUser();
				if (userModel != null) {
					userModel.setIsMagazine(_nailDetailResult.getNailDetailBody().getUserIsMagazine());
					getFastNailApplication().getUserPrefs().updateUser(userModel);
				}
				id = nailDetail.getNailDetailBody().getId() + "";
				// The favorite icon is keyed by urlId here, while id was just set from the
				// response.
				if (Favorite.isFavorite((Context)context2, urlId + "")) {
					mImgFavorite.setImageResource(R.drawable.ic_favorite_on);
				} else {
					mImgFavorite.setImageResource(R.drawable.ic_favorite_off);
				}
				// Old rows are cleared before the new ones are added, so rows from the previous
				// design do not remain.
				layoutRecommend.removeAllViews();
				txtPhotoCd.setText(nailDetail.getNailDetailBody().getPhotoCd() + "");
				// The price shows the base price and the yen label, then base plus tax with the
				// label in parentheses, e.g. 5000 with a tax of 400 shows 5000, the label, then
				// (5400 and the label).
				txtPrice.setText(nailDetail.getNailDetailBody().getPrice() + getString(R.string.tile_yen) + "("
										 + (nailDetail.getNailDetailBody().getPrice() + nailDetail.getNailDetailBody().getTaxPrice()) + getString(R.string.tile_yen) + ")");
				Picasso.with(context2).load(nailDetail.getNailDetailBody().getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE)
						.into(image, new Callback.EmptyCallback() {
							@Override
							public void onSuccess() {
								loading.setVisibility(View.GONE);
							}

							@Override
							public void onError() {
								loading.setVisibility(View.GONE);
							}
						}
						);
				addNailDetailImageGroup(layoutRecommend, nailDetail);

			}

			@Override
			public void failure(RetrofitError error) {
				Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
				super.failure(error);
			}
		});
	}

	/**
	 * Bound from the layout. moveTaskToBack(false) acts only when this is the root activity of its
	 * task; the screen is finished either way.
	 */
	public void back(View view) {
		moveTaskToBack(false);
		finish();
	}

	/**
	 * Pushes BookingActivity with the chosen design. If the intent carries a NailDetailResult,
	 * that object's body is overwritten with the loaded design's photo code, id, image, section,
	 * prices, design and colour lists and reservation date; otherwise the loaded result itself is
	 * sent. The first-order and hand/foot extras are forwarded when present.
	 */
	private void goToBookingScreenNormal() {
        Intent intent = new Intent(getParent(), BookingActivity.class);
        if (getIntent().hasExtra("nail_detail_first_order")) {
            intent.putExtra("nail_detail_first_order", (NailDetailResult) getIntent().getSerializableExtra("nail_detail_first_order"));
        }
        if (getIntent().hasExtra("order_hand_foot")) {
            intent.putExtra("order_hand_foot", getIntent().getBooleanExtra("order_hand_foot", false));
        }
        intent.putExtra("from_select_design", true);
        NailDetailResult nailDetailResult = _nailDetailResult;
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("NailDetailResult") != null) {
            nailDetailResult = (NailDetailResult) getIntent().getExtras().getSerializable("NailDetailResult");

            if (_nailDetailResult != null) {
                nailDetailResult.getNailDetailBody().setPhotoCd(_nailDetailResult.getNailDetailBody().getPhotoCd());
                nailDetailResult.getNailDetailBody().setNailId(_nailDetailResult.getNailDetailBody().getId() + "");
                nailDetailResult.getNailDetailBody().setId(_nailDetailResult.getNailDetailBody().getId());
                nailDetailResult.getNailDetailBody().setImageUrl(_nailDetailResult.getNailDetailBody().getImageUrl());
                nailDetailResult.getNailDetailBody().setHfSection(_nailDetailResult.getNailDetailBody().getHfSection());
                nailDetailResult.getNailDetailBody().setPrice(_nailDetailResult.getNailDetailBody().getPrice());
                nailDetailResult.getNailDetailBody().setTaxPrice(_nailDetailResult.getNailDetailBody().getTaxPrice());
                nailDetailResult.getNailDetailBody().setNailDetailDesignsList(_nailDetailResult.getNailDetailBody().getNailDetailDesignsList());
                nailDetailResult.getNailDetailBody().setNailDetailColorsList(_nailDetailResult.getNailDetailBody().getNailDetailColorsList());
                nailDetailResult.getNailDetailBody().setReservationDate(_nailDetailResult.getNailDetailBody().getReservationDate());

            }
        }

        if (nailDetailResult != null) {
            intent.putExtra("NailDetailResult", nailDetailResult);
        }
        // isEditNail is forwarded only when it is true.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isEditNail")) {
            intent.putExtra("isEditNail", getIntent().getExtras().getBoolean("isEditNail"));
        }

        FastNailGroupActivity gPage = (FastNailGroupActivity) NailDetailActivity.this.getParent();
        // Removing any existing BookingActivity first makes push start a fresh one with these
        // extras.
        gPage.removeActivty("BookingActivity");
        gPage.push("BookingActivity", intent);
    }

    /**
     * Builds the same intent as goToBookingScreenNormal but for EditServiceFirstNailActivity;
     * orderAction uses it when order_next is present.
     */
    private void goToBookingScreenForOrderFirstNail() {
        Intent intent = new Intent(getParent(), EditServiceFirstNailActivity.class);
        if (getIntent().hasExtra("nail_detail_first_order")) {
            intent.putExtra("nail_detail_first_order", (NailDetailResult) getIntent().getSerializableExtra("nail_detail_first_order"));
        }
        if (getIntent().hasExtra("order_hand_foot")) {
            intent.putExtra("order_hand_foot", getIntent().getBooleanExtra("order_hand_foot", false));
        }
        intent.putExtra("from_select_design", true);
        NailDetailResult nailDetailResult = _nailDetailResult;
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("NailDetailResult") != null) {
            nailDetailResult = (NailDetailResult) getIntent().getExtras().getSerializable("NailDetailResult");

            if (_nailDetailResult != null) {
                nailDetailResult.getNailDetailBody().setPhotoCd(_nailDetailResult.getNailDetailBody().getPhotoCd());
                nailDetailResult.getNailDetailBody().setNailId(_nailDetailResult.getNailDetailBody().getId() + "");
                nailDetailResult.getNailDetailBody().setId(_nailDetailResult.getNailDetailBody().getId());
                nailDetailResult.getNailDetailBody().setImageUrl(_nailDetailResult.getNailDetailBody().getImageUrl());
                nailDetailResult.getNailDetailBody().setHfSection(_nailDetailResult.getNailDetailBody().getHfSection());
                nailDetailResult.getNailDetailBody().setPrice(_nailDetailResult.getNailDetailBody().getPrice());
                nailDetailResult.getNailDetailBody().setTaxPrice(_nailDetailResult.getNailDetailBody().getTaxPrice());
                nailDetailResult.getNailDetailBody().setNailDetailDesignsList(_nailDetailResult.getNailDetailBody().getNailDetailDesignsList());
                nailDetailResult.getNailDetailBody().setNailDetailColorsList(_nailDetailResult.getNailDetailBody().getNailDetailColorsList());
                nailDetailResult.getNailDetailBody().setReservationDate(_nailDetailResult.getNailDetailBody().getReservationDate());

            }
        }

        if (nailDetailResult != null) {
            intent.putExtra("NailDetailResult", nailDetailResult);
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("isEditNail")) {
            intent.putExtra("isEditNail", getIntent().getExtras().getBoolean("isEditNail"));
        }

        FastNailGroupActivity gPage = (FastNailGroupActivity) NailDetailActivity.this.getParent();
        gPage.removeActivty("EditServiceFirstNailActivity");
        gPage.push("EditServiceFirstNailActivity", intent);
    }

    /**
     * Starts the second half of a combined order. The gallery opens with order_hand_foot set, the
     * loaded detail as the first order and order_next set to the other section: section 1 gives 2,
     * and 2 or any other value gives 1. It is pushed without removing an earlier entry.
     */
    private void goToGalleryScreenWithOrderFootAndHand() {
        Intent intent = new Intent(getParent(), GalleryActivity.class);
        intent.putExtra("from_select_design", true);
        intent.putExtra("order_hand_foot", true);
        int nextGenerate = _nailDetailResult.getNailDetailBody().getHfSection()== 1 ? 2 : 1;
        intent.putExtra("order_next", nextGenerate);
        intent.putExtra("nail_detail_first_order", _nailDetailResult);
        FastNailGroupActivity gPage = ((FastNailGroupActivity) getParent());
        gPage.push("GalleryFilterActivity", intent);
    }

	/**
	 * Offers to continue with this design alone or to add the other section. Section 1 uses the
	 * with-foot strings, section 2 the with-hand strings, and any other value keeps the layout's
	 * own texts. Continue goes to BookingActivity, the other button goes to the gallery for the
	 * second design, and close only dismisses.
	 */
	private void showSuggestOrderPopup() {
		final Dialog dialog = new Dialog(getParent());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);

		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogLayout = inflater.inflate(R.layout.popup_suggest_order_foot_and_hand, null);
		TextView mTxtTitlePopup = (TextView) dialogLayout.findViewById(R.id.txtTitlePopup);
		Button mBtnContinueOrder = (Button) dialogLayout.findViewById(R.id.btnContinueOrder);
		Button mBtnOrderFootAndHand = (Button) dialogLayout.findViewById(R.id.btnOrderFootAndHand);

		if (_nailDetailResult.getNailDetailBody().getHfSection() == 1) {
			mTxtTitlePopup.setText(getString(R.string.txt_order_with_foot_title));
			mBtnContinueOrder.setText(getString(R.string.btn_order_only_hand));
			mBtnOrderFootAndHand.setText(getString(R.string.btn_order_with_foot));
		} else if (_nailDetailResult.getNailDetailBody().getHfSection() == 2) {
			mTxtTitlePopup.setText(getString(R.string.txt_order_with_hand_title));
			mBtnContinueOrder.setText(getString(R.string.btn_order_only_foot));
			mBtnOrderFootAndHand.setText(getString(R.string.btn_order_with_hand));
		}

		dialogLayout.findViewById(R.id.btnContinueOrder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				goToBookingScreenNormal();
			}
		});

		dialogLayout.findViewById(R.id.btnOrderFootAndHand).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				goToGalleryScreenWithOrderFootAndHand();
			}
		});

		dialogLayout.findViewById(R.id.btnClosePopup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setContentView(dialogLayout);
		dialog.show();

	}

	/**
	 * Disables ordering only when the design is a favorite, has coupon type 1 and carries the
	 * disable flag 1; otherwise the button is left unchanged. Only onCreate's load calls it, not
	 * requestURLNailDetail.
	 */
	private void checkDisableOrderButton() {
	    if (_nailDetailResult.getNailDetailBody().getIsFavorite() == 1 && _nailDetailResult.getNailDetailBody().getCouponType() == 1
                && _nailDetailResult.getNailDetailBody().getDisableOrderNailCoupon() == 1) {
	        mBtnOrder.setBackground(getResources().getDrawable(R.drawable.background_disable_button_order));
	        mBtnOrder.setClickable(false);
	        mTxtTitleOrder.setText(getString(R.string.title_disable_order));
        }
    }

    /**
     * Magazine sign-up popup shown when a non-subscriber orders a limited design. The choice
     * starts on "do not subscribe". Choosing subscribe switches Done to the update label, and Done
     * then calls the update API; in every other case Done only dismisses.
     */
    private void showPopupUserMagazine(final UserModel userModel) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getParent());
        final AlertDialog dialog = dialogBuilder.create();

        Context mContext = new ContextThemeWrapper(getApplicationContext(), R.style.Theme_Dialog_Login);
        View dialogView = View.inflate(mContext, R.layout.popup_users_is_magazine, null);
        final View viewImageMagazine = dialogView.findViewById(R.id.view_image_magazine);
        final View viewLoading = dialogView.findViewById(R.id.loading);
        final ImageView imgImageMagazine = (ImageView) dialogView.findViewById(R.id.img_image_magazine);
        final View viewChooseMagazine = dialogView.findViewById(R.id.view_choose_magazine);
        final View viewDoNotChooseMagazine = dialogView.findViewById(R.id.view_do_not_choose_magazine);
        final View viewChooseMagazineSelect = dialogView.findViewById(R.id.view_choose_magazine_select);
        final View viewDoNotChooseMagazineSelect = dialogView.findViewById(R.id.view_do_not_choose_magazine_select);
        final Button btnDone = (Button) dialogView.findViewById(R.id.btn_done);
        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.show();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Height is 90 percent of the screen, as in the other popups, and width wraps the content.
        int height = (dm.heightPixels / 100)*90;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, height);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Posted so that the measured width exists. The image area is set to a 4:3 box, e.g. a
        // width of 800 gives a height of 600.
        dialogView.post(new Runnable() {
            @Override
            public void run() {
                int width = viewImageMagazine.getMeasuredWidth();
                int heightImage = width*3/4;
                viewImageMagazine.getLayoutParams().height = heightImage;
            }
        });

        //Default value
        viewChooseMagazineSelect.setVisibility(View.INVISIBLE);
        viewChooseMagazineSelect.setSelected(false);
        viewDoNotChooseMagazineSelect.setVisibility(View.VISIBLE);
        viewDoNotChooseMagazineSelect.setSelected(true);
        btnDone.setText(getString(R.string.label_popup_user_is_magazine_close));

        viewChooseMagazine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!viewChooseMagazineSelect.isSelected()) {
                    // A user whose unsubscribed flag is 1 is handed to
                    // activity.actionWhenUserSelectSubscribe, and the selection in this popup
                    // stays as it was.
                    if (userModel.getIsBmUnsubscribed() == 1) {
                        activity.actionWhenUserSelectSubscribe(userModel);
                    } else {
                        viewChooseMagazineSelect.setVisibility(View.VISIBLE);
                        viewChooseMagazineSelect.setSelected(true);
                        viewDoNotChooseMagazineSelect.setVisibility(View.INVISIBLE);
                        viewDoNotChooseMagazineSelect.setSelected(false);
                        btnDone.setText(getString(R.string.label_popup_user_is_magazine_update));
                    }
                }
            }
        });
        viewDoNotChooseMagazine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the option that is already selected does nothing; switching back
                // restores the close label.
                if (!viewDoNotChooseMagazineSelect.isSelected()) {
                    viewChooseMagazineSelect.setVisibility(View.INVISIBLE);
                    viewChooseMagazineSelect.setSelected(false);
                    viewDoNotChooseMagazineSelect.setVisibility(View.VISIBLE);
                    viewDoNotChooseMagazineSelect.setSelected(true);
                    btnDone.setText(getString(R.string.label_popup_user_is_magazine_close));
                }
            }
        });
        viewLoading.setVisibility(View.VISIBLE);
        // The spinner is cleared whether the image loads or fails.
        Picasso.with(this)
                .load(_nailDetailResult.getNailDetailBody().getNailDetailMmImageUrl())
                .networkPolicy(NetworkPolicy.NO_CACHE).into(imgImageMagazine, new Callback() {
            @Override
            public void onSuccess() {
                viewLoading.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                viewLoading.setVisibility(View.GONE);
            }
        });
        imgImageMagazine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty target URL makes the image do nothing on tap. The URL must not be null,
                // since equals is called on it.
                if (!_nailDetailResult.getNailDetailBody().getNailDetailMmTargetUrl().equals("")) {
                    Intent intent = new Intent(getParent(), WebViewWithHeaderActivity.class);
                    intent.putExtra("extra_url", _nailDetailResult.getNailDetailBody().getNailDetailMmTargetUrl());
                    FastNailGroupActivity gPage = (FastNailGroupActivity) NailDetailActivity.this.getParent();
                    gPage.startActivity(intent);
                }
            }
        });
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a chosen subscription calls the API. The dialog is passed along so that it
                // closes on success.
                if (viewChooseMagazineSelect.isSelected()) {
                    callApiUpdateMagazineUser(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Sets is_magazine to 1 on the server, mirrors it into the stored user and resumes the order
     * through orderAction. On failure, the dialog stays open with a toast, so the user can try
     * again or close it.
     */
    private void callApiUpdateMagazineUser(final AlertDialog dialog) {
        HashMap<String, String> qMap = new HashMap<>();
        qMap.put("is_magazine", "1");

        Loading.show(getParent(), getResources().getString(R.string.loading));
        getFastNailApplication().getFastNailService().updateProfile(qMap, new FastNailCallback<RegisterResponse>(getParent()) {
            @Override
            public void success(RegisterResponse registerResponse, Response response) {
                super.success(registerResponse, response);
                Loading.hide();
                dialog.dismiss();
                UserModel userModel = fastNailApplication.getUserPrefs().getUser();
                if (userModel != null) {
                    userModel.setIsMagazine("1");
                    getFastNailApplication().getUserPrefs().updateUser(userModel);
                }
                orderAction();
            }

            @Override
            public void failure(RetrofitError error) {
                Loading.hide();
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }
}
