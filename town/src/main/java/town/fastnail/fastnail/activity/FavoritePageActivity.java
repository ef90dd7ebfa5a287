/*
 * Favorites screen that lists favorite nail designs from the server in pages of ten, sorted by
 * photo code, creation date or price. onCreate fires loadData for page 1. Scrolling to the last
 * row calls loadMore, which appends pages until page times limit reaches the server total.
 * Pull-to-refresh and deletes call refresh to reload page 1. All three requests share the queries
 * map, page counter and loading flag, and listGeneration lets a sort change in showClick discard
 * loadMore replies from the old sort. An order_next extra narrows rows by getHfSection.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.repro.android.Repro;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.favorite.Favorite;
import town.fastnail.fastnail.favorite.FavoriteDeleteResult;
import town.fastnail.fastnail.favorite.FavoritePage;
import town.fastnail.fastnail.favorite.FavoritePageResult;

/**
 * The fastNailApplication field used for every API call here is inherited, since this class does
 * not declare it.
 */
public class FavoritePageActivity extends FastNailActivity {

    private static final String TAG = "FavoritePage";

    private RecyclerView recyclerView;

    private FavoriteAdapter favoriteAdapter;

    /**
     * Backing list for FavoriteAdapter. loadData and refresh clear and refill it, and loadMore
     * appends to it.
     */
    private ArrayList<FavoritePage> favoriteList;

    /**
     * Request parameters shared by loadData, loadMore and refresh. Each call overwrites only page,
     * so the limit and sort last set by loadData carry over to later loadMore and refresh
     * requests, as do the colour and design flags set in onCreate.
     */
    private HashMap<String, String> queries;

    /**
     * The three sort labels. showClick colours the chosen one with color_button_ok and the other
     * two with color_button_cancel.
     */
    private TextView txtOrderByPrice;
    private TextView txtOrderById;
    private TextView txtOrderByTime;

    private TextView txtEmpty;

    /**
     * Price direction for the price sort. Only a second tap on the price label while price sort is
     * active flips it.
     */
    private boolean isPriceAsc = true;

    /**
     * Spinner shown while a loadData request is pending and hidden on its success or failure. It
     * is null-checked before each use.
     */
    private View progress;

    private boolean isLoading = false;

    /**
     * Kept as a field so the scroll listener can read the item count, child count and first
     * visible position.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Refreshed from the layout manager on every scroll event.
     */
    int visibleItemCount, loadedItemCount;
    /**
     * Server-reported total from the latest loadData or refresh success. It starts at 0, so the
     * scroll listener cannot call loadMore before the first page arrives.
     */
    private int totalItemCount;

    private BookingConfirmActivity bookingConfirmActivity = null;

    /**
     * Static slot read once in onCreate, which copies it into bookingConfirmActivity and then
     * nulls it. A value placed here therefore reaches only the next instance created.
     */
    public static BookingConfirmActivity _bookingConfirmActivity = null;

    private SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Current sort, one of ORDER_BY_TIME (1), ORDER_BY_CREATED (2) or ORDER_BY_PRICE (3). loadData
     * turns it into the sort query value.
     */
    public int ORDER_TYPE = 1;

    public int ORDER_BY_TIME = 1, ORDER_BY_CREATED = 2, ORDER_BY_PRICE = 3;

    /**
     * Non-null only when a booking screen was handed over. The row click uses it to decide whether
     * to forward order data to the detail screen.
     */
    public BookingConfirmActivity getBookingConfirmActivity() {
        return bookingConfirmActivity;
    }

    public void setBookingConfirmActivity(BookingConfirmActivity _bookingConfirmActivity) {
        this.bookingConfirmActivity = _bookingConfirmActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_page);

        setBookingConfirmActivity(_bookingConfirmActivity);
        _bookingConfirmActivity = null;

        favoriteList = new ArrayList<FavoritePage>();
        favoriteAdapter = new FavoriteAdapter();

        queries = new HashMap<>();

        // Both flags go out with every favorites request, because all requests reuse this map.
        queries.put("get_nail_colors","1");
        queries.put("get_nail_designs","1");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        txtOrderByTime = (TextView)findViewById(R.id.txt_order_by_time);
        txtOrderById = (TextView)findViewById(R.id.txt_order_by_id);
        txtOrderByPrice = (TextView)findViewById(R.id.txt_order_by_price);
        txtEmpty = (TextView)findViewById(R.id.txt_empty);

        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(favoriteAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Number of rows currently held by the adapter, which is favoriteList's size.
                loadedItemCount = mLayoutManager.getItemCount();
                visibleItemCount = mLayoutManager.getChildCount();
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of the loaded items is visible
                if(!loading){
                    // totalItemCount is the server total from the last first-page load or refresh,
                    // so paging stops once that many rows are requested.
                    if (page * limit < totalItemCount) {
                        // True once the last loaded row is laid out. For example, with 10 rows
                        // loaded, 6 children laid out and the first visible at position 4, 6 + 4
                        // >= 10 triggers loadMore.
                        if (visibleItemCount + firstVisibleItem >= loadedItemCount) {
                            loadMore();
                        }
                    }
                }

            }
        });

        progress = findViewById(R.id.progress);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1 with the current sort. refresh stops this spinner on both success
                // and failure.
                refresh();
            }
        });
        // First page, with page 1 and the default time sort.
        loadData();
    }
    /**
     * Guards against overlapping page requests; set by loadMore and refresh and cleared on their
     * success and on a loadMore failure.
     */
    private boolean loading = false;
    /**
     * Page size sent as the limit query. Together with page it decides when paging stops: with a
     * total of 25, pages 2 and 3 load (10 < 25, 20 < 25) but page 4 does not (30 >= 25).
     */
    private int limit = 10;
    /**
     * One-based page counter. loadMore advances it, refresh and showClick reset it to 1, and
     * loadData sends whatever value it holds.
     */
    private int page = 1;
    /**
     * Incremented on each sort change. A loadMore callback that captured an older value ignores
     * its reply, so rows from a previous sort are never appended to the new list.
     */
    private int listGeneration = 0;

    private void loadMore() {

        Log.d(TAG, "Load more!");

        // Keeps the scroll listener from issuing another loadMore while this one is pending.
        loading = true;

        // Page is advanced before the call and rolled back on failure, which also clears loading.
        page++;
        queries.put("page", String.valueOf(page));
        // Snapshots of page and generation that let the callbacks check whether the list still
        // matches this request.
        final int requestedPage = page;
        final int generation = listGeneration;

        fastNailApplication.getFastNailService().getFavorite(queries, new FastNailCallback<FavoritePageResult>(getParent()) {
            @Override
            public void success(FavoritePageResult favoriteResult, Response response) {
                super.success(favoriteResult, response);
                // A sort change since the call started makes this page stale. The reply is
                // dropped, and loading was already cleared by showClick.
                if (generation != listGeneration) return;

                // With an order_next extra only rows of the matching getHfSection value are
                // appended, so fewer than limit rows can arrive per page.
                if(getIntent().getExtras() != null && getIntent().hasExtra("order_next")) {
                    addFavoritePageToListForHandAndFootOrder(favoriteResult);
                }else {
                    favoriteList.addAll(favoriteResult.getFavoritePageBody().getFavoritePageList());
                }

                // Walks the whole list, not just the new page, and records each id in the local
                // favorite store when Favorite.isFavorite reports it absent.
                for (int i = 0; i < favoriteList.size(); i++) {
                    if (!Favorite.isFavorite(FavoritePageActivity.this, String.valueOf(favoriteList.get(i).getId()))) {
                        Favorite.addFavoriteToDataBase(FavoritePageActivity.this, String.valueOf(favoriteList.get(i).getId()));
                    }
                }

                favoriteAdapter.notifyDataSetChanged();

                loading = false;
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "failure");
                // Rolls back only when no sort change or newer page has replaced this request. For
                // example, after showClick resets page to 1, decrementing here would leave page at
                // 0.
                if (generation == listGeneration && page == requestedPage) {
                    page--;
                    loading = false;
                }
                super.failure(error);
            }
        });
    }

    /**
     * Filters a result page against the order_next extra. A value of 1 keeps rows whose
     * getHfSection is 1, a value of 2 keeps section 2, and any other value adds nothing. Every
     * caller checks hasExtra first, so the default of 1 is never used.
     */
    private void addFavoritePageToListForHandAndFootOrder(FavoritePageResult favoriteResult){
        if(getIntent().getIntExtra("order_next",1) == 1){

            for(FavoritePage _favoritePage : favoriteResult.getFavoritePageBody().getFavoritePageList()){
                if(_favoritePage.getHfSection() == 1){
                    favoriteList.add(_favoritePage);
                }
            }
        }
        else if(getIntent().getIntExtra("order_next",1) == 2){

            for(FavoritePage _favoritePage : favoriteResult.getFavoritePageBody().getFavoritePageList()){
                if(_favoritePage.getHfSection() == 2){
                    favoriteList.add(_favoritePage);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles taps on the three sort labels. It updates ORDER_TYPE and the label colours, logs a
     * Repro event, then restarts the list from page 1 under the new sort.
     */
    public void showClick(View v){
        String repro_title = "";
        String repro_action = "";

        // The event title is chosen from the sort in effect before this tap, since ORDER_TYPE
        // changes only inside the switch below.
        if(ORDER_TYPE == ORDER_BY_TIME){
            repro_title = getString(R.string.repro_title_favorite);
        }else {
            repro_title = getString(R.string.repro_title_history_favorite);
        }

        switch (v.getId()){
            case R.id.txt_order_by_time :
                repro_action = getString(R.string.repro_action_change_index_click);
                ORDER_TYPE = ORDER_BY_TIME;
                txtOrderByTime.setTextColor(getResources().getColor(R.color.color_button_ok));
                txtOrderById.setTextColor(getResources().getColor(R.color.color_button_cancel));
                txtOrderByPrice.setTextColor(getResources().getColor(R.color.color_button_cancel));
                break;

            case R.id.txt_order_by_id :
                repro_action = getString(R.string.repro_action_view_nail_detail_click);
                ORDER_TYPE = ORDER_BY_CREATED;
                txtOrderByTime.setTextColor(getResources().getColor(R.color.color_button_cancel));
                txtOrderByPrice.setTextColor(getResources().getColor(R.color.color_button_cancel));
                txtOrderById.setTextColor(getResources().getColor(R.color.color_button_ok));
                break;

            case R.id.txt_order_by_price :

                repro_action = getString(R.string.repro_action_view_nail_detail_click);

                txtOrderById.setTextColor(getResources().getColor(R.color.color_button_cancel));
                txtOrderByTime.setTextColor(getResources().getColor(R.color.color_button_cancel));
                txtOrderByPrice.setTextColor(getResources().getColor(R.color.color_button_ok));

                // Coming from another sort keeps the last direction. For example, time to price
                // with isPriceAsc true requests price-asc, and a second tap on price switches to
                // price-desc and relabels the label.
                if (ORDER_TYPE == ORDER_BY_PRICE) {
                    if (isPriceAsc) {
                        txtOrderByPrice.setText(R.string.title_favorite_show_price_desc);
                        isPriceAsc = false;
                    }
                    else {
                        txtOrderByPrice.setText(R.string.title_favorite_show_price_asc);
                        isPriceAsc = true;
                    }
                }
                ORDER_TYPE = ORDER_BY_PRICE;
                break;
        }
        // A view id outside the three cases leaves the action empty and ORDER_TYPE unchanged, yet
        // the list still reloads below.
        Repro.track(repro_title+" "+repro_action);
        // Emptied and redrawn at once so the old sort's rows disappear before the new first page
        // arrives.
        favoriteList.clear();
        favoriteAdapter.notifyDataSetChanged();

        // This resets loading, the flag the scroll listener checks, and drops pages of the old sort.
        listGeneration++;
        loading = false;
        page = 1;
        loadData();
    }

    /**
     * Requests the current page using limit and a sort string derived from ORDER_TYPE, then
     * replaces favoriteList with the result. Callers set page beforehand; it is 1 from both
     * onCreate and showClick.
     */
    public void loadData(){

        if (progress != null)
            progress.setVisibility(View.VISIBLE);
        queries.put("limit", String.valueOf(limit));
        queries.put("page", String.valueOf(page));

        // An ORDER_TYPE outside 1 to 3 matches no branch, leaving whatever sort value is already
        // in queries.
        if(ORDER_TYPE == ORDER_BY_TIME){
            queries.put("sort", "photo_cd-asc");
        }else if(ORDER_TYPE == ORDER_BY_CREATED){
            queries.put("sort", "created-desc");
        }
        else if(ORDER_TYPE == ORDER_BY_PRICE){
            if(isPriceAsc){ //昇順
                queries.put("sort", "price-asc");
            }
            else{
                queries.put("sort", "price-desc");
            }
        }

        fastNailApplication.getFastNailService().getFavorite(queries, new FastNailCallback<FavoritePageResult>(getParent()) {
            @Override
            public void success(FavoritePageResult favoriteResult, Response response) {
                super.success(favoriteResult, response);


                // Replaces the list rather than appending to it. Unlike loadMore, this callback
                // has no listGeneration check.
                favoriteList.clear();
                if(getIntent().getExtras() != null && getIntent().hasExtra("order_next")) {
                    addFavoritePageToListForHandAndFootOrder(favoriteResult);
                }else {
                    favoriteList.addAll(favoriteResult.getFavoritePageBody().getFavoritePageList());
                }


                for (int i = 0; i < favoriteList.size(); i++) {
                    if (!Favorite.isFavorite(FavoritePageActivity.this, String.valueOf(favoriteList.get(i).getId()))) {
                        Favorite.addFavoriteToDataBase(FavoritePageActivity.this, String.valueOf(favoriteList.get(i).getId()));
                    }
                }
                // Taken from the server body, not from favoriteList.size(), so it counts rows
                // before any getHfSection filtering. It drives both paging and the empty label.
                totalItemCount = favoriteResult.getFavoritePageBody().getTotal();

                favoriteAdapter.notifyDataSetChanged();
                if (progress != null)
                    progress.setVisibility(View.GONE);

                // The empty label follows this total, so with an order_next filter the list can be
                // empty while the label stays hidden.
                if(totalItemCount == 0)
                    txtEmpty.setVisibility(View.VISIBLE);
                else
                    txtEmpty.setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "failure");
                if (progress != null)
                    progress.setVisibility(View.GONE);
                super.failure(error);
            }
        });
    }

    /**
     * Binds favoriteList rows to favorite_page_item views. Tapping a row opens its nail detail
     * inside the parent group, and the delete button removes the favorite through the API and
     * reloads.
     */
    class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder>{

        @Override
        public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.favorite_page_item,parent,false);
            return new FavoriteViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final FavoriteViewHolder holder, final int position) {

            final FavoritePage favoritePage = favoriteList.get(position);

            holder.txtPhotoCd.setText(String.valueOf(favoritePage.getPhotoCd()));

            // Format price
            String price = new DecimalFormat("#,###").format(favoritePage.getPrice());
            // Second figure is price plus tax. For example, a price of 5000 with tax 500 gives
            // "5,000" and "5,500" for the string's two placeholders.
            String priceTax = new DecimalFormat("#,###").format(favoritePage.getPrice() + favoritePage.getTaxPrice());

            String txtPrice = getString(R.string.title_favorite_nail_price, price, priceTax);

            holder.txtPrice.setText(txtPrice);

            holder.layoutFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getApplicationContext(), NailDetailActivity.class);
                    i.putExtra("FavoritePage", favoritePage);
                    // Assumes the host is a FastNailGroupActivity. The detail screen is pushed
                    // into that group rather than started on its own.
                    FastNailGroupActivity parentActivity = (FastNailGroupActivity) getParent();

                    // In a booking flow, both NailDetailActivity and EditServiceActivity get a
                    // static reference back to this screen. When this screen was opened with a
                    // NailDetailResult, that result and the nailOrderItem extra are forwarded.
                    if(getBookingConfirmActivity() != null) {
                        NailDetailActivity._favoritePageActivity = FavoritePageActivity.this;
                        EditServiceActivity._favoritePageActivity = FavoritePageActivity.this;
                        if (getIntent().getSerializableExtra("NailDetailResult") != null) {
                            i.putExtra("NailDetailResultFromFavoritePage", getIntent().getSerializableExtra("NailDetailResult"));
                            i.putExtra("nailOrderItem", getIntent().getExtras().getSerializable("nailOrderItem"));
                        }
                    }

                    parentActivity.removeActivty("NailDetailActivity");
                    parentActivity.push("NailDetailActivity", i);
                }
            });

            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = String.valueOf(favoritePage.getId());

                    // Deletes on the server and reloads page 1 through refresh when getSuccess()
                    // is 0 or more. The local favorite store is not changed here.
                    fastNailApplication.getFastNailService().deleteFavorite(id, new FastNailCallback<FavoriteDeleteResult>(getParent()) {
                        @Override
                        public void success(FavoriteDeleteResult result, Response response) {
                            super.success(result, response);
                            if(result.getBody().getSuccess() >= 0){
                                refresh();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            super.failure(error);
                        }
                    });
                }
            });

            // Shown only for non-null, non-empty text and hidden otherwise. Setting visibility in
            // every branch also resets recycled holders; the design row below follows the same
            // rule.
            if(favoritePage.getNailColors()!= null ){
                if(favoritePage.getNailColors().length()>0) {
                    holder.txtColor.setText(favoritePage.getNailColors());
                    holder.layoutColor.setVisibility(View.VISIBLE);
                }
                else
                    holder.layoutColor.setVisibility(View.GONE);
            }else{
                holder.layoutColor.setVisibility(View.GONE);
            }

            if(favoritePage.getNailDesigns()!= null ){
                if(favoritePage.getNailDesigns().length()>0) {
                    holder.txtDesign.setText(favoritePage.getNailDesigns());
                    holder.layoutDesign.setVisibility(View.VISIBLE);
                }
                else
                    holder.layoutDesign.setVisibility(View.GONE);
            }else{
                holder.layoutDesign.setVisibility(View.GONE);
            }



            // Only a non-empty URL is loaded, with NetworkPolicy.NO_CACHE so Picasso skips its
            // disk cache. The row spinner is hidden whether the load succeeds or fails.
            if (!TextUtils.isEmpty(favoritePage.getImageUrl())) {

                Picasso.with(getApplicationContext()).load(favoritePage.getImageUrl())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(holder.image, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        holder.loading.setVisibility(View.GONE);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return favoriteList.size();
        }

        /**
         * Looks up each child view once per inflated row, so binding does not repeat findViewById.
         */
        public class FavoriteViewHolder extends RecyclerView.ViewHolder{
            ImageView image;
            ProgressBar loading;
            TextView txtPhotoCd;
            TextView txtColor;
            TextView txtDesign;
            TextView txtPrice;

            LinearLayout layoutDesign;
            LinearLayout layoutColor;
            LinearLayout layoutFavorite;

            View btnDelete;

            FavoriteViewHolder(View itemView) {
                super(itemView);
                image = (ImageView)itemView.findViewById(R.id.image);
                loading = (ProgressBar)itemView.findViewById(R.id.loading);
                txtPhotoCd = (TextView)itemView.findViewById(R.id.txtPhotoCd);
                txtDesign = (TextView)itemView.findViewById(R.id.txtDesign);
                txtColor = (TextView)itemView.findViewById(R.id.txtColor);
                txtPrice = (TextView)itemView.findViewById(R.id.txtPrice);

                layoutDesign = (LinearLayout)itemView.findViewById(R.id.layoutDesign);
                layoutColor = (LinearLayout)itemView.findViewById(R.id.layoutColor);
                layoutFavorite = (LinearLayout)itemView.findViewById(R.id.layoutFavorite);
                btnDelete = itemView.findViewById(R.id.btnDelete);
            }
        }
    }

    /**
     * Reloads page 1 with the sort and limit already in queries, then replaces the list and total.
     * It is used by pull-to-refresh and after a successful delete. Setting loading keeps the
     * scroll listener from calling loadMore while the request is pending.
     */
    private void refresh(){
        Log.d(TAG, "refresh!");
        loading = true;
        page = 1;
        queries.put("page", String.valueOf(page));
        fastNailApplication.getFastNailService().getFavorite(queries, new FastNailCallback<FavoritePageResult>(getParent()) {
            @Override
            public void success(FavoritePageResult favoriteResult, Response response) {
                super.success(favoriteResult, response);

                favoriteList.clear();

                if(getIntent().getExtras() != null && getIntent().hasExtra("order_next")) {
                    addFavoritePageToListForHandAndFootOrder(favoriteResult);
                }else {
                    favoriteList.addAll(favoriteResult.getFavoritePageBody().getFavoritePageList());
                }
                // Refreshes the total that paging and the empty label depend on.
                totalItemCount = favoriteResult.getFavoritePageBody().getTotal();
                favoriteAdapter.notifyDataSetChanged();
                // Stopped on both success and failure so the pull-to-refresh spinner never stays
                // up.
                swipeRefreshLayout.setRefreshing(false);
                loading = false;

                if(totalItemCount == 0)
                    txtEmpty.setVisibility(View.VISIBLE);
                else
                    txtEmpty.setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "failure");
                swipeRefreshLayout.setRefreshing(false);
                super.failure(error);
            }
        });
    }
}
