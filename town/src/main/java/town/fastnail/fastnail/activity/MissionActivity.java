/*
 * Shows one mission chosen from the application's home beauty item list by the
 * HOME_BEAUTY_ITEM_POSITION extra. It fetches the mission's full detail from the server and fills
 * in the title, end date, image and description, plus a start button whose text, background and
 * clickability depend on the mission type and its done state. startMission checks login and point
 * membership, then sends the user by mission type to a page view, survey, capture, social share or
 * policy popup, each started for a result. onActivityResult refreshes the button and shows a
 * result popup, or for surveys asks the server for awarded points. A static field passes the
 * caller activity from one instance of this screen to the next.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.campaign.CampaignBeautyResult;
import town.fastnail.fastnail.home.HomeBeautyItem;
import town.fastnail.fastnail.model.CheckPointResponse;
import town.fastnail.fastnail.model.UserModel;

public class MissionActivity extends FastNailActivity {

	/**
	 * Caller activity for this instance, copied from the static _fastNailActivity in onCreate. The
	 * login popup's OK handler uses it to climb to the parent group and tab activities.
	 */
	private FastNailActivity fastNailActivity = null;

	public FastNailActivity getFastNailActivity() {
		return fastNailActivity;
	}

	public void setFastNailActivity(FastNailActivity fastNailActivity) {
		this.fastNailActivity = fastNailActivity;
	}

	private static final String TAG = "BeautyDetail";

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult, where each
	 * one selects the refresh and popup that follow a RESULT_OK.
	 */
	private static final int REQUEST_REGISTER = 1;

	private static final int REQUEST_MISSION_ACCESS_PAGE = 2;

	private static final int REQUEST_MISSION_CAPTURE = 3;

	private static final int REQUEST_MISSION_SURVEY = 4;

	private static final int REQUEST_MISSION_SHARE_SOCIAL = 5;
	/**
	 * Used only by the policy popup path that type 33 missions take.
	 */
	private static final int REQUEST_MISSION_NEW_CAPTURE = 6;
	// view
	private ImageView image;
	private TextView txtTitle;
	private TextView txtDesc;
	private TextView txtMessage;
	private ProgressBar vieloading;
	private TextView txtEndDate;
	private TextView btnStartMission;

	// data
	private HomeBeautyItem mission;
	private UserModel userModel;
	/**
	 * Index into the application's home beauty item list. It is forwarded to each mission screen
	 * as HOME_BEAUTY_ITEM_POSITION, and startMission uses it to reread the list entry for types 0
	 * and 1.
	 */
	private int position;

	/**
	 * Checked in onResume before the capture receiver is registered.
	 */
	private boolean registered = false;
	/**
	 * Same object as this; the network callbacks check it for isFinishing before showing or
	 * dismissing progress dialogs.
	 */
	private Activity activity = this;
	private MissionCaptureCompleted missionCaptureCompleted;

	/**
	 * Static handoff slot. onCreate reads it and then clears it, so each stored value reaches only
	 * the next instance created.
	 */
	public static FastNailActivity _fastNailActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mission);
		setFastNailActivity(_fastNailActivity);
		// Clearing the slot keeps a later, unrelated launch from inheriting a stale caller.
		_fastNailActivity = null;
		userModel = getFastNailApplication().getUserPrefs().getUser();

		// A missing extra defaults to 0, so the first list item is shown.
		position = getIntent().getIntExtra("HOME_BEAUTY_ITEM_POSITION", 0);
		// An out-of-range position finishes the screen and leaves mission null, so no detail
		// request is made. finish does not end onCreate, and the view lookups below still run.
		if (position < getFastNailApplication().getHomeBeautyItems().size()) {
			mission = getFastNailApplication().getHomeBeautyItems().get(position);
		} else {
			finish();
		}
		if (mission != null) {
			getDetail(mission);
		}

		// setUpMission uses these views and is reached only from the network success callback, so
		// they are assigned before any result arrives.
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtEndDate = (TextView) findViewById(R.id.txtEndDate);
		image = (ImageView) findViewById(R.id.image);
		vieloading = (ProgressBar) findViewById(R.id.loading);
		txtDesc = (TextView) findViewById(R.id.txtDesc);
		txtMessage = (TextView) findViewById(R.id.txtMessage);
		btnStartMission = (TextView) findViewById(R.id.btnStartMission);
	}

	/**
	 * Requests the item's detail by id with write_log_view set to 1 and shows a non-cancellable
	 * progress dialog while waiting. On success the server's mission replaces the list item in the
	 * mission field before setUpMission runs. On failure only the dialog is dismissed before
	 * FastNailCallback's own failure handling.
	 */
	private void getDetail(final HomeBeautyItem item) {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);

		HashMap<String, String> param = new HashMap<>();
		param.put("write_log_view", "1");
		param.put("id", item.getId() + "");
		if (!activity.isFinishing()) {
			progressDialog.show();
		}
		getFastNailApplication().getFastNailService().campaignBeautyDetail(param, new FastNailCallback<CampaignBeautyResult>(this) {
			@Override
			public void success(CampaignBeautyResult result, Response response) {
				super.success(result, response);
				if (!activity.isFinishing() && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Later local changes such as setDone and setIsSent act on this server object, not
				// on the list entry.
				mission = result.getMission();
				setUpMission();
			}

			@Override
			public void failure(RetrofitError error) {
				if (!activity.isFinishing() && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				super.failure(error);
			}
		});
	}

	/**
	 * Set up mission detail
	 */
	private void setUpMission() {
		// Fills every view from mission and makes the root visible as the last step.
		Log.d(TAG, "Mission type: " + mission.getMissionType());
		Log.d(TAG, "Mission id: " + mission.getId());

		txtTitle.setText(Html.fromHtml(mission.getTitle()));

		// The end date is treated as seconds since the epoch and multiplied by 1000L into
		// milliseconds, for example 1500000000 becomes 1500000000000. A value of 0 or less hides
		// the field.
		if (mission.getEndDate() > 0) {
			txtEndDate.setVisibility(View.VISIBLE);
			// The pattern comes from a string resource and is formatted with the Japanese locale
			// and the application's time zone.
			SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.title_home_beauty_enddate), Locale.JAPAN);
			sdf.setTimeZone(FastNailApplication.TIME_ZONE);
			String dateString = sdf.format(new Date(mission.getEndDate() * 1000L));
			txtEndDate.setText(dateString);
		} else {
			txtEndDate.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(mission.getImageUrl())) {
			// NO_CACHE makes Picasso skip its disk cache and load over the network. Both callbacks
			// hide the spinner, so it stops on failure as well.
			Picasso.with(getApplicationContext()).load(mission.getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(image, new Callback() {

				@Override
				public void onSuccess() {
					vieloading.setVisibility(View.GONE);
				}

				@Override
				public void onError() {
					vieloading.setVisibility(View.GONE);
				}
			});
		} else {
			// With no image URL the spinner, image and whole gallery block are cleared or hidden.
			vieloading.setVisibility(View.GONE);
			image.setImageDrawable(null);
			findViewById(R.id.layoutGallery).setVisibility(View.GONE);
		}

		txtDesc.setText(mission.getDescription());

		// Only null hides the button; an empty URL still shows it. updateBtnStartMission can make
		// it visible again for types 3 and 33 that are not done.
		if (mission.getDetailPageUrl() == null) {
			btnStartMission.setVisibility(View.GONE);
		} else {
			btnStartMission.setVisibility(View.VISIBLE);
		}

		updateBtnStartMission();
		findViewById(R.id.root).setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// capture missions listen for the completion broadcast
		if (mission.getMissionType() == 3 && !registered) {
			if (missionCaptureCompleted == null) {
				missionCaptureCompleted = new MissionCaptureCompleted();
			}
			// The receiver is created once and reused across resumes. The action string must match
			// the one the capture-completion broadcast is sent with.
			registerReceiver(missionCaptureCompleted, new IntentFilter("town.fastnail.fastnail.gcm.MISSION_CAPTURE_COMPLETED"));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregisters whenever the receiver has been created.
		if (missionCaptureCompleted != null) {
			unregisterReceiver(missionCaptureCompleted);
		}
	}

	/**
	 * Update action button state
	 */
	private void updateBtnStartMission() {
		// The result depends on isDone, getPoint and the mission type. A null point gives the
		// no-point label for any type. A type that is not listed leaves the button as it was. In
		// the not-done branch a non-empty start label from the server overrides the switch's text:
		// a type 2 mission with start label "Go" shows "Go".
		if (mission.isDone()) {
			txtMessage.setVisibility(View.VISIBLE);
			if (mission.getPoint() == null) {
				btnStartMission.setText(R.string.label_start_no_point);
			} else {
				switch (mission.getMissionType()) {
				case 2:
					txtMessage.setText(R.string.message_survey_answered);
					btnStartMission.setClickable(false);
					btnStartMission.setBackgroundResource(R.drawable.background_button_cancel);
					break;
				case 1:
					txtMessage.setText(R.string.message_page_accessed);
					// Done page-view missions stay clickable with the normal background, so the
					// page can be opened again.
					btnStartMission.setClickable(true);
					btnStartMission.setBackgroundResource(R.drawable.button_skip);
					break;
				case 3:
					txtMessage.setText(R.string.message_done_capture);
					btnStartMission.setClickable(false);
					btnStartMission.setBackgroundResource(R.drawable.background_button_cancel);
					break;
				case 9:
					txtMessage.setText(R.string.message_done_capture);
					btnStartMission.setClickable(false);
					btnStartMission.setBackgroundResource(R.drawable.background_button_cancel);
					break;
				case 10:
					txtMessage.setText(R.string.message_done_capture);
					btnStartMission.setClickable(false);
					btnStartMission.setBackgroundResource(R.drawable.background_button_cancel);
					break;
				case 4:
					txtMessage.setText(R.string.message_done_register);
					btnStartMission.setClickable(false);
					btnStartMission.setBackgroundResource(R.drawable.background_button_cancel);
					break;
				case 33:
					txtMessage.setText(R.string.message_done_register);
					btnStartMission.setText(mission.getMissionStartLabel());
					btnStartMission.setClickable(false);
					btnStartMission.setBackgroundResource(R.drawable.background_button_cancel);
					break;
				}
			}
		} else {
			btnStartMission.setBackgroundResource(R.drawable.button_skip);
			txtMessage.setVisibility(View.GONE);
			if (mission.getPoint() == null) {
				btnStartMission.setText(R.string.label_start_no_point);
			} else {
				switch (mission.getMissionType()) {
				case 2:
					btnStartMission.setText(R.string.label_start_survey);
					break;
				case 1:
					btnStartMission.setText(R.string.label_start_view);
					break;
				case 3:
					btnStartMission.setText(R.string.label_start_capture);
					btnStartMission.setVisibility(View.VISIBLE);
					break;
				case 9:
					// For share types, isSent shows the waiting-for-approval message. It is set
					// locally after a share result.
					btnStartMission.setClickable(true);
					btnStartMission.setBackgroundResource(R.drawable.button_skip);
					btnStartMission.setText(R.string.label_share_social);
					if (mission.isSent()) {
						txtMessage.setText(R.string.label_waiting_for_approve);
						txtMessage.setVisibility(View.VISIBLE);
					} else {
						txtMessage.setVisibility(View.GONE);
					}
					break;
				case 4:
					btnStartMission.setText(R.string.label_start_register);
					break;
				case 10:
					btnStartMission.setClickable(true);
					btnStartMission.setBackgroundResource(R.drawable.button_skip);
					btnStartMission.setText(R.string.label_share_social);
					if (mission.isSent()) {
						txtMessage.setText(R.string.label_waiting_for_approve);
						txtMessage.setVisibility(View.VISIBLE);
					} else {
						txtMessage.setVisibility(View.GONE);
					}
					break;
				case 33:
					btnStartMission.setVisibility(View.VISIBLE);
					if (mission.isSent()) {
						txtMessage.setText(R.string.label_waiting_for_approve);
						txtMessage.setVisibility(View.VISIBLE);
					} else {
						txtMessage.setVisibility(View.GONE);
					}
					break;
				}
			}
			if (!TextUtils.isEmpty(mission.getMissionStartLabel())) {
				btnStartMission.setText(mission.getMissionStartLabel());
			}
		}
	}

	/**
	 * Relaunches this screen with its own intent, so the position extra carries over and the
	 * detail is fetched again.
	 */
	class MissionCaptureCompleted extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Stashes the caller activity in the static handoff field so the relaunched copy of
			// this screen picks it up in onCreate; without it the new instance would have a null
			// caller and the login-popup OK handler could not reach the caller's parent.
			_fastNailActivity = getFastNailActivity();
			startActivity(getIntent());
			finish();
		}
	}

	/**
	 * Tracks the click, then: a logged-out user gets a confirm popup and the method returns; a
	 * logged-in user who is not a point member is sent to registration; anyone else reaches the
	 * dispatch by mission type. A null userModel counts as a point member and falls through to the
	 * dispatch.
	 */
	public void startMission(View view) {
		Repro.track(getString(R.string.repro_title_beauty_detail) + " " + getString(R.string.repro_action_detail_click));
		if (!getFastNailApplication().isLoggedIn()) {
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// for hiding title
			dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);
			View popupView = LayoutInflater.from(this).inflate(R.layout.popup_confirm, null);
			popupView.findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// OK sends the task to the back and finishes this screen. Only when the
					// caller's parent is a FastNailGroupActivity whose own parent is a
					// PageTabActivity does it finish that tab activity and open LoginActivity.
					moveTaskToBack(false);
					finish();
					if (getFastNailActivity() != null && getFastNailActivity().getParent() != null && getFastNailActivity().getParent() instanceof FastNailGroupActivity) {
						FastNailGroupActivity group = (FastNailGroupActivity) getFastNailActivity().getParent();
						if (group.getParent() != null && group.getParent() instanceof PageTabActivity) {
							((PageTabActivity) group.getParent()).finish();
							Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
							startActivity(intent);
						}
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
			// showing popup
			dialog.show();
			// set layout
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// The width is set after show, at four fifths of the screen: 1080 px gives 864 px.
			int dialogWidth = dm.widthPixels * 4 / 5;
			dialog.getWindow().setLayout(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			return;
		} else {
			// if not a point member, start register activity
			if (userModel == null || userModel.isPointMember()) {
			} else {
				startActivityForResult(new Intent(getApplicationContext(), BeautyRegisterActivity.class), REQUEST_REGISTER);
				return;
			}
		}

		// otherwise start the mission activity
		Intent intent = new Intent();
		intent.putExtra("HOME_BEAUTY_ITEM_POSITION", position);
		Log.d(TAG, "Mission type: " + mission.getMissionType());
		switch (mission.getMissionType()) {
		case 0:
		case 1:
			// Types 0 and 1 reread the mission from the application list, replacing the detailed
			// copy. A URL containing the app's deep-link scheme followed by :// opens through
			// ACTION_VIEW. Any other URL opens MissionViewActivity with the item attached, and
			// this screen finishes.
			mission = getFastNailApplication().getHomeBeautyItems().get(position);
			if (mission.getDetailPageUrl().contains(getString(R.string.scheme_normal_deep_link) + "://")) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mission.getDetailPageUrl())));
			} else {
				intent.setClass(getApplicationContext(), MissionViewActivity.class);
				intent.putExtra("HomeBeautyItem", mission);
				startActivityForResult(intent, REQUEST_MISSION_ACCESS_PAGE);
				finish();
			}
			break;
		// Types 4 and 2 both open the survey screen, but only type 2 finishes this screen.
		case 4:
			intent.setClass(getApplicationContext(), MissionSurveyActivity.class);
			startActivityForResult(intent, REQUEST_MISSION_SURVEY);
			break;
		case 2:
			intent.setClass(getApplicationContext(), MissionSurveyActivity.class);
			startActivityForResult(intent, REQUEST_MISSION_SURVEY);
			finish();
			break;
		case 3:
			intent.setClass(getApplicationContext(), MissionCaptureImageActivity.class);
			startActivityForResult(intent, REQUEST_MISSION_CAPTURE);
			break;
		case 9:
			intent.setClass(getApplicationContext(), MissionShareSocialActivity.class);
			startActivityForResult(intent, REQUEST_MISSION_SHARE_SOCIAL);
			break;
		case 10:
			intent.setClass(getApplicationContext(), MissionShareSocialActivity.class);
			startActivityForResult(intent, REQUEST_MISSION_SHARE_SOCIAL);
			break;
		case 33:
			// Type 33 shows the capture policy before any capture screen is started.
			showCapturePolicyPopup();
			break;
		}
	}

	/**
	 * Loads the mission's policy HTML into the WebView. Cancel or a touch outside closes the
	 * popup. OK opens MissionNewCaptureImageActivity for the same position, and its result comes
	 * back as REQUEST_MISSION_NEW_CAPTURE.
	 */
	private void showCapturePolicyPopup() {
		final AlertDialog confirmDialog = new AlertDialog.Builder(this).create();
		final View confirmView = View.inflate(new ContextThemeWrapper(getApplicationContext(), R.style.Theme_Dialog_Login), R.layout.popup_confirm_capture_policy, null);
		final WebView webView = (WebView) confirmView.findViewById(R.id.webView);
		webView.loadData(mission.getMissionPolicy(), "text/html; charset=UTF-8", null);
		confirmView.findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
		((Button) confirmView.findViewById(R.id.btnOk)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
				Intent intent = new Intent(getApplicationContext(), MissionNewCaptureImageActivity.class);
				intent.putExtra("HOME_BEAUTY_ITEM_POSITION", position);
				startActivityForResult(intent, REQUEST_MISSION_NEW_CAPTURE);
			}
		});
		confirmDialog.setView(confirmView);
		confirmDialog.setCanceledOnTouchOutside(true);
		// The window animation is set before show so that it applies to the opening.
		confirmDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		confirmDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled. The point popup is built here but shown only for
		// share, capture and new-capture results.
		if (resultCode == RESULT_OK) {
			final View popupView = getLayoutInflater().inflate(R.layout.popup_get_point, null);
			final TextView message = (TextView) popupView.findViewById(R.id.txtMessage);
			final AlertDialog dialog = new AlertDialog.Builder(this).setView(popupView).create();
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			popupView.findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			switch (requestCode) {
			case REQUEST_REGISTER:
				updateBtnStartMission();
				userModel = getFastNailApplication().getUserPrefs().getUser();
				break;
			case REQUEST_MISSION_ACCESS_PAGE:
				updateBtnStartMission();
				break;
			case REQUEST_MISSION_SHARE_SOCIAL:
				// Marking the mission sent locally lets the button show the waiting message
				// without fetching the detail again.
				mission.setIsSent(true);
				updateBtnStartMission();
				message.setText(R.string.message_image_shared);
				dialog.show();
				break;
			case REQUEST_MISSION_CAPTURE:
				updateBtnStartMission();
				message.setText(R.string.message_image_sent);
				dialog.show();
				break;
			case REQUEST_MISSION_NEW_CAPTURE:
				updateBtnStartMission();
				message.setText(mission.getMissionCompleteText());
				dialog.show();
				break;
			case REQUEST_MISSION_SURVEY:
				// Survey results go to a server point check instead of the local popup.
				checkPoint();
				break;
			}
		}

	}

	/**
	 * Get point after complete mission
	 */
	private void checkPoint() {
		// Asks the server for the points awarded to the user's id. A body above 0 refreshes the
		// application's point total, marks the mission done, shows the amount in a popup and
		// refreshes the button. A body of 0 or less only dismisses the progress dialog. Exceptions
		// inside success are printed and not rethrown.
		if (userModel == null) {
			return;
		}
		final ProgressDialog progressDialog = new ProgressDialog(this);
		if (!activity.isFinishing()) {
			progressDialog.show();
		}
		// userModel is not null here. A survey result is only reached after the login check,
		// but a null user model passes that check, so it returns above.
		getFastNailApplication().getFastNailService().checkPointMission(userModel.getId() + "", new FastNailCallback<CheckPointResponse>(this) {
			@Override
			public void success(CheckPointResponse result, Response response) {
				super.success(result, response);
				if (!activity.isFinishing() && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				try {
					if (result.getBody() > 0) {
						getFastNailApplication().updatePoint();

						mission.setDone(true);

						final View popupView = getLayoutInflater().inflate(R.layout.popup_get_point, null);
						final TextView message = (TextView) popupView.findViewById(R.id.txtMessage);
						// The amount is formatted into message_get_point, so a body of 50 puts 50
						// into that message.
						message.setText(getString(R.string.message_get_point, result.getBody()));
						final AlertDialog dialogSurvey = new AlertDialog.Builder(MissionActivity.this).setView(popupView).create();
						dialogSurvey.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
						popupView.findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialogSurvey.dismiss();
							}
						});
						dialogSurvey.show();

						// Runs after setDone(true), so the button takes its done state; for a type
						// 2 survey it becomes unclickable with the cancel background.
						updateBtnStartMission();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				if (!activity.isFinishing() && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				super.failure(error);
			}
		});
	}

}
