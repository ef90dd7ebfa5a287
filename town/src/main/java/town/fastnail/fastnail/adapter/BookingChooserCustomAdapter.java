/*
 * Spinner adapter over a String array that draws the closed spinner and its drop-down rows from
 * two different layouts. Positions 2, 3 and 4 show nail images in both layouts. The drop-down row
 * at getSelectedPosition() is tinted. setValue and restoreValue swap one entry out and back, and
 * only a single previous value is kept in stringTemp.
 */
package town.fastnail.fastnail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import town.fastnail.fastnail.R;

public class BookingChooserCustomAdapter extends SpinnerAdapter {
    Context context;
    /**
     * This is the caller's array itself, not a copy, so setValue also changes it for the caller.
     */
    public String[] values;
    private final LayoutInflater mInflater;
    String stringTemp = "";
    public static int selectedPos=0;

    public BookingChooserCustomAdapter(Context context, String[] objects) {
        super(context, objects);
        this.values = objects;
        this.context= context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getSelectedItemView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    /**
     * Only the most recently replaced entry is remembered, because a second call overwrites
     * stringTemp. The entry at position must be non-null, since toString() is called on it.
     */
    public void setValue(int position,String value) {
        stringTemp = this.values[position].toString();
        values[position] = value;
    }
    /**
     * Writes the remembered entry at the given position, which need not be the position setValue
     * used. Before any setValue call, nothing changes.
     */
    public void restoreValue(int position) {
        if(stringTemp != ""){
            this.values[position] = stringTemp;
        }
    }
    public String[] getValues() {
        return values;
    }

    /**
     * A new row is inflated on every call, so the image is always set explicitly. Resource 0
     * leaves the image empty for positions other than 2 to 4.
     */
    private View getSelectedItemView(int position, View convertView, ViewGroup parent) {
        View itemRootView = mInflater.inflate(R.layout.item_booking_chooser_selected,parent,false);
        TextView textView = (TextView) itemRootView.findViewById(R.id.text);
        ImageView imageView = (ImageView) itemRootView.findViewById(R.id.image);

        textView.setText(this.values[position]);
        switch (position){
            case 2: imageView.setImageResource(R.mipmap.nail_1); break;
            case 3: imageView.setImageResource(R.mipmap.nail_2); break;
            case 4: imageView.setImageResource(R.mipmap.nail_3); break;
            default:imageView.setImageResource(0);
        }
        return itemRootView;
    }
    private View createItemView(int position, View convertView, ViewGroup parent) {
        View itemRootView = mInflater.inflate(R.layout.item_booking_chooser,parent,false);
        LinearLayout parentLay = (LinearLayout)itemRootView.findViewById(R.id.parentLay);
        TextView textView = (TextView) itemRootView.findViewById(R.id.text);
        ImageView imageView = (ImageView) itemRootView.findViewById(R.id.image);
        textView.setText(this.values[position]);
        // Only the selected row gets a background here. Each row is freshly inflated, so the other
        // rows keep the layout's default background.
        if(getSelectedPosition() == position){
            parentLay.setBackgroundColor(parentLay.getContext().getResources().getColor(R.color.app_color_100));
        }
        switch (position){
            case 2: imageView.setImageResource(R.mipmap.nail_1); break;
            case 3: imageView.setImageResource(R.mipmap.nail_2); break;
            case 4: imageView.setImageResource(R.mipmap.nail_3); break;
            default:imageView.setImageResource(0);
        }
        return itemRootView;
    }



}
