/*
 * RecyclerView adapter that lists shop names inside a dialog. Tapping a name passes that shop's id
 * to BookingActivity.selectOtherShop and then dismisses the dialog. The list, activity and dialog
 * are all held by reference from the constructor.
 */
package town.fastnail.fastnail.adapter;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.activity.BookingActivity;
import town.fastnail.fastnail.shop.ShopSimple;

public class ListShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Dialog dialog;
    List<ShopSimple> mListData;
    BookingActivity bookingActivity;

    public ListShopAdapter(List<ShopSimple> ListData, BookingActivity bookingActivity,Dialog dialog) {
        this.mListData = ListData;
        this.bookingActivity = bookingActivity;
        this.dialog = dialog;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
        return new ItemShopHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemShopHolder itemHolder = (ItemShopHolder) holder;

        // The listener is attached only to the name text view. When tapped, it reads the shop at
        // the position captured at bind time.
        itemHolder.tvName.setText(mListData.get(position).getName());
        itemHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection runs before the dismissal, so the activity receives the id while the
                // dialog is still showing.
                bookingActivity.selectOtherShop(mListData.get(position).getId());
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Holds the single text view that both shows the shop name and receives the tap.
     */
    private class ItemShopHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ItemShopHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_shop_name);

        }
    }

}
