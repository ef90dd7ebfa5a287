/*
 * Shows prefecture items as rows with black text, greys the selected position and hides rows whose
 * name does not contain a filter key. Rows are recycled through convertView, so each property a
 * row can change is reset on every bind. The filter does not change getCount: unmatched rows stay
 * in the list, but their v_root is set to GONE.
 */
package town.fastnail.fastnail.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.home.HomePrefectureItem;

public class SelectPrefectureAdapter extends BaseAdapter {

    private LayoutInflater inflator;
    private ArrayList<String> valueList = null;
    private ArrayList<HomePrefectureItem> homePrefectureItemList = null;
    /**
     * An empty key turns filtering off; the key must not be null, because getCustomView calls
     * equals on it.
     */
    private String mFilterKey = "";
    private int selectedPosition = -1;
    private boolean isBeautyRegister = false;
    /**
     * The constructor casts its context to Activity, so passing any other Context throws
     * ClassCastException.
     */
    private Activity mActivity;

    // コンストラクタ
    public SelectPrefectureAdapter(final Context context,  boolean isBeautyRegister, final ArrayList<HomePrefectureItem> homePrefectureItemList) {

        // 手動でviewを生成するためLayoutInflaterを生成
        mActivity = (Activity)context;
        this.isBeautyRegister = isBeautyRegister;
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
     * The list is not notified here, so the filter takes effect only when rows are next drawn, for
     * example after notifyDataSetChanged.
     */
    public void setFilterKey(String key) {
       mFilterKey = key;
    }

    public void setInflator(LayoutInflater inflator) {
        this.inflator = inflator;
    }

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
     * Reuses convertView when one is given and inflates select_prefecture_item otherwise.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = inflator.inflate(R.layout.select_prefecture_item, null);
        }
        else{
            view = convertView;
        }
        // Editの時は、区切り線を消す
        view.findViewById(R.id.layoutLine).setVisibility(View.GONE);

        TextView textView = (TextView) view.findViewById(R.id.txtName);

        if (getValueList() != null) {
            textView.setText(getValueList().get(position));
        }

        // Reset to visible before the filter test, because a recycled row may have been hidden for
        // another name.
        view.findViewById(R.id.v_root).setVisibility(View.VISIBLE);
        if (getHomePrefectureItemList() != null) {
            String name = getHomePrefectureItemList().get(position).getName();
            textView.setText(name);
            // The match is a case-sensitive substring test: with the key "kyo", "Tokyo" stays
            // visible and "Osaka" is hidden.
            if(!mFilterKey.equals("") && !name.contains(mFilterKey)){
                view.findViewById(R.id.v_root).setVisibility(View.GONE);
            }
        }

        textView.setTextColor(Color.BLACK);

        // The else branch clears a grey background left on a recycled row that was selected
        // earlier.
        if (getSelectedPosition() == position) {
            view.setBackgroundColor(Color.rgb(220, 220, 220));
        } else {
            view.setBackgroundColor(Color.WHITE);
        }

        return view;
    }
}
