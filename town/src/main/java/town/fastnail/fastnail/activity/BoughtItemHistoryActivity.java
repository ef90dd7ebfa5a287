/*
 * Shows the signed-in user's point history as a paged, pull-to-refresh list, along with the
 * current point balance and the points about to expire. loadData and refresh fetch page one and
 * replace the list, and loadMore appends the next page when the scroll reaches the end. All three
 * share the page counter, the query map, the isLoading flag and the server's totalItemCount.
 * PointLogAdapter reads the same items list and picks a row layout from whether points were spent
 * or earned. Tapping a spent row with a link token opens BuyItemFinishActivity inside the parent
 * FastNailGroupActivity.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.model.BoughtItemListResponse;
import town.fastnail.fastnail.model.BuyItemResponse;
import town.fastnail.fastnail.model.PointExpireResponse;
import town.fastnail.fastnail.model.RequestResult;
import town.fastnail.fastnail.model.UserModel;

public class BoughtItemHistoryActivity extends FastNailActivity {
    private static final String TAG = "PointHistory";
    private PointLogAdapter adapter;
    /**
     * Backing list for PointLogAdapter; it is cleared on a page-one load and appended to on later
     * pages, and the adapter is notified after each change.
     */
    private ArrayList<BoughtItemListResponse.Item> items;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View loading;

    private UserModel userModel;

    private LinearLayoutManager layoutManager;
    /**
     * These three scroll metrics are overwritten on every onScrolled call and are only read by the
     * end-of-list check there.
     */
    int loadedItemCount;
    int visibleItemCount;
    int pastVisibleItems;
    /**
     * Total number of history entries reported by the server; paging stops once the loaded count
     * reaches it, so it stays 0 and blocks paging until the first response arrives.
     */
    private int totalItemCount = 0;
    /**
     * Set while any list request is in flight, so scrolling cannot start an overlapping loadMore.
     */
    private boolean isLoading = false;
    /**
     * One-based page index sent as the "page" query; loadData and refresh reset it to 1, and
     * loadMore advances it.
     */
    private int page = 1;
    private int limit = 10;


    private TextView txtCurrentPoint;

    /**
     * One map is reused for every list request: "limit" is set once in onCreate, and "page" is
     * overwritten before each call.
     */
    private HashMap<String, String> queries;

    private TextView txtPointExpire;
    private TextView txtPointNextExpire;
    private TextView txtDateExprire;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bought_item_history);

        userModel = getFastNailApplication().getUserPrefs().getUser();
        items = new ArrayList<>();
        adapter = new PointLogAdapter();

        txtCurrentPoint = (TextView) findViewById(R.id.txtCurrentPoint);
        txtPointExpire = (TextView) findViewById(R.id.txtExpirePoint);
        txtPointNextExpire = (TextView) findViewById(R.id.txtNextExpirePoint);
        txtDateExprire = (TextView) findViewById(R.id.txtExpireDate);


        // Shows the cached balance immediately; loadData replaces it once the updatePoint response
        // arrives.
        txtCurrentPoint.setText(userModel.getPoint() + "");
        loading = findViewById(R.id.loading);

        layoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                loadedItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.getChildCount();
                pastVisibleItems = layoutManager.findFirstVisibleItemPosition();


                // Loads more only when no request is running and the server has more rows than are
                // loaded. Example: 10 loaded of 25, 6 visible starting at position 4, so 6 + 4 >=
                // 10 and the next page is requested.
                if (!isLoading && loadedItemCount < totalItemCount) {
                    if ((visibleItemCount + pastVisibleItems) >= loadedItemCount) {
                        loadMore();
                    }
                }

            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // The query map must exist before loadData, which writes the page into it.
        queries = new HashMap<>();
        queries.put("limit", String.valueOf(limit));

        loadData();
        getPointExpire();
    }

    private void loadData() {
        Log.d(TAG, "loadData!");
        // Restarting at page 1 means the success handler replaces the items rather than appending,
        // which discards any pages loaded earlier.
        page = 1;
        isLoading = true;
        loading.setVisibility(View.VISIBLE);
        queries.put("page", String.valueOf(page));

        // This callback is built with the parent activity, while the balance callback below uses
        // this activity.
        final FastNailCallback loadCallback = new FastNailCallback<BoughtItemListResponse>(getParent()) {
            @Override
            public void success(BoughtItemListResponse boughtItemListResponse, Response response) {
                super.success(boughtItemListResponse, response);
                totalItemCount = boughtItemListResponse.getBody().getTotal();
                items.clear();
                // The list is cleared only on success, so a failed reload keeps the rows already
                // on screen.
                items.addAll(boughtItemListResponse.getBody().getItems());
                adapter.notifyDataSetChanged();
                loading.setVisibility(View.GONE);
                isLoading = false;
            }

            @Override
            public void failure(RetrofitError error) {
                loading.setVisibility(View.GONE);
                isLoading = false;
                Log.d(TAG, String.valueOf(error));
                Toast.makeText(getApplicationContext(),getString(R.string.title_error_common),Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        };
        // Refreshes the balance alongside the list; the new value is saved to the user prefs so
        // other screens see it, and is then shown.
        FastNailCallback<RequestResult> callback = new FastNailCallback<RequestResult>(this) {
            @Override
            public void success(RequestResult requestResult, Response response) {
                super.success(requestResult, response);
                userModel.setPoint(requestResult.getCurrentPoint());
                getFastNailApplication().getUserPrefs().updateUser(userModel);
                txtCurrentPoint.setText(requestResult.getCurrentPoint() + "");
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        };
        // Both requests are sent without waiting for each other, so their responses may arrive in
        // either order.
        getFastNailApplication().getFastNailService().updatePoint(callback);
        getFastNailApplication().getFastNailService().userPointLogAll(queries, loadCallback);
    }

    /**
     * The page number is incremented before the request and is rolled back on failure, so the
     * same page is requested again on the next scroll.
     */
    private void loadMore() {
        Log.d(TAG, "Load more!");
        isLoading = true;
        page++;
        // The page this request asked for is captured so the failure handler can tell whether a
        // reset happened in the meantime.
        final int requestedPage = page;
        queries.put("page", String.valueOf(page));
        final FastNailCallback loadCallback = new FastNailCallback<BoughtItemListResponse>(getParent()) {
            @Override
            public void success(BoughtItemListResponse boughtItemListResponse, Response response) {
                super.success(boughtItemListResponse, response);
                totalItemCount = boughtItemListResponse.getBody().getTotal();

                items.addAll(boughtItemListResponse.getBody().getItems());
                adapter.notifyDataSetChanged();
                isLoading = false;
            }

            @Override
            public void failure(RetrofitError error) {
                // Rolls back only if nothing has changed the page since this request. Example:
                // page 2 fails, so page returns to 1 and the next scroll asks for page 2 again; if
                // refresh has already set page to 1, it is left alone.
                if (page == requestedPage) {
                    page--;
                }
                isLoading = false;
                Log.d(TAG, String.valueOf(error));
                Toast.makeText(getApplicationContext(),getString(R.string.title_error_common),Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        };
        getFastNailApplication().getFastNailService().userPointLogAll(queries, loadCallback);
    }


    /**
     * Works like loadData, but ends the swipe spinner instead of hiding the loading view, and it
     * does not request the balance.
     */
    private void refresh() {
        Log.d(TAG, "refresh!");

        isLoading = true;
        page = 1;
        queries.put("page", String.valueOf(page));
        final FastNailCallback refreshCallback = new FastNailCallback<BoughtItemListResponse>(getParent()) {
            @Override
            public void success(BoughtItemListResponse boughtItemListResponse, Response response) {
                super.success(boughtItemListResponse, response);
                totalItemCount = boughtItemListResponse.getBody().getTotal();
                items.clear();
                items.addAll(boughtItemListResponse.getBody().getItems());
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
            }

            @Override
            public void failure(RetrofitError error) {
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                Log.d(TAG, String.valueOf(error));
                Toast.makeText(getApplicationContext(),getString(R.string.title_error_common),Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        };
        getFastNailApplication().getFastNailService().userPointLogAll(queries, refreshCallback);
    }

    public class PointLogAdapter extends RecyclerView.Adapter<PointLogAdapter.ViewHolder> {
        /**
         * Rows where no points were used are shown as earned entries; all other rows are shown as
         * spent entries.
         */
        private static final int VIEW_TYPE_USED = 0;
        private static final int VIEW_TYPE_GOT = 1;

        @Override
        public PointLogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The spent layout is the default, so a view type that matches neither case still gets
            // a valid view.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_bought_item_used, parent, false);
            switch (viewType) {
                case VIEW_TYPE_USED:
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.recyclerview_bought_item_used, parent, false);
                    break;
                case VIEW_TYPE_GOT:
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.recyclerview_bought_item_got, parent, false);
                    break;
            }

            return new PointLogAdapter.ViewHolder(itemView);
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = VIEW_TYPE_USED;
            // Example: usedPoint 0 gives VIEW_TYPE_GOT; usedPoint 300 or -300 gives
            // VIEW_TYPE_USED.
            if (items.get(position).getUsedPoint() == 0) {
                return VIEW_TYPE_GOT;
            }
            return viewType;
        }

        @Override
        public void onBindViewHolder(PointLogAdapter.ViewHolder holder, int position) {
            final BoughtItemListResponse.Item item = items.get(position);
            // The pattern puts month/day on one line and the Japanese day-of-week in parentheses
            // below it, using the app-wide time zone.
            final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd\n(E)", Locale.JAPAN);
            sdf.setTimeZone(FastNailApplication.TIME_ZONE);
            // The timestamp is multiplied by 1000 because Date takes milliseconds, which makes the
            // value a count of seconds.
            String json_date = sdf.format(new Date(item.getCreated() * 1000l));
            holder.txtDate.setText(json_date);
            holder.txtTotalPoint.setText(item.getRemainingPoints() + "");
            if (getItemViewType(position) == VIEW_TYPE_USED) {
                holder.txtDescription.setText(item.getPointItemName());
                // The sign is forced to minus whatever the stored sign, so 300 and -300 both
                // display as "-300".
                holder.txtChangedPoint.setText("-" + Math.abs(item.getUsedPoint()));
                if (item.getShopName() != null) {
                    holder.txtShopName.setText(getString(R.string.label_bought_item_shop_name, item.getShopName()));
                } else {
                    // Rows are recycled, so the shop name is cleared explicitly to stop text from
                    // an earlier row showing through.
                    holder.txtShopName.setText("");
                }
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows without a link token ignore taps; otherwise a BuyItemResponse is
                        // built whose URL is the token, and it is passed along with the item
                        // itself.
                        if (!TextUtils.isEmpty(item.getLinkToken())) {
                            Intent intent = new Intent(getParent(), BuyItemFinishActivity.class);
                            BuyItemResponse response = new BuyItemResponse();
                            BuyItemResponse.Data data = new BuyItemResponse.Data();
                            data.setUrl(item.getLinkToken());
                            response.setData(data);
                            intent.putExtra("BuyItemResponse", response);
                            intent.putExtra("BoughtItemListResponse_Item", item);
                            // The cast requires this activity to be hosted by a
                            // FastNailGroupActivity; removing any existing instance first keeps
                            // only one BuyItemFinishActivity in the group.
                            FastNailGroupActivity parentActivity = (FastNailGroupActivity) getParent();
                            parentActivity.removeActivty("BuyItemFinishActivity");
                            parentActivity.push("BuyItemFinishActivity", intent);
                        }
                    }
                });
            } else {
                holder.txtDescription.setText(item.getPointGetName());
                holder.txtChangedPoint.setText("" + Math.abs(item.getGotPoint()));
                // The listener is cleared because a recycled view may still hold the click handler
                // from a spent row.
                holder.rootView.setOnClickListener(null);
                // Earned rows also show when those points expire, formatted as a full Japanese
                // year-month-day date from a timestamp in seconds.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日", Locale.JAPAN);
                formatter.setTimeZone(FastNailApplication.TIME_ZONE);
                String exprireDateStr = formatter.format(new Date(item.getExpireDate() * 1000l));
                holder.txtDateExpire.setText(getString(R.string.label_expire_date, exprireDateStr));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView txtDescription;
            private final TextView txtDate;
            private final TextView txtTotalPoint;
            private final TextView txtChangedPoint;
            private final View divider;
            private final View rootView;
            /**
             * These two views are bound only for one row type each: shop name for spent rows,
             * expiry date for earned rows.
             */
            private TextView txtDateExpire;
            private TextView txtShopName;

            public ViewHolder(View itemView) {
                super(itemView);
                rootView = itemView.findViewById(R.id.rootView);
                txtDescription = (TextView) itemView.findViewById(R.id.txtDesc);
                txtDate = (TextView) itemView.findViewById(R.id.txtDate);
                txtTotalPoint = (TextView) itemView.findViewById(R.id.txtTotalPoint);
                txtChangedPoint = (TextView) itemView.findViewById(R.id.txtChangedPoint);
                txtDateExpire = (TextView) itemView.findViewById(R.id.txt_expire_date);
                txtShopName = (TextView) itemView.findViewById(R.id.txt_shop_name);
                divider = itemView.findViewById(R.id.divider);
            }
        }

    }

    /**
     * Opens the contact screen inside the same parent group, first removing any existing
     * ContactActivity.
     */
    public void contactClick(View view) {
        Intent intent = new Intent(getParent(), ContactActivity.class);
        FastNailGroupActivity parentActivity = (FastNailGroupActivity) getParent();
        parentActivity.removeActivty("ContactActivity");
        parentActivity.push("ContactActivity", intent);
    }

    private void getPointExpire() {

        final FastNailCallback callback = new FastNailCallback<PointExpireResponse>(this.getParent()) {

            @Override
            public void success(PointExpireResponse pointExpireResponse, Response response) {
                super.success(pointExpireResponse, response);

                long point = pointExpireResponse.getBody().getPointExpire();
                txtPointExpire.setText(getString(R.string.label_point, point));

                // The next-expiry block is shown only when the server returns one and is hidden
                // otherwise, so it never keeps stale values.
                if (pointExpireResponse.getBody().getPointNextExpire() != null) {
                    long nextPoint = pointExpireResponse.getBody().getPointNextExpire().getPoint();
                    txtPointNextExpire.setText(getString(R.string.label_point, nextPoint));


                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN);
                    sdf.setTimeZone(FastNailApplication.TIME_ZONE);
                    // The expiry time is in seconds and is converted to milliseconds for Date.
                    String json_date = sdf.format(new Date(pointExpireResponse.getBody().getPointNextExpire().getExpireDate() * 1000l));

                    txtDateExprire.setText(json_date);
                    findViewById(R.id.ll_next_expire).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_next_expire).setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Toast.makeText(getApplicationContext(),getString(R.string.title_error_common),Toast.LENGTH_SHORT).show();
            }
        };

        getFastNailApplication().getFastNailService().getPointExpire(callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
        getPointExpire();
    }
}
