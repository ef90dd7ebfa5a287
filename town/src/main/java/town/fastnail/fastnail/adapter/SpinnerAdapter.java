/*
 * Feeds a spinner from either a string array or a list of booking nail entries. The closed view
 * shows white text, while drop-down rows show black text with selection, lock and image styling.
 * getCount, getValueName and both view methods check the string array first and the entry list
 * second. Callers set the selected position; getSelectedPosition clamps negative values to 0, and
 * getValueName and the drop-down highlight rely on that. For entry lists, drop-down rows also load
 * each entry's image from its URL with Picasso.
 */
package town.fastnail.fastnail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.booking.BookingNailList;

public class SpinnerAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts at 0, so the first row counts as selected and is highlighted until a caller sets
     * another position.
     */
    private int selectedPosition = 0;
    private LayoutInflater layoutInflater;
    public String[] values;
    public ArrayList<BookingNailList> bookingNailList;
    /**
     * Positions whose drop-down text gets the disable background; null or empty means no row is
     * marked.
     */
    public int[] notHighlightList;

    // コンストラクタ

    public SpinnerAdapter(final Context context, ArrayList<BookingNailList> bookingNailList) {
        setContext(context);
        this.bookingNailList = bookingNailList;
        setLayoutInflater(LayoutInflater.from(getContext()));
    }

    public SpinnerAdapter(final Context context, final String[] values) {
        setContext(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        this.values = values;
    }

    public SpinnerAdapter(Context context, String[] spinnerItems, int[] notHighlightList) {
        setContext(context);
        setLayoutInflater(LayoutInflater.from(getContext()));
        this.notHighlightList = notHighlightList;
        this.values = spinnerItems;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        // The clamp is written back, so after setSelectedPosition(-1) this returns 0 and keeps
        // returning 0.
        if (selectedPosition < 0) {
            selectedPosition = 0;
        }

        return selectedPosition;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // リストに表示する要素の数
        if (values != null) {
            return values.length;
        }

        if (bookingNailList != null) {
            return bookingNailList.size();
        }

        return 0;
    }

    /**
     * Returns the text of the selected row; for example, values {"A","B"} with position 1 gives
     * "B". With neither source set it returns null.
     */
    public String getValueName() {

        if (values != null) {
            return values[getSelectedPosition()];
        }

        if (bookingNailList != null) {
            return bookingNailList.get(getSelectedPosition()).getName();
        }

        return null;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * A fresh row is inflated whenever a source is set; convertView is kept only when neither is
     * set, and then getCount is 0, so no row is requested.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (values != null) {
            rowView = getLayoutInflater().inflate(R.layout.spinner_item, null);
        }

        if (bookingNailList != null) {

            rowView = getLayoutInflater().inflate(R.layout.spinner_image_item, null);
            // The closed spinner shows only the name; getDropDownView shows the image area again
            // when the entry has a URL.
            rowView.findViewById(R.id.layoutImage).setVisibility(View.GONE);
        }

        TextView txtName = (TextView) rowView.findViewById(R.id.txtName);

        // The divider is hidden in the closed view and restored by getDropDownView.
        if (values != null) {
            txtName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            rowView.findViewById(R.id.layoutLine).setVisibility(View.GONE);
        }

        if (values != null) {
            txtName.setText(values[position]);
        }

        if (bookingNailList != null) {
            txtName.setText(bookingNailList.get(position).getName());
        }

        txtName.setTextColor(Color.WHITE);
		
        return rowView;
    }

    /**
     * Replaces the locked positions and calls notifyDataSetChanged so open drop-down rows are
     * redrawn with the new marks.
     */
    public void updateNotHighLightList(int[] notHighlightList) {
        this.notHighlightList = notHighlightList;
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {


        // リストを取得
        View view = getCustomView(position, convertView, parent);

        TextView txtName = (TextView) view.findViewById(R.id.txtName);

        // The selected row gets the app color background and bold text; other rows are reset to
        // white and the default typeface.
        if (getSelectedPosition() == position) {
            view.setBackgroundColor(context.getResources().getColor(R.color.app_color_100));
            txtName.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            view.setBackgroundColor(Color.rgb(255, 255, 255));
            txtName.setTypeface(Typeface.DEFAULT);
        }

        // ロックアイテムのカラーを変更
        if (notHighlightList != null && notHighlightList.length > 0) {
            // Every entry is checked, so duplicate positions only repeat the same color; the color
            // goes on the text view, not the whole row.
            for (int i = 0; i < notHighlightList.length; i++) {
                // ロックアイテムと一致する場合
                if (position == notHighlightList[i]) {
                    txtName.setBackgroundColor(context.getResources().getColor(R.color.disable));
                }
            }
        }

        if (values != null) {
            txtName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            View lineLayout = view.findViewById(R.id.layoutLine);
            lineLayout.setVisibility(View.VISIBLE);
        }

        txtName.setTextColor(Color.BLACK);

		// スピナーにリストで値を渡す場合
        if (bookingNailList != null) {

            // These are final so the Picasso callback can hide the progress bar when loading ends.
            final ImageView image = (ImageView) view.findViewById(R.id.image);
            final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);

            // Only entries with an image URL show the image area; the image loads with
            // NetworkPolicy.NO_CACHE, so each bind fetches it again instead of reading the cache.
            if (bookingNailList.get(position).getImageUrl() != null) {

				View bgImage = view.findViewById(R.id.layoutImage);
				bgImage.setVisibility(View.VISIBLE);
				
                // キャッシュを無効にして画像を読み込む
				Picasso.with(getContext())
						.load(bookingNailList.get(position).getImageUrl())
						.networkPolicy(NetworkPolicy.NO_CACHE)
						.into(image,
								new Callback.EmptyCallback() {
									// 読み込み完了でローディングを消す
									@Override
									public void onSuccess() {
										// Hides the progress bar on success; onError does the
										// same, so a failed download does not leave it showing.
										loading.setVisibility(View.GONE);
									};

									@Override
									public void onError() {
										loading.setVisibility(View.GONE);
									};
								});
            } else {
                View bgImage = view.findViewById(R.id.layoutImage);
                bgImage.setVisibility(View.GONE);
            }
        }

        return view;
    }

}
