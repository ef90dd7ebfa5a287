/*
 * Shows a paged, tab-filtered list of the user's booking orders and sends taps to the booking
 * confirmation screen. onCreate wires the tabs, the list and a scroll listener, opens one order at
 * once when an "order_id" extra is passed, and starts loadOrderList; onResume and changeTabHeader
 * call loadOrderList again, and the scroll listener calls loadMore for later pages. Both loaders
 * share queryOrderList, the page counter, the isLoading flag and the orderListRequest token, and
 * write server rows into the adapter's single list. The adapter picks one of three row layouts
 * from each item's type and binds dates, prices, images and the cancel, edit and call actions.
 */
package town.fastnail.fastnail.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.repro.android.Repro;

import java.text.DecimalFormat;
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
import town.fastnail.fastnail.booking.BookingOrderDetailResult;
import town.fastnail.fastnail.model.CancelOrderRequest;
import town.fastnail.fastnail.model.UserModel;
import town.fastnail.fastnail.mypage.NailItem;
import town.fastnail.fastnail.mypage.Order;
import town.fastnail.fastnail.mypage.OrderItem;

public class OrderHistoryActivity extends FastNailActivity {
    private static final String TAG = "MyPageActivity";
    private TextView tabAll, tabUpcoming, tabPast;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the view id of the selected tab. The loaders switch on it to set the filter keys, and
     * it starts on the All tab to match the highlight set in onCreate.
     */
    private int currentTab = R.id.order_history_tab_all;
    private MyPageAdapter myPageAdapter;
    /**
     * Server-reported total for the current query, written by every accepted answer. The scroll
     * listener stops paging once the adapter holds at least this many rows, and while it is 0
     * before the first answer, scrolling requests nothing.
     */
    private int totalItemCount;
    /**
     * True while a list request is out. It keeps the scroll listener from starting another page,
     * and either loader clears it on success or failure. An answer dropped as stale leaves the
     * newer request to clear it.
     */
    private boolean isLoading = false;
    /**
     * Page size, put into queryOrderList as "limit" once in onCreate and sent unchanged with every
     * page request.
     */
    public final int LIMIT = 10;
    /**
     * Number of the last page loaded. loadOrderList resets it to 1 and only a successful loadMore
     * raises it, so a page that failed is requested again on the next scroll.
     */
    private int currentPage = 1;
    /** Counts first-page reloads, so an answer to a request sent before the latest reload is dropped. */
    private int orderListRequest;
    /**
     * Request parameters shared by both loaders. Each call overwrites "page" and "sort" and adds
     * or removes "upcoming" and "past", so a filter from a previously selected tab never carries
     * over.
     */
    public HashMap<String, String> queryOrderList = new HashMap<>();
    private boolean loading = false;
    /**
     * Refers to this activity; the row click listeners reach the activity through this field.
     */
    private Activity activity = this;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        queryOrderList.put("limit", String.valueOf(LIMIT));

        tabAll = (TextView) findViewById(R.id.order_history_tab_all);
        // The All tab starts with the selected colour, rgb(255, 146, 146), because currentTab
        // starts on it; changeTabHeader moves the highlight later.
        tabAll.setTextColor(Color.rgb(255, 146, 146));
        tabUpcoming = (TextView) findViewById(R.id.order_history_tab_up_coming);
        tabPast = (TextView) findViewById(R.id.order_history_tab_past);

        myPageAdapter = new MyPageAdapter();
        mLayoutManager = new LinearLayoutManager(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(myPageAdapter);

        // Requests the next page when the last loaded row comes into view. Example: server total
        // 25, 10 rows loaded, first visible position 3 and 7 rows visible. Then 3 + 7 = 10 reaches
        // the 10 loaded rows, and 10 is under 25, so loadMore asks for page 2.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                // Skips while any list request is out, so repeated scroll events during one fetch
                // don't request the same page twice.
                if (isLoading) return;

                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();


                // The local totalItemCount is the adapter's row count and the outer field is the
                // server total; once every row is loaded, nothing more is requested.
                if (totalItemCount >= OrderHistoryActivity.this.totalItemCount) {
                    return;
                }

                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore();
                }
            }
        });

        // An "order_id" extra opens that order's confirmation screen right away. The order's
        // detail is fetched first to learn whether it has nails.
        if (getIntent().getExtras() != null) {
            final String orderId = getIntent().getExtras().getString("order_id");

            if (!TextUtils.isEmpty(orderId)) {
                // The get_* flags are sent as "1" along with the order id; of the reply, only the
                // nail list is read here.
                HashMap<String, String> query = new HashMap<>();
                query.put("id", orderId);
                query.put("get_nail", "1");
                query.put("get_nailist", "1");
                query.put("get_shop", "1");
                query.put("get_service", "1");
                fastNailApplication.getFastNailService().getOrderDetail(query, new FastNailCallback<BookingOrderDetailResult>(getParent()) {
                    @Override
                    public void success(BookingOrderDetailResult result, Response response) {
                        super.success(result, response);
                        // If the detail holds one or more nails, the order opens with
                        // state_no_nail false; if its nail list is empty, it opens with
                        // state_no_nail true.
                        if (result.getBookingOrderDetail().getBookingOrderNailList().size() > 0) {
                            editOrder(orderId, false);
                        } else {
                            editOrder(orderId, true);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                    }
                });
            }
        }

        // Loads the first page for the current tab whether or not an order was opened above.
        loadOrderList();
    }

    /**
     * Fetches the page after currentPage for the current tab and appends its rows. It does not
     * bump orderListRequest, so it counts as part of the latest reload; if a reload starts while
     * it is out, its answer is dropped instead of being appended to the new list.
     */
    private void loadMore() {
        isLoading = true;

        queryOrderList.put("page", String.valueOf(currentPage + 1));
        // Token checked in success; the anonymous callback can only read a final or effectively
        // final local.
        final int request = orderListRequest;

        // Sets the filter keys for the selected tab. All sends neither "upcoming" nor "past",
        // Upcoming sends "upcoming"=1 and Past sends "past"=1, and every tab sorts by
        // "reservation_date-desc". loadOrderList has the same switch, so a change to one belongs
        // in both.
        switch (currentTab) {
            case R.id.order_history_tab_all:
                queryOrderList.put("sort", "reservation_date-desc");
                queryOrderList.remove("upcoming");
                queryOrderList.remove("past");
                break;
            case R.id.order_history_tab_up_coming:
                queryOrderList.put("upcoming", "1");
                queryOrderList.remove("past");
                queryOrderList.put("sort", "reservation_date-desc");
                break;
            case R.id.order_history_tab_past:
                queryOrderList.remove("upcoming");
                queryOrderList.put("past", "1");
                queryOrderList.put("sort", "reservation_date-desc");
                break;
        }

        fastNailApplication.getFastNailService().getOrderlist(queryOrderList, new FastNailCallback<Order>(this) {
            @Override
            public void success(Order s, Response response) {
                super.success(s, response);
                if (request != orderListRequest) {
                    return;
                }
                // Refreshes the total from each page, so the scroll listener's stop point follows
                // the server if orders were added or removed in between.
                totalItemCount = s.getBodyOrder().getTotal();

                // A null item list adds no rows, but the adapter is still notified and the page
                // counter still advances.
                if (s.getBodyOrder().getOrderItemList() != null) {
                    for (int i = 0; i < s.getBodyOrder().getOrderItemList().size(); i++) {

                        myPageAdapter.getOrderItems().add(s.getBodyOrder().getOrderItemList().get(i));
                    }
                }

                myPageAdapter.notifyDataSetChanged();

                // currentPage advances only here, after the rows are added, so the next scroll
                // asks for the following page.
                currentPage++;
                isLoading = false;
            }

            @Override
            public void failure(RetrofitError error) {
                // The flag is cleared so a later scroll can retry; currentPage was not advanced,
                // so the retry asks for the same page.
                isLoading = false;
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }


    /**
     * Reloads page 1 for the current tab and replaces the adapter's rows with the answer.
     * Incrementing orderListRequest marks every earlier list request as stale, so only the newest
     * reload and the pages that follow it can change the list. This lets onCreate, onResume and
     * tab switches all call it without mixing their answers.
     */
    public void loadOrderList() {
        isLoading = true;

        // Resetting currentPage means the next loadMore asks for page 2 again, whatever tab was
        // showing before.
        currentPage = 1;
        final int request = ++orderListRequest;

        queryOrderList.put("page", String.valueOf(currentPage));

        switch (currentTab) {
            case R.id.order_history_tab_all:
                queryOrderList.put("sort", "reservation_date-desc");
                queryOrderList.remove("upcoming");
                queryOrderList.remove("past");
                break;
            case R.id.order_history_tab_up_coming:
                queryOrderList.put("upcoming", "1");
                queryOrderList.remove("past");
                queryOrderList.put("sort", "reservation_date-desc");
                break;
            case R.id.order_history_tab_past:
                queryOrderList.remove("upcoming");
                queryOrderList.put("past", "1");
                queryOrderList.put("sort", "reservation_date-desc");
                break;
        }

        fastNailApplication.getFastNailService().getOrderlist(queryOrderList, new FastNailCallback<Order>(this) {
            @Override
            public void success(Order s, Response response) {
                super.success(s, response);
                // Drops the answer when a newer reload has started since this request was sent, so
                // a slow reply for an old tab can't replace the new tab's rows.
                if (request != orderListRequest) {
                    return;
                }
                totalItemCount = s.getBodyOrder().getTotal();
                // Rows are cleared only when an answer is accepted, so on failure this method
                // leaves the previous rows on screen.
                myPageAdapter.getOrderItems().clear();
                if (s.getBodyOrder() != null && s.getBodyOrder().getOrderItemList() != null) {

                    for (int i = 0; i < s.getBodyOrder().getOrderItemList().size(); i++) {
                        myPageAdapter.getOrderItems().add(s.getBodyOrder().getOrderItemList().get(i));
                    }
                }
                myPageAdapter.notifyDataSetChanged();
                isLoading = false;
            }

            @Override
            public void failure(RetrofitError error) {
                isLoading = false;
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
    }

    /**
     * Opens the confirmation screen for one order known only by its id. It builds a new OrderItem
     * that carries just that id and passes state_no_nail on to the next screen. Integer.parseInt
     * throws NumberFormatException for a non-numeric id. Inside a group activity the screen is
     * pushed onto the group; otherwise it is started as a normal activity.
     */
    public void editOrder(String orderId, boolean state_no_nail) {
        OrderItem orderItem = new OrderItem();
        orderItem.setOrderId(Integer.parseInt(orderId));
        // Nothing opens unless getIsCancel() on the newly built item returns 0.
        if (orderItem.getIsCancel() == 0) {

            // getParent() returns the hosting activity when this screen runs inside a group. A
            // null result means the screen runs on its own, so this activity is used instead.
            Activity mActivity = getParent();

            if (mActivity == null) {
                mActivity = OrderHistoryActivity.this;
            }

            Intent intent = new Intent(mActivity, BookingConfirmActivity.class);
            intent.putExtra("OrderItem", orderItem);
            if (state_no_nail) {
                intent.putExtra("state_no_nail", true);
            } else {
                if (state_no_nail)
                    intent.putExtra("state_no_nail", true);
            }

            FastNailGroupActivity activity = null;
            if (mActivity instanceof FastNailGroupActivity) {
                activity = (FastNailGroupActivity) mActivity;
            }

            // The group is asked to remove its "BookingConfirmActivity" entry before a new one is
            // pushed under the same key with this order's intent.
            if (activity != null) {
                activity.removeActivty("BookingConfirmActivity");
                activity.push("BookingConfirmActivity", intent);
            } else {
                mActivity.startActivity(intent);
            }
        }
    }

    /**
     * Handles a back button in the layout by popping this screen from its group. The cast on
     * getParent() requires this screen to be hosted in a FastNailGroupActivity.
     */
    public void back(View view) {
        ((FastNailGroupActivity) getParent()).pop();
    }

    /**
     * If the extras carry isOrderHistory true, the grandparent UserTabActivity is finished; this
     * needs the group and tab parents stacked in that order. Otherwise, or with no extras, the
     * task moves to the background and this activity finishes.
     */
    public void back() {
        if(getIntent().getExtras() != null) {
            if(getIntent().getExtras().getBoolean("isOrderHistory")) {
                ((UserTabActivity)((FastNailGroupActivity) getParent()).getParent()).finish();
            } else {
                moveTaskToBack(false);
                finish();
            }
        } else {
            moveTaskToBack(false);
            finish();
        }
    }

    /**
     * Handles a tap on any of the three tabs; the tapped view's id becomes currentTab. The tracked
     * event joins the label of the tab being left with the action of the tab chosen. For example,
     * leaving All for Past sends R.string.repro_title_all_history, a space, then
     * R.string.repro_action_oder_history_click.
     */
    public void changeTabHeader(View view) {
        String repro = "";
        String action = "";
        // The label is read before currentTab changes, because it names the tab being left.
        switch (currentTab) {
            case R.id.order_history_tab_all:
                repro = getString(R.string.repro_title_all_history);
                break;
            case R.id.order_history_tab_past:
                repro = getString(R.string.repro_title_oder_history);
                break;
            case R.id.order_history_tab_up_coming:
                repro = getString(R.string.repro_title_booking_oder);
                break;
        }
        currentTab = view.getId();
        // The chosen tab gets rgb(255, 146, 146) and the other two get rgb(179, 179, 179). A view
        // id outside these three leaves action empty and the colours unchanged, but currentTab
        // still takes that id.
        switch (currentTab) {
            case R.id.order_history_tab_all:
                action = getString(R.string.repro_action_all_history_click);
                tabAll.setTextColor(Color.rgb(255, 146, 146));
                tabUpcoming.setTextColor(Color.rgb(179, 179, 179));
                tabPast.setTextColor(Color.rgb(179, 179, 179));
                break;
            case R.id.order_history_tab_up_coming:
                action = getString(R.string.repro_action_booking_room_click);
                tabAll.setTextColor(Color.rgb(179, 179, 179));
                tabUpcoming.setTextColor(Color.rgb(255, 146, 146));
                tabPast.setTextColor(Color.rgb(179, 179, 179));
                break;
            case R.id.order_history_tab_past:
                action = getString(R.string.repro_action_oder_history_click);
                tabAll.setTextColor(Color.rgb(179, 179, 179));
                tabUpcoming.setTextColor(Color.rgb(179, 179, 179));
                tabPast.setTextColor(Color.rgb(255, 146, 146));
                break;
        }
        Repro.track(repro + " " + action);
        // Clearing before the reload empties the list at once, so the old tab's rows are not shown
        // under the new tab while the request is out.
        myPageAdapter.getOrderItems().clear();
        myPageAdapter.notifyDataSetChanged();
        loadOrderList();
    }

    public void onResume() {
        super.onResume();
        // Reloads on every resume, which also covers the first start. onCreate also calls
        // loadOrderList, so two first-page requests are sent at startup, and only the second's
        // answer is shown.
        loadOrderList();

    }

    /**
     * Holds the order rows for every tab in one list and renders each row with one of three holder
     * types. Both loaders write directly into the list returned by getOrderItems, and every writer
     * in this class calls notifyDataSetChanged afterwards.
     */
    class MyPageAdapter extends RecyclerView.Adapter {
        private ArrayList<OrderItem> orderItems = new ArrayList<>();

        public ArrayList<OrderItem> getOrderItems() {
            return orderItems;
        }

        public int getItemCount() {
            return orderItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            return getOrderItems().get(position).getType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 builds OrderNewsHolder, type 2 OrderPaidHolder and type 3
            // OrderCanceledHolder, each from its own layout. Any other type returns null.
            switch (viewType) {
                case 1:
                    View order_in_progress_view = getLayoutInflater().inflate(R.layout.view_order_news, parent, false);
                    return new OrderNewsHolder(order_in_progress_view);
                case 2:
                    View order_paid_view = getLayoutInflater().inflate(R.layout.view_order_paid, parent, false);
                    return new OrderPaidHolder(order_paid_view);
                case 3:
                    View order_canceled_view = getLayoutInflater().inflate(R.layout.view_order_canceled, parent, false);
                    return new OrderCanceledHolder(order_canceled_view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The casts hold because onCreateViewHolder chose the holder from the same type. Java
            // resolves overloads by the declared type, so each cast picks the matching bind method
            // at compile time.
            switch (getItemViewType(position)) {
                case 1:
                    onBindViewHolder((OrderNewsHolder) holder, position);
                    break;
                case 2:
                    onBindViewHolder((OrderPaidHolder) holder, position);
                    break;
                case 3:
                    onBindViewHolder((OrderCanceledHolder) holder, position);
                    break;
            }
        }

        /**
         * Binds a row of type 1. On top of the nail details shared with the other row types, it
         * sets up the cancel and edit buttons and opens the confirmation screen when the row is
         * tapped.
         */
        public void onBindViewHolder(OrderNewsHolder holder, int position) {
            final OrderItem orderItem = getOrderItems().get(position);
            // A row with a start date hides both cancel and edit, and a row without one shows
            // both. Both branches set visibility because a recycled holder keeps whatever the last
            // bound row left.
            if (orderItem.getStartDate() != null) {
                holder.btnCancel.setVisibility(View.GONE);
                holder.btnEdit.setVisibility(View.GONE);
            } else {
                holder.btnCancel.setVisibility(View.VISIBLE);
                holder.btnEdit.setVisibility(View.VISIBLE);
            }

            holder.itemView.setClickable(true);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity field is this activity, so this is its parent. As elsewhere, it
                    // falls back to this activity when the screen runs outside a group.
                    Activity mActivity = ((FastNailActivity) activity).getParent();

                    if (mActivity == null) {
                        mActivity = OrderHistoryActivity.this.activity;
                    }

                    Intent intent = new Intent(mActivity, BookingConfirmActivity.class);
                    intent.putExtra("OrderItem", orderItem);
                    // A null nail list counts as no nail, as in the display branch below.
                    intent.putExtra("state_no_nail", orderItem.getNailItemList() == null || orderItem.getNailItemList().size() == 0);

                    FastNailGroupActivity activity = null;
                    if (mActivity instanceof FastNailGroupActivity) {
                        activity = (FastNailGroupActivity) mActivity;
                    }

                    if (activity != null) {
                        activity.removeActivty("BookingConfirmActivity");
                        activity.push("BookingConfirmActivity", intent);
                    } else {
                        mActivity.startActivity(intent);
                    }
                }
            });

            // The second nail block and the two no-nail markers are hidden first, and the branches
            // below show only what this row needs. Without this, a recycled holder would keep
            // another row's extras.
            holder.viewNailDetailItem2.setVisibility(View.GONE);
            holder.noNailAbove.setVisibility(View.GONE);
            holder.noNailBelow.setVisibility(View.GONE);
            if (orderItem.getNailItemList() != null && orderItem.getNailItemList().size() > 0) {
                holder.nailDetail.setVisibility(View.VISIBLE);
                holder.noNail.setVisibility(View.GONE);
                // The formatter is built on each bind from a string resource pattern, with
                // Locale.JAPAN and the app's TIME_ZONE, so the shown time does not depend on the
                // device's zone.
                SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.order_date_time_format), Locale.JAPAN);
                sdf.setTimeZone(FastNailApplication.TIME_ZONE);
                // The reservation date is in seconds. Multiplying by 1000L makes the product a
                // long in milliseconds, so it cannot wrap as an int product could.
                Date reservationDate = new Date(orderItem.getReservationDate() * 1000L);
                holder.shopName.setText(sdf.format(reservationDate) + "\n" + orderItem.getShopName());
                holder.shopName.setVisibility(View.VISIBLE);

                // With two nails, the list order is kept if the first entry's hf section is 1;
                // otherwise the entries are swapped, so index 1 fills the first detail block. With
                // a single nail, nailItem2 stays null, and it is only read when the list has more
                // than one entry.
                NailItem nailItem1 = orderItem.getNailItemList().get(0);
                NailItem nailItem2 = null;
                if (orderItem.getNailItemList().size() > 1) {
                    if (nailItem1.getHfSection() == 1) {
                        nailItem2 = orderItem.getNailItemList().get(1);
                    } else {
                        nailItem2 = orderItem.getNailItemList().get(0);
                        nailItem1 = orderItem.getNailItemList().get(1);
                    }
                }

                holder.txtPhotoCd.setText(getString(R.string.title_photo_cd, nailItem1.getPhotoCd()));
                holder.txtDesign.setText(getString(R.string.title_design, nailItem1.getDesign()));
                holder.txtColor.setText(getString(R.string.title_color, nailItem1.getColor()));
                // The shown pre-tax price is the nail's price, plus 1000 when the shop is plus or
                // loco, the coupon type is 0 or 2 and the photo code is above 0. Example: a
                // qualifying price of 5000 becomes 6000 before tax, and getPriceTax gives 6600,
                // shown as "6,000" and "6,600". The total price read here is replaced by
                // getPriceTax before it is used.
                int finalPriceBeforeTax = nailItem1.getPrice();
                int finalPriceWithTax = nailItem1.getTotalPrice();
                // This first-nail test accepts coupon type 0 or 2. The second nail here, and both
                // nails in the other two row types, accept only type 0.
                if ((orderItem.getShopIsPlus() == 1 || orderItem.getShopIsLoco() == 1) && (nailItem1.getCouponType() == 0 || nailItem1.getCouponType() == 2) && nailItem1.getPhotoCd() > 0) {
                    finalPriceBeforeTax += 1000;
                }

                finalPriceWithTax = getPriceTax(finalPriceBeforeTax);

                // "#,###" groups thousands, so 12000 prints as "12,000"; a new formatter is
                // created on each bind.
                String priceBeforeBax = new DecimalFormat("#,###").format(finalPriceBeforeTax);
                String priceWithBax = new DecimalFormat("#,###").format(finalPriceWithTax);

                holder.txtPrice.setText(getString(R.string.title_favorite_nail_price, priceBeforeBax, priceWithBax));
                holder.progressBar.setVisibility(View.VISIBLE);
                // NO_CACHE makes Picasso skip its disk cache lookup and load over the network. The
                // spinner is shown before the load and hidden on both success and error, so a
                // broken image URL still clears it.
                Picasso.with(getApplicationContext()).load(nailItem1.getImageUrl())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(holder.image, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder.progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                holder.progressBar.setVisibility(View.GONE);
                            }
                        });
                // When the order's hf section is 3 and it has one nail, a no-nail marker fills the
                // missing half: noNailBelow if the nail's section is 1, noNailAbove otherwise.
                // With two nails, the second detail block is shown instead.
                if (orderItem.getHfSection() == 3) {
                    if (orderItem.getNailItemList().size() == 1) {
                        if (nailItem1.getHfSection() == 1) {
                            holder.noNailBelow.setVisibility(View.VISIBLE);
                        } else {
                            holder.noNailAbove.setVisibility(View.VISIBLE);
                        }
                    }
                    if (orderItem.getNailItemList().size() > 1) {
                        holder.viewNailDetailItem2.setVisibility(View.VISIBLE);
                        holder.txtPhotoCd2.setText(getString(R.string.title_photo_cd, nailItem2.getPhotoCd()));
                        holder.txtDesign2.setText(getString(R.string.title_design, nailItem2.getDesign()));
                        holder.txtColor2.setText(getString(R.string.title_color, nailItem2.getColor()));
                        // The second nail's price gets the same 1000 surcharge and tax, but only
                        // for coupon type 0.
                        finalPriceBeforeTax = nailItem2.getPrice();
                        finalPriceWithTax = nailItem2.getTotalPrice();
                        if ((orderItem.getShopIsPlus() == 1 || orderItem.getShopIsLoco() == 1) && nailItem2.getCouponType() == 0 && nailItem2.getPhotoCd() > 0) {
                            finalPriceBeforeTax += 1000;
                        }

                        finalPriceWithTax = getPriceTax(finalPriceBeforeTax);

                        priceBeforeBax = new DecimalFormat("#,###").format(finalPriceBeforeTax);
                        priceWithBax = new DecimalFormat("#,###").format(finalPriceWithTax);

                        holder.txtPrice2.setText(getString(R.string.title_favorite_nail_price, priceBeforeBax, priceWithBax));
                        holder.progressBar2.setVisibility(View.VISIBLE);
                        Picasso.with(getApplicationContext()).load(nailItem2.getImageUrl())
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(holder.image2, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        holder.progressBar2.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError() {
                                        holder.progressBar2.setVisibility(View.GONE);
                                    }
                                });
                    }
                }
            } else {
                // Rows without nails use the no-nail layout and a separate date pattern, and write
                // into shopNameNoNail. shopName is hidden so a recycled holder doesn't show an old
                // shop line.
                holder.noNail.setVisibility(View.VISIBLE);
                holder.nailDetail.setVisibility(View.GONE);
                SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.order_date_time_format_no_nail), Locale.JAPAN);
                sdf.setTimeZone(FastNailApplication.TIME_ZONE);
                Date reservationDate = new Date(orderItem.getReservationDate() * 1000L);
                holder.shopNameNoNail.setText(sdf.format(reservationDate) + "\n" + orderItem.getShopName());
                holder.shopName.setVisibility(View.GONE);
            }


            // Cancel shows one of two popups, chosen by comparedate on the reservation time in
            // milliseconds. When comparedate returns false, a confirmation popup sends the cancel
            // request; when it returns true, a popup offers to call the shop.
            holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialogs are built on the parent activity when there is one, and on this
                    // activity otherwise.
                    Activity mActivity = getParent();

                    if (mActivity == null) {
                        mActivity = OrderHistoryActivity.this;
                    }

                    if (!comparedate(orderItem.getReservationDate() * 1000L)) {
                        final Dialog dialog = new Dialog(mActivity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);

                        View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_cancel, null);

                        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Sends the cancel for this order with "cancel" set to "1". The
                                // dialog is dismissed right after the request is queued, without
                                // waiting for the answer.
                                HashMap<String, String> query = new HashMap<>();
                                query.put("id", String.valueOf(orderItem.getOrderId()));
                                query.put("cancel", "1");
                                fastNailApplication.getFastNailService().cancelOrder(query,
                                        new FastNailCallback<CancelOrderRequest>(getParent()) {
                                            @Override
                                            public void success(CancelOrderRequest response, Response response1) {
                                                super.success(response, response1);
                                                Repro.track(getString(R.string.repro_title_oder_history) + " " + getString(R.string.repro_action_cancel_oder_click));

                                                // The item is marked cancelled in place and the list
                                                // is redrawn, with no reload from the server.
                                                orderItem.setIsCancel(1);
                                                notifyDataSetChanged();
                                                // The stored user's point is replaced by the
                                                // returned point only when the reply's update-point
                                                // value is 0. The user is saved either way, then the
                                                // Update_User_Point broadcast is sent and
                                                // updatePoint() is called.
                                                UserModel userModelUpdate = fastNailApplication.getUserPrefs().getUser();
                                                if (response.getBody().getUpdatePoint() == 0) {
                                                    userModelUpdate.setPoint(response.getBody().getPoint());
                                                }
                                                fastNailApplication.getUserPrefs().updateUser(userModelUpdate);
                                                sendBroadcast(new Intent("town.fastnail.fastnail.activity.Update_User_Point"));
                                                updatePoint();
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                error.printStackTrace();
                                                super.failure(error);
                                            }
                                        });


                                dialog.dismiss();
                            }
                        });
                        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setContentView(view);
                        dialog.show();
                    } else {
                        //Show call shop
                        final Dialog dialog = new Dialog(mActivity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);

                        View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_phone_call, null);

                        // The call popup shows the shop's name and phone number from the order
                        // item.
                        TextView shopName = (TextView) view.findViewById(R.id.txt_shop_name);
                        TextView shopPhone = (TextView) view.findViewById(R.id.txt_shop_phone_number);
                        shopName.setVisibility(View.VISIBLE);
                        shopPhone.setVisibility(View.VISIBLE);

                        shopName.setText(orderItem.getShopName());
                        shopPhone.setText(orderItem.getShopPhone());

                        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Hyphens and spaces are stripped before the tel: URI is
                                    // built, so "12-34 56" becomes "tel:123456". A null phone
                                    // gives a bare "tel:".
                                    String phone = "";
                                    if (orderItem.getShopPhone() != null) {
                                        phone = orderItem.getShopPhone().replace("-", "");
                                        phone = phone.replace(" ", "");
                                    }
                                    // ACTION_CALL places the call directly and needs CALL_PHONE.
                                    // Without that permission the click simply returns, the popup
                                    // stays open, and no permission request is made here.
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + phone));
                                    if (ActivityCompat.checkSelfPermission(OrderHistoryActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    startActivity(intent);
                                    dialog.dismiss();
                                } catch (ActivityNotFoundException activityException) {
                                    Log.e("Calling a Phone Number", "Call failed", activityException);
                                }
                            }
                        });
                        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setContentView(view);
                        dialog.show();
                    }
                }
            });

            // Edit opens the same confirmation screen as a tap on the row, with state_no_nail true
            // when the nail list is null or empty.
            holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity mActivity = ((FastNailActivity) activity).getParent();

                    if (mActivity == null) {
                        mActivity = OrderHistoryActivity.this.activity;
                    }

                    Intent intent = new Intent(mActivity, BookingConfirmActivity.class);
                    intent.putExtra("OrderItem", orderItem);
                    intent.putExtra("state_no_nail", orderItem.getNailItemList() == null || orderItem.getNailItemList().size() == 0);

                    FastNailGroupActivity activity = null;
                    if (mActivity instanceof FastNailGroupActivity) {
                        activity = (FastNailGroupActivity) mActivity;
                    }

                    if (activity != null) {
                        activity.removeActivty("BookingConfirmActivity");
                        activity.push("BookingConfirmActivity", intent);
                    } else {
                        mActivity.startActivity(intent);
                    }

                }
            });


        }

        /**
         * Binds a row of type 2. It follows the nail and price display of type 1, but loads images
         * with Picasso's default caching and offers a call button instead of cancel and edit.
         */
        public void onBindViewHolder(OrderPaidHolder holder, int position) {
            final OrderItem orderItem = getOrderItems().get(position);

            holder.itemView.setClickable(true);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity mActivity = getParent();

                    if (mActivity == null) {
                        mActivity = OrderHistoryActivity.this;
                    }

                    Intent intent = new Intent(mActivity, BookingConfirmActivity.class);
                    intent.putExtra("OrderItem", orderItem);
                    // Row taps pass state_no_nail the same way in all three row types; only
                    // cancelled rows add state_is_canceled.
                    intent.putExtra("state_no_nail", orderItem.getNailItemList() == null || orderItem.getNailItemList().size() == 0);

                    FastNailGroupActivity activity = null;
                    if (mActivity instanceof FastNailGroupActivity) {
                        activity = (FastNailGroupActivity) mActivity;
                    }

                    if (activity != null) {
                        activity.removeActivty("BookingConfirmActivity");
                        activity.push("BookingConfirmActivity", intent);
                    } else {
                        mActivity.startActivity(intent);
                    }
                }
            });

            holder.viewNailDetailItem2.setVisibility(View.GONE);
            holder.noNailAbove.setVisibility(View.GONE);
            holder.noNailBelow.setVisibility(View.GONE);
            if (orderItem.getNailItemList() != null && orderItem.getNailItemList().size() > 0) {
                holder.nailDetail.setVisibility(View.VISIBLE);
                holder.noNail.setVisibility(View.GONE);
                SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.order_date_time_format), Locale.JAPAN);
                sdf.setTimeZone(FastNailApplication.TIME_ZONE);
                Date reservationDate = new Date(orderItem.getReservationDate() * 1000L);
                holder.shopName.setText(sdf.format(reservationDate) + "\n" + orderItem.getShopName());
                holder.shopName.setVisibility(View.VISIBLE);

                NailItem nailItem1 = orderItem.getNailItemList().get(0);
                NailItem nailItem2 = null;
                if (orderItem.getNailItemList().size() > 1) {
                    if (nailItem1.getHfSection() == 1) {
                        nailItem2 = orderItem.getNailItemList().get(1);
                    } else {
                        nailItem1 = orderItem.getNailItemList().get(1);
                        nailItem2 = orderItem.getNailItemList().get(0);
                    }
                }

                holder.txtPhotoCd.setText(getString(R.string.title_photo_cd, nailItem1.getPhotoCd()));
                holder.txtDesign.setText(getString(R.string.title_design, nailItem1.getDesign()));
                holder.txtColor.setText(getString(R.string.title_color, nailItem1.getColor()));
                int finalPriceBeforeTax = nailItem1.getPrice();
                int finalPriceWithTax = nailItem1.getTotalPrice();
                // Here only coupon type 0 qualifies for the 1000 surcharge, for both nails.
                if ((orderItem.getShopIsPlus() == 1 || orderItem.getShopIsLoco() == 1) && nailItem1.getCouponType() == 0 && nailItem1.getPhotoCd() > 0) {
                    finalPriceBeforeTax += 1000;
                }

                finalPriceWithTax = getPriceTax(finalPriceBeforeTax);

                String priceBeforeBax = new DecimalFormat("#,###").format(finalPriceBeforeTax);
                String priceWithBax = new DecimalFormat("#,###").format(finalPriceWithTax);

                holder.txtPrice.setText(getString(R.string.title_favorite_nail_price, priceBeforeBax, priceWithBax));
                holder.progressBar.setVisibility(View.VISIBLE);
                Picasso.with(getApplicationContext()).load(nailItem1.getImageUrl())
                        .into(holder.image, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder.progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                holder.progressBar.setVisibility(View.GONE);
                            }
                        });
                if (orderItem.getHfSection() == 3) {
                    if (orderItem.getNailItemList().size() == 1) {
                        if (nailItem1.getHfSection() == 1) {
                            holder.noNailBelow.setVisibility(View.VISIBLE);
                        } else {
                            holder.noNailAbove.setVisibility(View.VISIBLE);
                        }
                    }
                    if (orderItem.getNailItemList().size() > 1) {
                        holder.viewNailDetailItem2.setVisibility(View.VISIBLE);
                        holder.txtPhotoCd2.setText(getString(R.string.title_photo_cd, nailItem2.getPhotoCd()));
                        holder.txtDesign2.setText(getString(R.string.title_design, nailItem2.getDesign()));
                        holder.txtColor2.setText(getString(R.string.title_color, nailItem2.getColor()));
                        finalPriceBeforeTax = nailItem2.getPrice();
                        finalPriceWithTax = nailItem2.getTotalPrice();
                        if ((orderItem.getShopIsPlus() == 1 || orderItem.getShopIsLoco() == 1) && nailItem2.getCouponType() == 0 && nailItem2.getPhotoCd() > 0) {
                            finalPriceBeforeTax += 1000;
                        }

                        finalPriceWithTax = getPriceTax(finalPriceBeforeTax);

                        priceBeforeBax = new DecimalFormat("#,###").format(finalPriceBeforeTax);
                        priceWithBax = new DecimalFormat("#,###").format(finalPriceWithTax);

                        holder.txtPrice2.setText(getString(R.string.title_favorite_nail_price, priceBeforeBax, priceWithBax));
                        holder.progressBar2.setVisibility(View.VISIBLE);
                        Picasso.with(getApplicationContext()).load(nailItem2.getImageUrl())
                                .into(holder.image2, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        holder.progressBar2.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError() {
                                        holder.progressBar2.setVisibility(View.GONE);
                                    }
                                });
                    }
                }
            } else {
                holder.noNail.setVisibility(View.VISIBLE);
                holder.nailDetail.setVisibility(View.GONE);
                SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.order_date_time_format_no_nail), Locale.JAPAN);
                sdf.setTimeZone(FastNailApplication.TIME_ZONE);
                Date reservationDate = new Date(orderItem.getReservationDate() * 1000L);
                holder.shopNameNoNail.setText(sdf.format(reservationDate) + "\n" + orderItem.getShopName());
                holder.shopName.setVisibility(View.GONE);
            }

            // The call button opens a popup titled with the app name, a tab and the shop name. The
            // popup's own call button opens the dialer with the shop number through ACTION_DIAL,
            // which needs no call permission.
            holder.btnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity mActivity = getParent();

                    if (mActivity == null) {
                        mActivity = OrderHistoryActivity.this;
                    }

                    final Dialog dialog = new Dialog(mActivity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_call);
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_call, null);
                    TextView title = ((TextView) view.findViewById(R.id.txtTitlePopup));
                    title.getPaint().setFakeBoldText(true);
                    TextView titleTextView = ((TextView) view.findViewById(R.id.txtTitleCall));
                    String content = getText(R.string.app_name) + "\t" + orderItem.getShopName();
                    titleTextView.setText(content);

                    // If the shop phone is null, the popup's call button gets no listener and only
                    // the title is useful.
                    if (orderItem.getShopPhone() != null) {
                        // p holds the chosen activity as a final local, so the inner listener can
                        // start the dialer from it.
                        final Activity p = mActivity;
                        view.findViewById(R.id.btnCall).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                String uri = "tel:" + orderItem.getShopPhone();
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                                p.startActivity(intent);
                            }
                        });
                    }

                    dialog.setContentView(view);
                    dialog.show();
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                }
            });

        }

        /**
         * Binds a row of type 3. It shows the same nail, price and image details with no action
         * buttons, and a tap opens the confirmation screen with state_is_canceled true as well as
         * state_no_nail.
         */
        public void onBindViewHolder(OrderCanceledHolder holder, int position) {
            final OrderItem orderItem = getOrderItems().get(position);
            holder.itemView.setClickable(true);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity mActivity = getParent();

                    if (mActivity == null) {
                        mActivity = OrderHistoryActivity.this;
                    }

                    Intent intent = new Intent(mActivity, BookingConfirmActivity.class);
                    intent.putExtra("OrderItem", orderItem);
                    intent.putExtra("state_no_nail", orderItem.getNailItemList() == null || orderItem.getNailItemList().size() == 0);
                    intent.putExtra("state_is_canceled", true);

                    FastNailGroupActivity activity = null;
                    if (mActivity instanceof FastNailGroupActivity) {
                        activity = (FastNailGroupActivity) mActivity;
                    }

                    if (activity != null) {
                        activity.removeActivty("BookingConfirmActivity");
                        activity.push("BookingConfirmActivity", intent);
                    } else {
                        mActivity.startActivity(intent);
                    }
                }
            });

            holder.viewNailDetailItem2.setVisibility(View.GONE);
            holder.noNailAbove.setVisibility(View.GONE);
            holder.noNailBelow.setVisibility(View.GONE);
            if (orderItem.getNailItemList() != null && orderItem.getNailItemList().size() > 0) {
                holder.nailDetail.setVisibility(View.VISIBLE);
                holder.noNail.setVisibility(View.GONE);
                SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.order_date_time_format), Locale.JAPAN);
                sdf.setTimeZone(FastNailApplication.TIME_ZONE);
                Date reservationDate = new Date(orderItem.getReservationDate() * 1000L);
                holder.shopName.setText(sdf.format(reservationDate) + "\n" + orderItem.getShopName());
                holder.shopName.setVisibility(View.VISIBLE);

                NailItem nailItem1 = orderItem.getNailItemList().get(0);
                NailItem nailItem2 = null;
                if (orderItem.getNailItemList().size() > 1) {
                    if (nailItem1.getHfSection() == 1) {
                        nailItem2 = orderItem.getNailItemList().get(1);
                    } else {
                        nailItem1 = orderItem.getNailItemList().get(1);
                        nailItem2 = orderItem.getNailItemList().get(0);
                    }
                }

                holder.txtPhotoCd.setText(getString(R.string.title_photo_cd, nailItem1.getPhotoCd()));
                holder.txtDesign.setText(getString(R.string.title_design, nailItem1.getDesign()));
                holder.txtColor.setText(getString(R.string.title_color, nailItem1.getColor()));
                int finalPriceBeforeTax = nailItem1.getPrice();
                int finalPriceWithTax = nailItem1.getTotalPrice();
                if ((orderItem.getShopIsPlus() == 1 || orderItem.getShopIsLoco() == 1) && nailItem1.getCouponType() == 0 && nailItem1.getPhotoCd() > 0) {
                    finalPriceBeforeTax += 1000;
                }

                finalPriceWithTax = getPriceTax(finalPriceBeforeTax);

                String priceBeforeBax = new DecimalFormat("#,###").format(finalPriceBeforeTax);
                String priceWithBax = new DecimalFormat("#,###").format(finalPriceWithTax);

                holder.txtPrice.setText(getString(R.string.title_favorite_nail_price, priceBeforeBax, priceWithBax));
                holder.progressBar.setVisibility(View.VISIBLE);
                // Like type 1 and unlike type 2, this row's images skip Picasso's disk cache.
                Picasso.with(getApplicationContext()).load(nailItem1.getImageUrl())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(holder.image, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder.progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                holder.progressBar.setVisibility(View.GONE);
                            }
                        });
                if (orderItem.getHfSection() == 3) {
                    if (orderItem.getNailItemList().size() == 1) {
                        if (nailItem1.getHfSection() == 1) {
                            holder.noNailBelow.setVisibility(View.VISIBLE);
                        } else {
                            holder.noNailAbove.setVisibility(View.VISIBLE);
                        }
                    }
                    if (orderItem.getNailItemList().size() > 1) {
                        holder.viewNailDetailItem2.setVisibility(View.VISIBLE);
                        holder.txtPhotoCd2.setText(getString(R.string.title_photo_cd, nailItem2.getPhotoCd()));
                        holder.txtDesign2.setText(getString(R.string.title_design, nailItem2.getDesign()));
                        holder.txtColor2.setText(getString(R.string.title_color, nailItem2.getColor()));
                        finalPriceBeforeTax = nailItem2.getPrice();
                        finalPriceWithTax = nailItem2.getTotalPrice();
                        if ((orderItem.getShopIsPlus() == 1 || orderItem.getShopIsLoco() == 1) && nailItem2.getCouponType() == 0 && nailItem2.getPhotoCd() > 0) {
                            finalPriceBeforeTax += 1000;
                        }

                        finalPriceWithTax = getPriceTax(finalPriceBeforeTax);

                        priceBeforeBax = new DecimalFormat("#,###").format(finalPriceBeforeTax);
                        priceWithBax = new DecimalFormat("#,###").format(finalPriceWithTax);

                        holder.txtPrice2.setText(getString(R.string.title_favorite_nail_price, priceBeforeBax, priceWithBax));
                        holder.progressBar2.setVisibility(View.VISIBLE);
                        Picasso.with(getApplicationContext()).load(nailItem2.getImageUrl())
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(holder.image2, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        holder.progressBar2.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError() {
                                        holder.progressBar2.setVisibility(View.GONE);
                                    }
                                });
                    }
                }
            } else {
                holder.noNail.setVisibility(View.VISIBLE);
                holder.nailDetail.setVisibility(View.GONE);
                SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.order_date_time_format_no_nail), Locale.JAPAN);
                sdf.setTimeZone(FastNailApplication.TIME_ZONE);
                Date reservationDate = new Date(orderItem.getReservationDate() * 1000L);
                holder.shopNameNoNail.setText(sdf.format(reservationDate) + "\n" + orderItem.getShopName());
                holder.shopName.setVisibility(View.GONE);
            }

        }

        /**
         * Example: 1234 becomes 1357.4 as a double and 1357 after the cast, while 6000 becomes
         * exactly 6600. Callers pass the pre-tax price after any surcharge.
         */
        private int getPriceTax(int finalPriceBeforeTax) {
            double priceBeforeTax = finalPriceBeforeTax;

            // Adds 10% tax and truncates to an int
            return (int) (priceBeforeTax + 0.1 * priceBeforeTax);
        }

        /**
         * Row holder for type 1, with views for two nail blocks, the no-nail layout and markers,
         * and the cancel and edit buttons.
         */
        public class OrderNewsHolder extends RecyclerView.ViewHolder {
            ImageView image, image2;
            ProgressBar progressBar, progressBar2;
            TextView shopName, shopNameNoNail, txtPhotoCd, txtDesign, txtColor, txtPrice, txtPhotoCd2, txtDesign2, txtColor2, txtPrice2;
            Button btnCancel, btnEdit;
            View nailDetail, noNail, viewNailDetailItem2, noNailAbove, noNailBelow;

            /**
             * Every view is looked up once here, so binding doesn't repeat findViewById. A view
             * missing from the layout is null here and fails when the bind code reaches it.
             */
            OrderNewsHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.photo);
                progressBar = (ProgressBar) itemView.findViewById(R.id.loading);
                shopName = (TextView) itemView.findViewById(R.id.txtShopName);
                shopNameNoNail = (TextView) itemView.findViewById(R.id.txtShopNameNoNail);
                txtPhotoCd = (TextView) itemView.findViewById(R.id.txtPhotoCd);
                txtDesign = (TextView) itemView.findViewById(R.id.txtTitleDesign);
                txtColor = (TextView) itemView.findViewById(R.id.txtTitleColor);
                txtPrice = (TextView) itemView.findViewById(R.id.txtPrice);
                image2 = (ImageView) itemView.findViewById(R.id.photo2);
                progressBar2 = (ProgressBar) itemView.findViewById(R.id.loading2);
                txtPhotoCd2 = (TextView) itemView.findViewById(R.id.txtPhotoCd2);
                txtDesign2 = (TextView) itemView.findViewById(R.id.txtTitleDesign2);
                txtColor2 = (TextView) itemView.findViewById(R.id.txtTitleColor2);
                txtPrice2 = (TextView) itemView.findViewById(R.id.txtPrice2);
                btnCancel = (Button) itemView.findViewById(R.id.btnCancel);
                btnEdit = (Button) itemView.findViewById(R.id.btnEdit);
                nailDetail = itemView.findViewById(R.id.layoutNailDetail);
                noNail = itemView.findViewById(R.id.layoutNoNail);
                viewNailDetailItem2 = itemView.findViewById(R.id.layoutNailDetailItem2);
                noNailAbove = itemView.findViewById(R.id.layoutNoNailAbove);
                noNailBelow = itemView.findViewById(R.id.layoutNoNailBelow);
            }
        }

        /**
         * Row holder for type 3, with the same views as type 1 but no buttons.
         */
        public class OrderCanceledHolder extends RecyclerView.ViewHolder {
            ImageView image, image2;
            ProgressBar progressBar, progressBar2;
            TextView shopName, shopNameNoNail, txtPhotoCd, txtDesign, txtColor, txtPrice, txtPhotoCd2, txtDesign2, txtColor2, txtPrice2;
            View nailDetail, noNail, viewNailDetailItem2, noNailAbove, noNailBelow;

            OrderCanceledHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.photo);
                progressBar = (ProgressBar) itemView.findViewById(R.id.loading);
                shopName = (TextView) itemView.findViewById(R.id.txtShopName);
                shopNameNoNail = (TextView) itemView.findViewById(R.id.txtShopNameNoNail);
                txtPhotoCd = (TextView) itemView.findViewById(R.id.txtPhotoCd);
                txtDesign = (TextView) itemView.findViewById(R.id.txtTitleDesign);
                txtColor = (TextView) itemView.findViewById(R.id.txtTitleColor);
                txtPrice = (TextView) itemView.findViewById(R.id.txtPrice);
                image2 = (ImageView) itemView.findViewById(R.id.photo2);
                progressBar2 = (ProgressBar) itemView.findViewById(R.id.loading2);
                txtPhotoCd2 = (TextView) itemView.findViewById(R.id.txtPhotoCd2);
                txtDesign2 = (TextView) itemView.findViewById(R.id.txtTitleDesign2);
                txtColor2 = (TextView) itemView.findViewById(R.id.txtTitleColor2);
                txtPrice2 = (TextView) itemView.findViewById(R.id.txtPrice2);
                nailDetail = itemView.findViewById(R.id.layoutNailDetail);
                noNail = itemView.findViewById(R.id.layoutNoNail);
                viewNailDetailItem2 = itemView.findViewById(R.id.layoutNailDetailItem2);
                noNailAbove = itemView.findViewById(R.id.layoutNoNailAbove);
                noNailBelow = itemView.findViewById(R.id.layoutNoNailBelow);
            }
        }

        /**
         * Row holder for type 2, with the same views as type 1 and one call button in place of
         * cancel and edit.
         */
        public class OrderPaidHolder extends RecyclerView.ViewHolder {
            ImageView image, image2;
            ProgressBar progressBar, progressBar2;
            TextView shopName, shopNameNoNail, txtPhotoCd, txtDesign, txtColor, txtPrice, txtPhotoCd2, txtDesign2, txtColor2, txtPrice2;
            View nailDetail, noNail, viewNailDetailItem2, noNailAbove, noNailBelow;
            Button btnCall;

            OrderPaidHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.photo);
                progressBar = (ProgressBar) itemView.findViewById(R.id.loading);
                shopName = (TextView) itemView.findViewById(R.id.txtShopName);
                shopNameNoNail = (TextView) itemView.findViewById(R.id.txtShopNameNoNail);
                txtPhotoCd = (TextView) itemView.findViewById(R.id.txtPhotoCd);
                txtDesign = (TextView) itemView.findViewById(R.id.txtTitleDesign);
                txtColor = (TextView) itemView.findViewById(R.id.txtTitleColor);
                txtPrice = (TextView) itemView.findViewById(R.id.txtPrice);
                image2 = (ImageView) itemView.findViewById(R.id.photo2);
                progressBar2 = (ProgressBar) itemView.findViewById(R.id.loading2);
                txtPhotoCd2 = (TextView) itemView.findViewById(R.id.txtPhotoCd2);
                txtDesign2 = (TextView) itemView.findViewById(R.id.txtTitleDesign2);
                txtColor2 = (TextView) itemView.findViewById(R.id.txtTitleColor2);
                txtPrice2 = (TextView) itemView.findViewById(R.id.txtPrice2);
                btnCall = (Button) itemView.findViewById(R.id.btnCall);
                nailDetail = itemView.findViewById(R.id.layoutNailDetail);
                noNail = itemView.findViewById(R.id.layoutNoNail);
                viewNailDetailItem2 = itemView.findViewById(R.id.layoutNailDetailItem2);
                noNailAbove = itemView.findViewById(R.id.layoutNoNailAbove);
                noNailBelow = itemView.findViewById(R.id.layoutNoNailBelow);
            }
        }
    }
}
