/*
 * Supplies rows for a list or spinner from either a list of strings or a list of prefecture items,
 * building each row from one of two layouts chosen by the beauty-register flag. getCount and the
 * row builder read whichever list is set, so a row shows the string at its position or the item's
 * name. The closed view gets white text and no divider. getDropDownView reuses the same builder,
 * then restyles the row with a divider, black text and a white or grey background. The selected
 * row changes only through setSelectedPosition.
 */
package town.fastnail.fastnail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.home.HomePrefectureItem;

public class RegisterAdapter extends BaseAdapter {

    private LayoutInflater inflator;
    private ArrayList<String> valueList = null;
    private ArrayList<HomePrefectureItem> homePrefectureItemList = null;
    /**
     * -1 matches no row position, so no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;
    /**
     * When true, rows use the beauty_register_edit_item layout with centered text instead of
     * register_item; the two-argument constructor leaves it false.
     */
    private boolean isBeautyRegister = false;

    // コンストラクタ
    public RegisterAdapter(final Context context, final ArrayList<String> values) {

        // 手動でviewを生成するためLayoutInflaterを生成
        inflator = LayoutInflater.from(context);

        // parameter
        setValueList(values);
    }

    public RegisterAdapter(final Context context, final ArrayList<String> values, final boolean isBeautyRegister) {
        this.isBeautyRegister = isBeautyRegister;
        // 手動でviewを生成するためLayoutInflaterを生成
        inflator = LayoutInflater.from(context);

        // parameter
        setValueList(values);
    }

    /**
     * Only the item list is set here, so getCount and the row text come from the prefecture names.
     */
    public RegisterAdapter(Context context, boolean isBeautyRegister, final ArrayList<HomePrefectureItem> homePrefectureItemList) {
        this.isBeautyRegister = isBeautyRegister;
        // 手動でviewを生成するためLayoutInflaterを生成
        inflator = LayoutInflater.from(context);

        // parameter
        setHomePrefectureItemList(homePrefectureItemList);
    }

    public ArrayList<HomePrefectureItem> getHomePrefectureItemList() {
        return homePrefectureItemList;
    }

    public void setHomePrefectureItemList(ArrayList<HomePrefectureItem> homePrefectureItemList) {
        this.homePrefectureItemList = homePrefectureItemList;
    }

    private void setValueList(final ArrayList<String> valueList) {
        this.valueList = valueList;
    }

    public ArrayList<String> getValueList() {
        return valueList;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The string list wins when both lists are set; with neither set the count is 0, so no row is
     * ever built.
     */
    @Override
    public int getCount() {
        // リストに表示する要素の数
        if (getValueList() != null) {
            return getValueList().size();
        }

        if (getHomePrefectureItemList() != null) {
            return getHomePrefectureItemList().size();
        }

        return 0;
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
     * A new row is inflated on each call and convertView is not reused, so the grey background set
     * for the selected row never carries over to another position.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        View view = null;

        if (!isBeautyRegister) {
            view = inflator.inflate(R.layout.register_item, null);
        } else {
            view = inflator.inflate(R.layout.beauty_register_edit_item, null);
        }

        // Editの時は、区切り線を消す
        view.findViewById(R.id.layoutLine).setVisibility(View.GONE);

        TextView textView = (TextView) view.findViewById(R.id.txtName);

        if (isBeautyRegister) {
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }

        if (getValueList() != null) {
            textView.setText(getValueList().get(position));
        }

        // Runs after the string branch, so if both lists are set the prefecture name overwrites
        // the string text.
        if (getHomePrefectureItemList() != null) {
            textView.setText(getHomePrefectureItemList().get(position).getName());
        }

        textView.setTextColor(Color.WHITE);

        if (getSelectedPosition() == position) {
            view.setBackgroundColor(Color.rgb(220, 220, 220));
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // リストを取得
        View view = getCustomView(position, convertView, parent);

        // Edit用。区切り線を表示する
        View lineLayout = view.findViewById(R.id.layoutLine);
        // Turns the divider back on after getCustomView hid it.
        lineLayout.setVisibility(View.VISIBLE);

        // Both branches set a color, so drop-down rows are white and only the selected one is grey
        // (220, 220, 220).
        if (getSelectedPosition() == position) {
            view.setBackgroundColor(Color.rgb(220, 220, 220));
        } else {
            view.setBackgroundColor(Color.rgb(255, 255, 255));
        }

        TextView txtName = (TextView) view.findViewById(R.id.txtName);

        txtName.setTextColor(Color.BLACK);

        if (isBeautyRegister) {
            txtName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

       return view;
    }

}
