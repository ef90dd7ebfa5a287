/*
 * Shows the page whose address arrives in the "extra_url" intent extra inside a WebView.
 */
package town.fastnail.fastnail.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import town.fastnail.fastnail.R;

public class WebViewActivity extends FastNailActivity {

    private WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = (WebView) findViewById(R.id.wv_webview_info);
        webView.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, links followed in the page load inside this view.
        webView.setWebViewClient(new WebViewClient());
        url = getIntent().getStringExtra("extra_url");
        webView.loadUrl(url);

    }
}
