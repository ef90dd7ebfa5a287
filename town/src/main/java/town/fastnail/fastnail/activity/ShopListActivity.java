/*
 * Lists the shops of one region: it reads the region id from the intent, sets the matching area
 * title, then requests shops with get_shop=1 and that region. A loading indicator covers the
 * request, and each returned shop is wrapped in a ShopHeader view added to the list container. The
 * indicator is hidden on both success and failure; a failure also shows a toast.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.Loading;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.shop.ShopHeader;
import town.fastnail.fastnail.shop.ShopResult;

public class ShopListActivity extends FastNailActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_list);
        final LinearLayout layoutShop = (LinearLayout) findViewById(R.id.layoutShop);
        // getInt returns 0 when the key is absent, and 0 matches none of the title branches below.
        int regionId = getIntent().getExtras().getInt("regionId");

        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        // Only ids 1 to 5 have titles; any other id leaves the layout's default title.
        if (regionId == 1) {
            txtTitle.setText(getString(R.string.title_area_list1));
        } else if (regionId == 2) {
            txtTitle.setText(getString(R.string.title_area_list2));
        } else if (regionId == 3) {
            txtTitle.setText(getString(R.string.title_area_list3));
        } else if (regionId == 4) {
            txtTitle.setText(getString(R.string.title_area_list4));
        } else if (regionId == 5) {
            txtTitle.setText(getString(R.string.title_area_list5));
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("get_shop", "1");
        // The region id is sent as a string, e.g. 3 becomes "3".
        params.put("region", "" + regionId);
        // The loading indicator is attached to the parent activity when this one is embedded,
        // otherwise to this activity.
        Activity p = getParent();
        if (p == null) {
            p = this;
        }
        Loading.show(p, getResources().getString(R.string.loading));

        final ShopListActivity context = this;
        getFastNailApplication().getFastNailService().getShop(params, new FastNailCallback<ShopResult>(ShopListActivity.this) {

            @Override
            public void success(ShopResult shopResult, Response response) {
                super.success(shopResult, response);
                // A null shop list adds no rows but still hides the loading indicator.
                if (shopResult.getShopDetailList() != null) {
                    for (int i = 0; i < shopResult.getShopDetailList().size(); i++) {
                        // Rows are appended in the order the API returns them.
                        final ShopHeader header = new ShopHeader(context, shopResult.getShopDetailList().get(i));
                        layoutShop.addView(header);
                    }
                }
                Loading.hide();
            }

            @Override
            public void failure(RetrofitError error) {
                // The indicator is hidden before the toast, so a failed request never leaves it
                // showing.
                Loading.hide();
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }
}
