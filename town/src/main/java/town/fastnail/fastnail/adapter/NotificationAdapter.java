/*
 * ListView adapter that shows each notification's publish date and title. It asks a listener for
 * more data when the second-to-last row is bound. Rows are recycled through a holder stored in the
 * view's tag.
 */
package town.fastnail.fastnail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.model.Data;

/**
 * NotificationAdapter class.
 */
public class NotificationAdapter extends BaseAdapter {
    /**
     * Must be set with setOnLoadMore before the second-to-last row is bound, because getView calls
     * it without a null check.
     */
    private OnLoadMoreListener mOnLoadMoreListener = null;

    /**
     * The notification list data.
     */
    // Data
    private List<Data> mListData = null;

    /**
     * The activity.
     */
    // Ref
    private Activity mActivity = null;

    /**
     * Instantiates a new notification adapter.
     *
     * @param act the act
     */
    public NotificationAdapter(Activity act, List<Data> listData) {
        super();
        mListData = listData;
        mActivity = act;
    }

    public void setOnLoadMore(OnLoadMoreListener onLoadMore) {
        mOnLoadMoreListener = onLoadMore;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Data item; the notification is read from mListData.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This new holder is filled only for a newly inflated row. A recycled row replaces it with
        // the holder from its tag.
        NotificationHolder holder = new NotificationHolder();

        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.item_notification, null);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvBody = (TextView) convertView.findViewById(R.id.tv_body);
            holder.llRoot = (LinearLayout) convertView.findViewById(R.id.ll_root);
            convertView.setTag(holder);
        } else {
            holder = (NotificationHolder) convertView.getTag();
        }
        // Clears both texts before refilling them from the item at this position.
        holder.resetView();
        Data data = mListData.get(position);
        holder.tvTime.setText(data.getPublishDate());
        holder.tvBody.setText(data.getTitle());
        // With 20 items this fires while binding position 18, and fires again whenever that row is
        // rebound, such as after scrolling back. With one item the target is -1, so it never
        // fires.
        if(position == getCount() -2 ){
            mOnLoadMoreListener.onLoadMore();
        }
        return convertView;
    }

    private class NotificationHolder {
        public LinearLayout llRoot = null;
        public TextView tvTime = null;
        public TextView tvBody = null;

        public NotificationHolder() {

        }

        public void resetView() {
            tvTime.setText("");
            tvBody.setText("");
        }
    }
    public interface OnLoadMoreListener {
        public void onLoadMore();
    }
}
