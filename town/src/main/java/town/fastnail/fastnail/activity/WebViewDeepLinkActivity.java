/*
 * Shows an external web page chosen by an "id" intent extra. It sends the id to the FastNail
 * service, then puts the first result's title in the header and loads its URL into the WebView. A
 * loading indicator is shown from the request until the callback runs, and a failed request closes
 * the screen.
 */
package town.fastnail.fastnail.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.Loading;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.model.WebviewDeeplinkResult;

/**
 * 外部のwebページを表示する画面
 */
public class WebViewDeepLinkActivity extends FastNailActivity {
    private TextView mTxtTitle = null;
    private WebView mWvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_deep_link);

        mWvContent = (WebView) findViewById(R.id.wv_webview_content);
        mWvContent.setWebChromeClient(new WebChromeClient());
        mWvContent.setWebViewClient(new WebViewClient());

        mTxtTitle = (TextView) findViewById(R.id.txt_Webview_Title);

        // get id
        int id = getIntent().getIntExtra("id", 0);

        HashMap<String, String> params = new HashMap<String, String>();
        // The service takes string parameters, so for example id 12 is sent as "12".
        params.put("id", id + "");

        // Hidden again on every path of the callback below: empty body, loaded content or failure.
        Loading.show(this);
        getFastNailApplication().getFastNailService().getExternalWebviewContents(params, new FastNailCallback<WebviewDeeplinkResult>(WebViewDeepLinkActivity.this) {
            @Override
            public void success(WebviewDeeplinkResult o, Response response) {
                // Only the first body entry is used; an empty body only hides the loading
                // indicator.
                super.success(o, response);
                if (o.getBody().isEmpty()) {
                    Loading.hide();
                    return;
                }
                // Got data.
                String title = o.getBody().get(0).getTitle();
                // The title goes on screen before the page starts loading.
                mTxtTitle.setText(title);
                String url = o.getBody().get(0).getUrl();
                mWvContent.loadUrl(url);
                Loading.hide();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // The screen closes on any request failure, after the base callback has handled
                // the error.
                WebViewDeepLinkActivity.this.finish();
                Loading.hide();
            }
        });
    }
}
