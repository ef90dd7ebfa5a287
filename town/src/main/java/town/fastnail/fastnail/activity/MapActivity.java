/*
 * Shows a shop's map page in a WebView with JavaScript on, and the WebViewClient keeps link
 * navigation inside the view. The shop comes from the Shop serializable extra. Without extras the
 * view stays blank with default settings, and extras without a Shop set up the view but load
 * nothing.
 */
package town.fastnail.fastnail.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.shop.Shop;

public class MapActivity extends FastNailActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        WebView webView = findViewById(R.id.webView);
        if (getIntent().getExtras() != null) {
            final Shop shop = (Shop) getIntent().getExtras().getSerializable("Shop");
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            if (shop != null)
                webView.loadUrl("https://api.salon-app.example/shops/map?id=" + shop.getId());
            webView.requestLayout();
        }
    }
}
