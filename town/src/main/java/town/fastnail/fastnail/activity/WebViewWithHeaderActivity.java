/*
 * Sets up a WebView and loads the URL extra if it is present. Its chrome client writes each title
 * the page reports into the header view, and its plain client keeps link navigation inside the
 * same view.
 */
package town.fastnail.fastnail.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import town.fastnail.fastnail.R;

/** A web page (extra "extra_url") under the app's header, whose title is the page's title. */
public class WebViewWithHeaderActivity extends FastNailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_deep_link);
        final TextView title = (TextView) findViewById(R.id.txt_Webview_Title);
        WebView webView = (WebView) findViewById(R.id.wv_webview_content);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                title.setText(pageTitle);
            }
        });
        // A plain WebViewClient makes followed links load in this WebView instead of being handed
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("extra_url");
        // Without the extra nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
