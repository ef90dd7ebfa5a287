/*
 * Shows the start page of a mission picked from the application's shared home beauty item list in
 * a JavaScript-enabled WebView. Arrow buttons step through the page history, and their icons are
 * refreshed after each page load. A browser button hands the mission's detail URL to an external
 * app. A point popup is prepared with the mission's point value. Both back paths open a
 * confirmation dialog that finishes the activity only on OK.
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
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import io.repro.android.Repro;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.home.HomeBeautyItem;
import town.fastnail.fastnail.localstore.StoreLocal;

public class MissionSurveyActivity extends FastNailActivity {
    private static final String TAG = "MissionSurveyMonkey";

    private WebView webView;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    ImageView leftArrow, rightArrow;

    /**
     * Index into the shared home beauty item list, read from the intent extra and defaulting to 0.
     */
    private int position;
    private HomeBeautyItem mission;

    private AlertDialog dialog;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_survey);
        // The result is set to OK before anything else, so the caller gets RESULT_OK however this
        // screen closes.
        setResult(RESULT_OK);
        position = getIntent().getIntExtra("HOME_BEAUTY_ITEM_POSITION", 0);

        // With an empty shared list the method stops here: no view is wired and no page loads.
        // Back still opens the close dialog, because showCloseAlert does not touch the WebView.
        if (getFastNailApplication().getHomeBeautyItems().size() == 0) return;

        mission = getFastNailApplication().getHomeBeautyItems().get(position);

        Log.d(TAG, "Mission Id: " + mission.getId());
        Log.d(TAG, "Mission Accomplish Url: " + mission.getMissionAccomplishUrl());

        webView = (WebView) findViewById(R.id.webView);
        leftArrow = (ImageView) findViewById(R.id.leftArrow);
        rightArrow = (ImageView) findViewById(R.id.rightArrow);

        // clear cache
        webView.clearCache(true);

        // popup get point
        rootView = getLayoutInflater().inflate(R.layout.popup_get_point, null);

        dialog = new AlertDialog.Builder(MissionSurveyActivity.this)
                .setView(rootView)
                .create();

        // The animation is set on the window attributes while the dialog is not yet showing, so it
        // applies when the dialog appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        rootView.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView txtMessage = (TextView) rootView.findViewById(R.id.txtMessage);
        // The mission's point string is passed as the format argument of the message_get_point
        // resource.
        txtMessage.setText(getString(R.string.message_get_point, mission.getPoint()));
        webChromeClient = new WebChromeClient() {
        };

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an arrow moves only when history allows. The arrow icons themselves are
                // updated in setLeftRightArrow after each page finishes.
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
                // A null or empty detail URL makes the button do nothing; otherwise any app that
                // handles ACTION_VIEW for the URI opens it.
                if (!TextUtils.isEmpty(mission.getDetailPageUrl())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(mission.getDetailPageUrl()));
                    startActivity(intent);
                }
            }
        });

        webViewClient = new WebViewClient() {
            // History changes with every navigation, so the arrow icons are recomputed each time a
            // page finishes.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "load " + url);

                setLeftRightArrow();

            }
        };

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setJavaScriptEnabled(true);

        String mStartUrl = mission.getStartMissionUrl();
        webView.loadUrl(mStartUrl);
        // Stores the value 1 through StoreLocal under the two fixed key strings exactly as
        // written.
        StoreLocal.save(this,
                "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_COOKIE",
                "net.dvweb.rotationtracker.localstore.UserSharedPreferences.COOKIE",
                1);
        CookieManager.getInstance().setAcceptCookie(true);
    }

    /**
     * Hardware back never walks web history here; it always goes to the close confirmation.
     */
    @Override
    public void onBackPressed() {
        showCloseAlert();
    }

    @Override
    public void onBackPress(View v) {
        showCloseAlert();
    }

    /**
     * Builds a dialog in which the cancel button only records a Repro event, and OK records a
     * different event and then finishes the activity. Each event label is two string resources
     * joined by one space.
     */
    private void showCloseAlert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(R.string.webview_close_msg);
        alert.setNegativeButton(getString(R.string.title_popup_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Repro.track(new StringBuilder().append(MissionSurveyActivity.this.getString(R.string.repro_title_logout)).append(" ").append(MissionSurveyActivity.this.getString(R.string.repro_action_yes_click)).toString());
            }
        });
        alert.setPositiveButton(getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Repro.track(new StringBuilder().append(MissionSurveyActivity.this.getString(R.string.repro_title_logout)).append(" ").append(MissionSurveyActivity.this.getString(R.string.repro_action_no_click)).toString());
                MissionSurveyActivity.this.finish();
            }
        });
        alert.show();
    }

    /**
     * Chooses the enabled or disabled drawable for each arrow from the WebView's current back and
     * forward history.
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
