/*
 * Shows a mission's detail page in a WebView, taking the mission from the application's shared
 * list by index or else from a serialized intent extra. For a mission not yet done, the first
 * finished page load sends one completion request. On success that request sets RESULT_OK, shows
 * the point popup, adds the mission's points to the stored user and marks the mission done. Arrow
 * buttons and hardware back walk the web history. The toolbar back always opens a confirmation
 * dialog before finishing.
 */
package town.fastnail.fastnail.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import io.repro.android.Repro;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.home.HomeBeautyItem;
import town.fastnail.fastnail.model.UserModel;

public class MissionViewActivity extends FastNailActivity {
    private static final String TAG = "MissionView";
    private WebView webView;
    private WebViewClient webViewClient;
    ImageView leftArrow, rightArrow;
    /**
     * Index into the shared home beauty item list from the intent extra, defaulting to 0.
     */
    private int position;
    /**
     * Set true before the completion request is sent, so later page loads in this activity never
     * send it again, whether the request succeeded or failed.
     */
    private boolean isCalledAPI = false;

    private AlertDialog dialog;
    private View rootView;
    private TextView txtMessage;

    private HomeBeautyItem mission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_view);

        position = getIntent().getIntExtra("HOME_BEAUTY_ITEM_POSITION", 0);

        // The shared list wins over the serialized extra; if the list is empty and no extra was
        // passed, mission stays null and the activity closes below.
        if (getFastNailApplication().getHomeBeautyItems().size() > 0) {
            mission = getFastNailApplication().getHomeBeautyItems().get(position);
        } else if (getIntent().hasExtra("HomeBeautyItem")){
            mission = (HomeBeautyItem) getIntent().getSerializableExtra("HomeBeautyItem");
        }


        // Without a mission or a detail URL there is nothing to load, so the activity closes before
        // any view is wired.
        if (mission == null || TextUtils.isEmpty(mission.getDetailPageUrl())) {
            finish();
            return;
        }
        // Views are looked up only after the mission check, so an early finish skips all wiring.
        webView = (WebView) findViewById(R.id.webView);
        leftArrow = (ImageView) findViewById(R.id.leftArrow);
        rightArrow = (ImageView) findViewById(R.id.rightArrow);

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack())
                    webView.goBack();
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoForward())
                    webView.goForward();
            }
        });

        findViewById(R.id.btnBrowser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty detail URL makes the button do nothing; otherwise it is opened
                // with ACTION_VIEW in an external app.
                if (!TextUtils.isEmpty(mission.getDetailPageUrl())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(mission.getDetailPageUrl()));
                    startActivity(intent);
                }
            }
        });

        // Only missions not yet done get the point popup and a client that calls the API. Done
        // missions get a client that just refreshes the arrows.
        if (!mission.isDone()) {
            rootView = getLayoutInflater().inflate(R.layout.popup_get_point, null);

            rootView.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog = new AlertDialog.Builder(MissionViewActivity.this)
                    .setView(rootView)
                    .create();

            // The animation is set on the dialog's window before it is first shown in the success
            // callback.
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

            txtMessage = (TextView) rootView.findViewById(R.id.txtMessage);
            txtMessage.setText(getString(R.string.message_get_point, mission.getPoint()));
            
            webViewClient = new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    setLeftRightArrow();

                    // onPageFinished fires for every page, including links the user follows. For
                    // example, the detail page finishes and sends the request, then a tapped link
                    // finishes and finds the flag already true.
                    if (!isCalledAPI) {
                        isCalledAPI = true;
                        updatePointAPI();
                    }
                }
            };
        } else {
            webViewClient = new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    setLeftRightArrow();
                }
            };
        }

        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(mission.getDetailPageUrl());
        CookieManager.getInstance().setAcceptCookie(true);

        // Logs only whether a cookie exists for that address, never its value.
        Log.d(TAG, "Cookie present: " + (CookieManager.getInstance().getCookie("https://salon-service.example") != null));
    }

    /**
     * Reports the mission's page access as completed through FastNailService, keyed by mission id.
     * The outcome is handled in the callback.
     */
    private void updatePointAPI() {

        getFastNailApplication().getFastNailService().missionAccessPageCompleted(mission.getId(), new FastNailCallback<JSONObject>(MissionViewActivity.this) {
            @Override
            public void success(JSONObject jsonObject, Response response) {
                // The base callback runs before any screen or user update.
                super.success(jsonObject, response);
                // RESULT_OK is set only here, so the caller sees it only after the server accepts.
                // Otherwise the activity keeps the default result, RESULT_CANCELED.
                setResult(RESULT_OK);
                // The popup is skipped when the activity is already finishing, since a dialog
                // cannot be shown over a closing window.
                if (!isFinishing())
                dialog.show();

                UserModel model = getFastNailApplication().getUserPrefs().getUser();
                // A null or empty point string adds nothing. Otherwise the string is parsed as a
                // base-10 integer: with "30" points and a stored total of 120, the new total is
                // 150.
                if (mission.getPoint() != null && mission.getPoint().length() > 0) {
                    model.setPoint(model.getPoint() + Integer.parseInt(mission.getPoint()));
                }
                // The user is written back even when no points were added.
                getFastNailApplication().getUserPrefs().updateUser(model);

                // update current object
                mission.setDone(true);
            }

            @Override
            public void failure(RetrofitError error) {
                // Logs the error and shows a generic error toast before the base failure handling.
                // Because isCalledAPI is already true, the request is not retried while this
                // activity lives.
                Log.d(TAG, String.valueOf(error));
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common),
                        Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

    /**
     * Toolbar back skips web history and always asks for confirmation.
     */
    @Override
    public void onBackPress(View v) {
        showCloseAlert();
    }

    /**
     * Hardware back first steps back through the web history, and asks to close only when no
     * earlier page remains.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            showCloseAlert();
        }
    }

    /**
     * In this dialog, cancel only records a Repro event, and OK records a different event and then
     * finishes the activity. Each event label is two string resources joined by one space.
     */
    private void showCloseAlert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(R.string.webview_close_msg);
        alert.setNegativeButton(getString(R.string.title_popup_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Repro.track(new StringBuilder().append(MissionViewActivity.this.getString(R.string.repro_title_logout)).append(" ").append(MissionViewActivity.this.getString(R.string.repro_action_yes_click)).toString());
            }
        });
        alert.setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Repro.track(new StringBuilder().append(MissionViewActivity.this.getString(R.string.repro_title_logout)).append(" ").append(MissionViewActivity.this.getString(R.string.repro_action_no_click)).toString());
                MissionViewActivity.this.finish();
            }
        });
        alert.show();
    }

    /**
     * Picks the enabled or disabled drawable for each arrow from the WebView's back and forward
     * history at the moment it is called.
     */
    private void setLeftRightArrow() {
        if (webView.canGoForward()) {
            rightArrow.setImageResource(R.drawable.ic_right_arrow);
        } else {
            rightArrow.setImageResource(R.drawable.ic_right_arrow_disable);
        }

        if (webView.canGoBack()) {
            leftArrow.setImageResource(R.drawable.ic_left_arrow);
        } else {
            leftArrow.setImageResource(R.drawable.ic_left_arrow_disable);
        }
    }
}
