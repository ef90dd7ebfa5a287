/*
 * Header view for one shop group: inflates shop_header, shows the group name as the title and adds
 * a ShopItem row for each shop in its list, in list order.
 */
package town.fastnail.fastnail.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import town.fastnail.fastnail.R;

public class ShopHeader extends LinearLayout {

    private LayoutInflater layoutInflater = null;

    private ShopDetail shopDetail = null;

    private View view = null;



    public ShopHeader(Context context, ShopDetail shopDetail) {
        super(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        setShopDetail(shopDetail);
        initLayout();
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    public ShopDetail getShopDetail() {
        return shopDetail;
    }

    public void setShopDetail(ShopDetail shopDetail) {
        this.shopDetail = shopDetail;
    }

    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        // Needs both an inflater and a ShopDetail; without either the header stays an empty
        // vertical layout.
        if (getLayoutInflater() != null  && getShopDetail() != null) {

           // A null or empty shop list hides the header with GONE, but the layout is still
           // inflated and added below.
           if(getShopDetail().getShopList() !=null)
           {
              if(getShopDetail().getShopList().size()==0 )
              {
                  setVisibility(GONE);
              }
           }else{
               setVisibility(GONE);
           }


            view = getLayoutInflater().inflate(R.layout.shop_header, null);
            TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);

            txtTitle.setText(getShopDetail().getName());

            LinearLayout layoutShop = (LinearLayout) view.findViewById(R.id.layoutShop);

            if(getShopDetail().getShopList() !=null) {

                // One ShopItem per shop, added in list order.
                for (int i = 0;i < getShopDetail().getShopList().size();i++)
                {
                    ShopItem shopItem  = new ShopItem(getContext(), getShopDetail().getShopList().get(i));
                    layoutShop.addView(shopItem);
                }
            }

            addView(view);
        }
    }
}
