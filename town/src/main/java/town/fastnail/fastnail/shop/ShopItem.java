/*
 * Clickable row for one Shop. It inflates shop_item and shows the shop name. A click records a
 * Repro event and builds an Intent for ShopDetailActivity carrying the Shop under the key "Shop".
 * The Intent is pushed through the FastNailGroupActivity that hosts the current FastNailActivity.
 * Before the push, the group is asked to remove any activity under the same simple-name key.
 */
package town.fastnail.fastnail.shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.repro.android.Repro;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.activity.FastNailActivity;
import town.fastnail.fastnail.activity.FastNailGroupActivity;
import town.fastnail.fastnail.activity.ShopDetailActivity;

public class ShopItem extends LinearLayout {

    private LayoutInflater layoutInflater = null;

    private View view = null;

    private Shop shop = null;

    public ShopItem(Context context, Shop shop) {
        super(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        setShop(shop);
        initLayout();
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        if (getLayoutInflater() != null){
            view = getLayoutInflater().inflate(R.layout.shop_item, null);
            // The listener sits on the inflated root, so the whole row responds to taps.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Repro.track(getContext().getString(R.string.repro_title_select_shop) + " " + getContext().getString(R.string.repro_action_shop_detail_click));
                    // Both casts expect the context to be a FastNailActivity inside a
                    // FastNailGroupActivity; any other host throws ClassCastException on click.
                    FastNailActivity parent = (FastNailActivity) getContext();
                    Intent shopDetailActivity = new Intent(parent.getParent(), ShopDetailActivity.class);
                    // Works because Shop is Serializable; the detail screen reads it back under
                    // the key "Shop".
                    shopDetailActivity.putExtra("Shop", getShop());
                    FastNailGroupActivity parentGroup = (FastNailGroupActivity) parent.getParent();
                    // Removal and push use the same simple-name key.
                    parentGroup.removeActivty(ShopDetailActivity.class.getSimpleName());
                    parentGroup.push(ShopDetailActivity.class.getSimpleName(), shopDetailActivity);
                }
            });
            TextView txtTitle = (TextView) view.findViewById(R.id.txtName);

            // A null shop leaves whatever text the layout defines.
            if(getShop() !=null )
            {
                txtTitle.setText(getShop().getName());
            }
            addView(view);
        }
    }
}
