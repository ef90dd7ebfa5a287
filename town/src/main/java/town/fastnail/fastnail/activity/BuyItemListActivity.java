/*
 * Shows a paged list of point items from the service, with the user's current point balance above
 * it, and opens the purchase screen for a tapped item. onCreate sets up the views, the scroll
 * listener, the swipe-to-refresh listener and the shared query map. onResume re-reads the balance
 * and calls loadData for page 1. Scrolling to the end of the loaded rows calls loadMore for the
 * next page, and a swipe calls refresh. All three share page, queries, isLoading, totalItemCount
 * and pointModels, which backs PointAdapter.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.newrelic.agent.android.instrumentation.Trace;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.model.GetPointResponse;
import town.fastnail.fastnail.model.UserModel;

public class BuyItemListActivity extends FastNailActivity {
    private static final String TAG = "Redeem";
    /**
     * Total number of items reported by the server. The scroll listener compares it with the
     * loaded row count to decide whether another page exists. Only page-1 loads set it.
     */
    private int totalItemCount = 0;
    /**
     * Set while any request is in flight so the scroll listener does not start a second loadMore.
     */
    private boolean isLoading = false;
    private UserModel userModel;
    private RecyclerView recyclerView;
    private View loading;
    private PointAdapter adapter;
    private LinearLayoutManager layoutManager;
    private TextView txtCurrentPoint;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * A single map is reused for every request. Each load method overwrites its "page" entry
     * before calling the service.
     */
    private HashMap<String, String> queries;
    /**
     * Page number, starting at 1, sent as the "page" query.
     */
    private int page = 1;
    /**
     * Page size, sent as the "limit" query.
     */
    private int limit = 10;

    /**
     * Rows shown by the adapter. loadData and refresh replace its contents, and loadMore appends
     * to it.
     */
    private ArrayList<GetPointResponse.PointModel> pointModels;
    /**
     * Scroll figures, recomputed on each onScrolled call.
     */
    int loadedItemCount;
    int visibleItemCount;
    int pastVisibleItems;

    @Override
    @Trace
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_item_list);
        userModel = getFastNailApplication().getUserPrefs().getUser();
        // PointAdapter reads pointModels only when it counts or binds rows, so the list created
        // next is in place before the adapter is attached below.
        adapter = new PointAdapter();
        pointModels = new ArrayList<>();
        txtCurrentPoint = findViewById(R.id.txtCurrentPoint);

        String currentPoint = getString(R.string.current_point, userModel.getPoint());
        txtCurrentPoint.setText(currentPoint);
        loading = findViewById(R.id.loading);
        layoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {

                // Example: 10 rows loaded, total 25, 4 rows on screen, first visible at position
                // 6. Then 4 + 6 = 10 >= 10, so loadMore runs. Once 25 rows are loaded, the total
                // check stops further loads.
                loadedItemCount = layoutManager.getItemCount();
                visibleItemCount = layoutManager.getChildCount();
                pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                if (!isLoading ) {

                    if ((loadedItemCount < totalItemCount)) {
                        if ((visibleItemCount + pastVisibleItems) >= loadedItemCount) {
                            loadMore();
                        }
                    }
                }
            }
        });

        //swipe to refresh
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The first load is not started here. onResume, which follows onCreate, calls loadData
        // with page 1 and limit 10.
        queries = new HashMap<>();
        queries.put("limit", String.valueOf(limit));
        queries.put("page", String.valueOf(page));
    }

    @Trace
    @Override
    public void onResume() {
        super.onResume();
        // The user is re-read from preferences on each resume so the balance shown follows
        // whatever is stored now.
        userModel = getFastNailApplication().getUserPrefs().getUser();
        // Checks that the balance view exists before it is updated.
        if (txtCurrentPoint != null) {
            String currentPoint = getString(R.string.current_point, userModel.getPoint());
            txtCurrentPoint.setText(currentPoint);
        }
        // Every resume reloads from page 1, so any pages loaded through scrolling are dropped.
        loadData();
    }

    /**
     * Refresh data.
     */
    private void refresh() {
        Log.d(TAG, "refresh!");
        // Blocks scroll-triggered loads until the response or error arrives.
        isLoading = true;
        page = 1;
        queries.put("page", String.valueOf(page));

        // The callback gets the hosting parent activity as its context.
        getFastNailApplication().getFastNailService().getPointList(queries, new FastNailCallback<GetPointResponse>(getParent()) {
            @Override
            public void success(GetPointResponse getPointResponse, Response response) {
                super.success(getPointResponse, response);
                // Replaces the list rather than appending, because this is a fresh page 1. The
                // server total is refreshed here too.
                totalItemCount = getPointResponse.getBody().getTotal();
                pointModels.clear();
                pointModels.addAll(getPointResponse.getBody().getPointModels());
                adapter.notifyDataSetChanged();
                // Stops the swipe spinner. The failure path below does the same.
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
            }

            @Override
            public void failure(RetrofitError error) {
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                Log.d(TAG, String.valueOf(error));
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                // Local cleanup and the toast run before the base callback's own failure handling.
                super.failure(error);
            }
        });
    }

    /**
     * Load data.
     */
    private void loadData() {
        Log.d(TAG, "loadData!");
        isLoading = true;
        // Shows the full-screen loading view, whereas refresh relies on the swipe indicator.
        loading.setVisibility(View.VISIBLE);
        page = 1;
        queries.put("page", String.valueOf(page));

        getFastNailApplication().getFastNailService().getPointList(queries, new FastNailCallback<GetPointResponse>(getParent()) {
            @Override
            public void success(GetPointResponse getPointResponse, Response response) {
                super.success(getPointResponse, response);
                totalItemCount = getPointResponse.getBody().getTotal();
                pointModels.clear();
                pointModels.addAll(getPointResponse.getBody().getPointModels());
                adapter.notifyDataSetChanged();
                loading.setVisibility(View.GONE);
                isLoading = false;
            }

            @Override
            public void failure(RetrofitError error) {
                loading.setVisibility(View.GONE);
                isLoading = false;
                Log.d(TAG, String.valueOf(error));
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

    /**
     * Load more data.
     */
    private void loadMore() {
        Log.d(TAG, "Load more!");
        isLoading = true;
        // The page is advanced before the response; a failed request steps it back, so the
        // next attempt asks for the same page again.
        page++;
        // The page this request asked for. If refresh or loadData resets page while the request is
        // pending, the failure path leaves page alone. Example: page 2 becomes 3 and the request
        // fails with page still 3, so page returns to 2 and the next scroll asks for 3 again.
        final int requestedPage = page;
        queries.put("page", String.valueOf(page));
        getFastNailApplication().getFastNailService().getPointList(queries, new FastNailCallback<GetPointResponse>(getParent()) {
            @Override
            public void success(GetPointResponse getPointResponse, Response response) {
                super.success(getPointResponse, response);
                // Appends the new page. totalItemCount keeps the value from the last page-1 load.
                pointModels.addAll(getPointResponse.getBody().getPointModels());
                adapter.notifyDataSetChanged();
                // Clearing the flag lets the next scroll to the end request the following page.
                isLoading = false;
            }

            @Override
            public void failure(RetrofitError error) {
                isLoading = false;
                if (page == requestedPage) {
                    page--;
                }
                Log.d(TAG, String.valueOf(error));
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

    /**
     * The point adatper class.
     */
    public class PointAdapter extends RecyclerView.Adapter<PointAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            // On API level 15 exactly, rows use the recyclerview_item_point2 layout. On every
            // other level they use recyclerview_item_point.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_point2, parent, false);
                return new ViewHolder(view);
            }
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_point, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // Positions map one-to-one onto pointModels.
            final GetPointResponse.PointModel item = pointModels.get(position);
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                // NO_CACHE skips reading Picasso's disk cache. Both callbacks hide the row
                // spinner, so it goes away whether the image loads or fails.
                Picasso.with(BuyItemListActivity.this).load(item.getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(holder.imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        holder.loading.setVisibility(View.GONE);
                    }
                });
            } else {
                // Clears the image left on a recycled holder when this item has no image URL.
                holder.imageView.setImageDrawable(null);
                holder.loading.setVisibility(View.GONE);
            }
            // The name and description are rendered as HTML, not plain text.
            holder.txtName.setText(Html.fromHtml(item.getName()));

            holder.txtDescription.setText(Html.fromHtml(item.getDescription()));

            holder.btnOk.setText(getString(R.string.label_point, item.getPoint()));
            // Only the last row gets the point_item_margin bottom margin. Other rows are reset to
            // 0 because holders are recycled and could still carry the margin from being last
            // earlier.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
            if (position == (getItemCount() - 1)) {
                params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.point_item_margin);
            } else {
                params.bottomMargin = 0;
            }
            // The listener is set again on every bind so it captures this position's item, not an
            // item from an earlier bind.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getParent(), BuyItemActivity.class);
                    // The tapped item is passed under the key "PointItem".
                    intent.putExtra("PointItem", item);
                    // The screen runs inside a FastNailGroupActivity. An entry named
                    // "BuyItemActivity" is removed before the new intent is pushed under that
                    // name.
                    FastNailGroupActivity parent = (FastNailGroupActivity) getParent();
                    parent.removeActivty("BuyItemActivity");
                    parent.push("BuyItemActivity", intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // This count also drives the layout manager's item count, which the scroll listener
            // compares with totalItemCount.
            return pointModels.size();
        }

        /**
         * The view holder class
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txtName;
            public TextView txtDescription;
            public ImageView imageView;
            public View loading;
            public TextView btnOk;
            public View rootView;

            /**
             * Looks up each row's child views once per holder so binding reuses them.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                imageView = itemView.findViewById(R.id.image);
                loading = itemView.findViewById(R.id.loading);
                txtName = itemView.findViewById(R.id.txtName);
                txtDescription = itemView.findViewById(R.id.txtDesc);
                btnOk = itemView.findViewById(R.id.btnOk);
            }
        }
    }
}
