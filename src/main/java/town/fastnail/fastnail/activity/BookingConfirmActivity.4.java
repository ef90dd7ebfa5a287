package town.fastnail.fastnail.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import io.repro.android.Repro;
import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.booking.BookingOrderDetailResult;
import town.fastnail.fastnail.gallery.GalleryParameter;
import town.fastnail.fastnail.mypage.OrderItem;
import town.fastnail.fastnail.nail_detail.NailDetailResult;

/**
 * Confirm screen of a booking, hosted inside a FastNailGroupActivity. Most methods cast
 * getParent() to that type, so this activity must not be started standalone.
 */
public class BookingConfirmActivity extends FastNailActivity {
	private boolean isHandAndFootService = false;
	private boolean isHandAndFootOrder = false;
	private int editCouponType = -1;

	/**
	 * Leaves the booking flow for order history. Under PageTabActivity the whole tab host is
	 * restarted on tab 1 with the history flag set. Under UserTabActivity the history screen is
	 * pushed into the group instead. Any other host does nothing.
	 */
	private void gotoOrderHistory(){
		if(getParent()!=null){
			if(getParent() instanceof FastNailGroupActivity){
				if(getParent().getParent()!=null){
					if(getParent().getParent() instanceof PageTabActivity){
						((PageTabActivity)getParent().getParent()).finish();
						Intent intent = new Intent(getApplicationContext(),PageTabActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("RESTART_ACTIVITY", true);

						// Static flags are set before startActivity so the restarted tab host
						// reads them when it is created.
						PageTabActivity._currentTab = 1;
						PageTabActivity._isOrderHistory = true;
						startActivity(intent);
					}else if(getParent().getParent() instanceof UserTabActivity){
						final Activity _currentActivity = BookingConfirmActivity.this;
						_currentActivity.finish();
						FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
						Intent mIntent = new Intent(getParent(),OrderHistoryActivity.class);
						// Removing before pushing keeps a single OrderHistoryActivity on the group
						// stack.
						mFastNailGroupActivity.removeActivty("OrderHistoryActivity");
						mFastNailGroupActivity.push("OrderHistoryActivity", mIntent);
					}
				}
			}
		}
	}

	public void saveClick(final View v) {
		save(false);
	}

	private String mOrderId = "";

	/**
	 * The title argument is unused. The message goes into the title view, and the first button
	 * leads to order history.
	 */
	private void showPopupError(String title, String message){
		final Dialog dialog = new Dialog(getParent());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);

		LayoutInflater mInflater = LayoutInflater.from(getParent());
		View v = mInflater.inflate(R.layout.popup_error, null);

		final TextView txtTitle = (TextView) v.findViewById(R.id.txtCampaignName);
		txtTitle.setText(message);
		v.findViewById(R.id.btnCallToShop).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Intent mIntent = new Intent(getParent(),OrderHistoryActivity.class);
				FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
				mFastNailGroupActivity.push("OrderHistoryActivity", mIntent);
			}
		});
		v.findViewById(R.id.btnSelectNail).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(v);
		dialog.show();
		
		// Sized after show() so the wrap-content size applies to the created window.
		dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public void continueOrderClick(final View v) {
		Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_continue_order_click));
		save(true);
	}

	private long mOldReservationDate = 0;

	public void editClick(final View v) {

		// The no-nail flag is copied into both results before the design dialog opens, so
		// whichever result is forwarded keeps it.
		if(_nailDetailResult != null && _nailDetailResult.getNailDetailBody() != null) {
			_nailDetailResult.getNailDetailBody().setIsNoNail(isNoNail);
		}

		if (mNailDetailResultFirstOrder != null && mNailDetailResultFirstOrder.getNailDetailBody() != null) {
			mNailDetailResultFirstOrder.getNailDetailBody().setIsNoNail(isNoNail);
		}

		final Dialog dialog = new Dialog(getParent());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);
		
		LayoutInflater mInflater = getParent().getLayoutInflater();
		View v2 = mInflater.inflate(R.layout.popup_change_nail_design, null);
		
		v2.findViewById(R.id.btn_select_by_galery).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectByGalery(v, true);
				dialog.dismiss();
			}
		});
		
		v2.findViewById(R.id.btn_select_by_favorite).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectByFavorite(v, true);
				dialog.dismiss();
			}
		});
		
		dialog.setContentView(v2);
		dialog.show();
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getParent().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;		
		// The dialog is 50 px narrower than the screen. For example, a 1080 px wide display gives
		// a 1030 px dialog. The layout is set after show() so the size applies to the created
		// window.
		dialog.getWindow().setLayout(width - 50, LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * Same as editClick but for the right (second) nail, passing false so section 2 is chosen.
	 * Unlike editClick, it does not sync the no-nail flag.
	 */
	public void editClickRightNail(final View v) {
		final Dialog dialog = new Dialog(getParent());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);
		
		LayoutInflater mInflater = getParent().getLayoutInflater();
		View v2 = mInflater.inflate(R.layout.popup_change_nail_design, null);
		
		v2.findViewById(R.id.btn_select_by_galery).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectByGalery(v, false);
				dialog.dismiss();
			}
		});
		
		v2.findViewById(R.id.btn_select_by_favorite).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectByFavorite(v, false);
				dialog.dismiss();
			}
		});
		
		dialog.setContentView(v2);
		dialog.show();
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getParent().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;		
		dialog.getWindow().setLayout(width - 50, LayoutParams.WRAP_CONTENT);
	}
	
	public void selectByGalery(final View v, boolean isLeftOrder) {
		Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_edit_service_click));

		boolean noEdit = false;
		// Without extras the gallery opens with no order context. With extras, a noEdit flag of
		// true makes this method do nothing.
		if (getIntent().getExtras() != null) {
			noEdit = getIntent().getExtras().getBoolean("noEdit");
		} else {
			Intent mIntent = new Intent(getParent(), GalleryActivity.class);
			mIntent.putExtra("edit_nail", true);
			mIntent.putExtra("EditNail", true);
			// The gallery is given a static reference back to this screen, so it outlives this
			// call and holds the activity until cleared elsewhere.
			GalleryActivity._bookingConfirmActivity = this;
			FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
			// The old gallery entry is removed before pushing, so the group stack keeps only one
			// GalleryActivity.
			mFastNailGroupActivity.removeActivty("GalleryActivity");
			mFastNailGroupActivity.push("GalleryActivity", mIntent);
			return;
		}
		
		if (!noEdit) {
			GalleryParameter mGalleryParameter = new GalleryParameter();
			Intent mIntent = new Intent(getParent(), GalleryActivity.class);
			mIntent.putExtra("edit_nail", true);
			mIntent.putExtra("EditNail", true);
			if(_nailDetailResult!=null){
				mIntent.putExtra("NailDetailResult", _nailDetailResult);
				mIntent.putExtra("nailOrderItem", orderItem);
			}
			
			// For hand-and-foot bookings, isLeftOrder picks section 1 and otherwise section 2. The
			// matching result is sent, preferring the current result over the first order when
			// both carry that section.
			if(isHandAndFootOrder || isHandAndFootService){
				if(isLeftOrder){
					//Chon mau cho nail trai
					mGalleryParameter.setHfSection(1);
					mIntent.putExtra("order_next", 1);
					if(_nailDetailResult!=null && _nailDetailResult.getNailDetailBody().getHfSection()==1){
						mIntent.putExtra("NailDetailResult", _nailDetailResult);
					}else{
						if(mNailDetailResultFirstOrder!=null && mNailDetailResultFirstOrder.getNailDetailBody().getHfSection()==1){
							mIntent.putExtra("NailDetailResult",mNailDetailResultFirstOrder);
						}
					}
				}else{
					//Chon mau cho nail phai
					mGalleryParameter.setHfSection(2);
					mIntent.putExtra("order_next", 2);
					if(_nailDetailResult!=null && _nailDetailResult.getNailDetailBody().getHfSection()==2){
						mIntent.putExtra("NailDetailResult", _nailDetailResult);
					}else{
						if(mNailDetailResultFirstOrder!=null && mNailDetailResultFirstOrder.getNailDetailBody().getHfSection()==2){
							mIntent.putExtra("NailDetailResult",mNailDetailResultFirstOrder);
						}
					}
				}
			}else{
				if(_nailDetailResult!=null){
					// For a single-section booking the section is copied from the result. A value
					// of 0 is treated as no section and is not forwarded.
					int order_next = _nailDetailResult.getNailDetailBody().getHfSection();
					if(order_next!=0){
						mIntent.putExtra("order_next", order_next);
						mGalleryParameter.setHfSection(order_next);
					}
				}
			}
			// Runs whenever noEdit is false, outside the null check above, so _nailDetailResult
			// must be non-null here or this throws.
			mIntent.putExtra("order_id",_nailDetailResult.getNailDetailBody().getOrderId());
			mIntent.putExtra("GalleryParameter", mGalleryParameter);
			mIntent.putExtra("point", fnPoint);
			GalleryActivity._bookingConfirmActivity = this;
			FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
			mFastNailGroupActivity.removeActivty("GalleryActivity");
			mFastNailGroupActivity.push("GalleryActivity", mIntent);
		}
	}
	
	public void selectByFavorite(final View v, boolean isLeftOrder) {
		Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_edit_service_click));

		boolean noEdit = false;
		// Same noEdit rule as selectByGalery: without extras the favorites page opens with no
		// order data.
		if (getIntent().getExtras() != null) {
			noEdit = getIntent().getExtras().getBoolean("noEdit");
		} else {
			Intent mIntent = new Intent(getParent(), FavoritePageActivity.class);
			FavoritePageActivity._bookingConfirmActivity = this;
			FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
			mFastNailGroupActivity.removeActivty("FavoritePageActivity");
			mFastNailGroupActivity.push("FavoritePageActivity", mIntent);
			return;
		}
		
		if (!noEdit) {
			Intent mIntent = new Intent(getParent(), FavoritePageActivity.class);

			// The order_next value set here may be overwritten below by the hfSection branch in
			// the non hand-and-foot case.
			if(_nailDetailResult != null && (isHandAndFootOrder || isHandAndFootService)){
				if(isLeftOrder){
					//Chon mau cho nail trai
					mIntent.putExtra("order_next", 1);
				}else{
					//Chon mau cho nail phai
					mIntent.putExtra("order_next", 2);
				}
			}
			mIntent.putExtra("point", fnPoint);
			if(_nailDetailResult!=null){
				mIntent.putExtra("NailDetailResult", _nailDetailResult);
				mIntent.putExtra("nailOrderItem", orderItem);
			}
			if(isHandAndFootOrder || isHandAndFootService){
				if(isLeftOrder){
					//Chon mau cho nail trai
					if(_nailDetailResult!=null && _nailDetailResult.getNailDetailBody().getHfSection()==1){
						mIntent.putExtra("NailDetailResult", _nailDetailResult);
					}else{
						if(mNailDetailResultFirstOrder!=null && mNailDetailResultFirstOrder.getNailDetailBody().getHfSection()==1){
							mIntent.putExtra("NailDetailResult",mNailDetailResultFirstOrder);
						}
					}
				}else{
					//Chon mau cho nail phai
					if(_nailDetailResult!=null && _nailDetailResult.getNailDetailBody().getHfSection()==2){
						mIntent.putExtra("NailDetailResult", _nailDetailResult);
					}else{
						if(mNailDetailResultFirstOrder!=null && mNailDetailResultFirstOrder.getNailDetailBody().getHfSection()==2){
							mIntent.putExtra("NailDetailResult",mNailDetailResultFirstOrder);
						}
					}
				}
			}else{
				if(_nailDetailResult!=null){
					int hfSection = _nailDetailResult.getNailDetailBody().getHfSection();
					// Unlike the gallery path, a section of 0 is still forwarded here.
					mIntent.putExtra("order_next", hfSection);
				}
			}
			FavoritePageActivity._bookingConfirmActivity = this;
			FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
			mFastNailGroupActivity.removeActivty("FavoritePageActivity");
			mFastNailGroupActivity.push("FavoritePageActivity", mIntent);
		}
	}

	public void editTimeClick(View v) {
		Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_edit_time_click));

		if(isHandAndFootOrder || isHandAndFootService){
			FastNailApplication.isEditTimeFromBookingConfirmWithTwoNail = true;
		}else{
			FastNailApplication.isEditTimeFromBookingConfirmWithTwoNail = false;
		}
		if (getIntent().getExtras() != null) {
			
			FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
			Intent mIntent = new Intent(getParent(), BookingActivity.class);
			
			if (getIntent().getExtras().getSerializable("OrderItem") != null) {

				if(_nailDetailResult != null && _nailDetailResult.getNailDetailBody() != null) {
					Log.e("log", ""+_nailDetailResult.getNailDetailBody().getReservationDate());
					// The reservation date is multiplied by 1000L because it is held in seconds
					// and comparedate takes milliseconds. For example, 1700000000 s becomes
					// 1700000000000 ms; the L suffix keeps the product from overflowing int.
					boolean isSoonToBooking = comparedate(_nailDetailResult.getNailDetailBody().getReservationDate() * 1000L);
					
					// A booking too close to its time is not edited in the app. Instead the user
					// is offered a call to the shop, and the method returns without pushing
					// BookingActivity.
					if(isSoonToBooking) {
						// Falls back to this activity when not hosted, so the dialog still has a
						// window to attach to.
						Activity parent = getParent();
						if (parent == null) {
							parent = this;
						}
						
						final Activity _currentActivity = parent;
						final Dialog dialogPhoneCall = new Dialog(_currentActivity);
						dialogPhoneCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialogPhoneCall.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);
						
						LayoutInflater mInflater = LayoutInflater.from(_currentActivity);
						View v2 = mInflater.inflate(R.layout.popup_phone_call, null);
						TextView txtShopName = (TextView) v2.findViewById(R.id.txt_shop_name);
						TextView txt_shop_phone_number = (TextView) v2.findViewById(R.id.txt_shop_phone_number);
						txtShopName.setVisibility(View.VISIBLE);
						txt_shop_phone_number.setVisibility(View.VISIBLE);
						txtShopName.setText(orderItem.getShopName());
						txt_shop_phone_number.setText(orderItem.getShopPhone());
						
						v2.findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								try {
									String phoneNumber = "";
									if(orderItem.getShopPhone()!=null){
										// Dashes and spaces are stripped so the tel: URI carries
										// digits only. For example, "03-1234 5678" becomes
										// "0312345678". A null phone gives "tel:" with no number.
										phoneNumber = orderItem.getShopPhone().replace("-", "");
										phoneNumber = phoneNumber.replace(" ", "");
									}
									Intent intent = new Intent(android.content.Intent.ACTION_CALL);
									intent.setData(Uri.parse("tel:" + phoneNumber));
									// Without the CALL_PHONE grant the click silently does nothing
									// and the dialog stays open; no permission request is made
									// here.
									if (ActivityCompat.checkSelfPermission(BookingConfirmActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
										return;
									}
									startActivity(intent);
									dialogPhoneCall.dismiss();
								} catch (ActivityNotFoundException ex) {
									Log.e("Calling a Phone Number", "Call failed", ex);
								}
							}
						});
						v2.findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								dialogPhoneCall.dismiss();
							}
						});
						dialogPhoneCall.setContentView(v2);
						dialogPhoneCall.show();
						return;
					}
				}
				
				if(_nailDetailResult!=null && _nailDetailResult.getNailDetailBody()!=null && _nailDetailResult.getNailDetailBody().getOrderId()!=null){
					// The old reservation date is sent only for an order that already has an id,
					// i.e. a rebooking of an existing order.
					mIntent.putExtra("reservation_date", mOldReservationDate);
				}
				
				mIntent.putExtra("point", fnPoint);
				// Marking both results as history before BookingActivity opens.
				if(_nailDetailResult!=null){
					_nailDetailResult.getNailDetailBody().setIsHistory(true);
				}
				if(mNailDetailResultFirstOrder!=null){
					mNailDetailResultFirstOrder.getNailDetailBody().setIsHistory(true);
				}
			}
			
			mIntent.putExtra("edit_time", true);
			
			//CHECK BOOKING WITH NO NAIL
			if(isNoNail){
				mIntent.putExtra("type_booking_no_nail", true);
			}
			
			if(_nailDetailResult!=null){
				mIntent.putExtra("NailDetailResult", _nailDetailResult);
				//bind data before edit date time
				if(_nailDetailResult.getNailDetailBody().getHfSection()==1){
					if(isHandAndFootOrder || isHandAndFootService){
						mIntent.putExtra("nail_detail_first_order", mNailDetailResultFirstOrder);
						mIntent.putExtra("edit_time_with_hand_foot_service", true);
					}
				}
			}
			// A first order with hfSection 2 swaps roles: it is sent as NailDetailResult and the
			// current result goes as nail_detail_first_order, the mirror of the hfSection 1 case
			// above.
			if(mNailDetailResultFirstOrder!=null && mNailDetailResultFirstOrder.getNailDetailBody().getHfSection()==2){

				// This first sets the order id unconditionally, even when mOrderId is empty; the
				// guarded set below then only repeats it for a non-empty id.
				mNailDetailResultFirstOrder.getNailDetailBody().setOrderId(mOrderId);
				mNailDetailResultFirstOrder.getNailDetailBody().setIsNoNail(isNoNail);
				if(_nailDetailResult!=null){
					mNailDetailResultFirstOrder.getNailDetailBody().setShopId(_nailDetailResult.getNailDetailBody().getShopId());
				}
				if(mBookingOrderDetailResult!=null){
					mNailDetailResultFirstOrder.getNailDetailBody().setNailServiceId(""+mBookingOrderDetailResult.getBookingOrderDetail().getService());
				}
				if(!TextUtils.isEmpty(mOrderId)){
					mNailDetailResultFirstOrder.getNailDetailBody().setOrderId(mOrderId);
				}
				mIntent.putExtra("NailDetailResult",mNailDetailResultFirstOrder);
				if(isHandAndFootOrder || isHandAndFootService){
					mIntent.putExtra("nail_detail_first_order", _nailDetailResult);
					mIntent.putExtra("edit_time_with_hand_foot_service", true);
				}
			}
			// Runs on every edit-time path with extras, so _nailDetailResult must be non-null by
			// now. editCouponType stays -1 unless set elsewhere in the class.
			_nailDetailResult.getNailDetailBody().setCouponType(editCouponType);

			mFastNailGroupActivity.removeActivty("BookingActivity");
			mFastNailGroupActivity.push("BookingActivity", mIntent);

		} else {
			// Without extras there is no order to edit, so this just returns to the previous
			// screen, passing the current points back.
			FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
			mFastNailGroupActivity.pop(fnPoint);
		}
	}

	public void cancelClick(View v) {
		Repro.track(getString(R.string.repro_title_confirm_booking) + " " + getString(R.string.repro_action_cancel_click));

		FastNailGroupActivity mFastNailGroupActivity = ((FastNailGroupActivity)getParent());
		mFastNailGroupActivity.pop();
	}

	private NailDetailResult _nailDetailResult;

	private OrderItem orderItem = null;
	
	private int fnPoint = 0;
	/**
	 * True when the booking does not use a FastNail design. It is sent to BookingActivity and
	 * copied into the results.
	 */
	private boolean isNoNail = false;//neu dat lich ma khong su dung noi cua FastNail

	private void showPopupNoMoney(){
		Activity _currentActivity = getParent();
		final AlertDialog mAlertDialog = new AlertDialog.Builder(_currentActivity).create();

		mAlertDialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_used_point);
		LayoutInflater mInflater = _currentActivity.getLayoutInflater();
		View v = mInflater.inflate(R.layout.popup_empty, null,false);
		TextView txtTitle = (TextView) v.findViewById(R.id.txtTitlePopup);
		Button btnOk = (Button) v.findViewById(R.id.btnOk);
		txtTitle.setText("Money can less than 100");
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.setView(v);
		mAlertDialog.show();
	}

	private void showPopupDeniedUsePoint(){
		Activity _currentActivity = getParent();
		final AlertDialog mAlertDialog = new AlertDialog.Builder(_currentActivity).create();

		mAlertDialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_used_point);
		LayoutInflater mInflater = _currentActivity.getLayoutInflater();
		View v = mInflater.inflate(R.layout.popup_empty, null,false);
		TextView txtTitle = (TextView) v.findViewById(R.id.txtTitlePopup);
		Button btnOk = (Button) v.findViewById(R.id.btnOk);
		txtTitle.setText(getString(R.string.message_do_not_use_point));
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.setView(v);
		mAlertDialog.show();
	}
	
	//Hand # Foot
	private NailDetailResult mNailDetailResultFirstOrder = null;
	private BookingOrderDetailResult mBookingOrderDetailResult = null;


}
