/*
 * Builds one vertical card for a beauty item, which it looks up by position in the application's
 * shared beauty list. It inflates beauty_item, fills the title, description, points, end date and
 * image, and opens MissionActivity when tapped. The constructor stores the context, padding and
 * position, fetches the item, and then calls initLayout, which calls loadData, so the item must be
 * fetched before layout starts. The touch handler and gotoBeautyDetail both pass MissionActivity
 * the same position as an extra and set its static _fastNailActivity to the hosting activity.
 */
package town.fastnail.fastnail.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEventSource;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import io.repro.android.Repro;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.activity.FastNailActivity;
import town.fastnail.fastnail.activity.HomePageActivity;
import town.fastnail.fastnail.activity.MissionActivity;

public class HomeBeautyGroupItem extends LinearLayout implements AccessibilityEventSource {

    private LayoutInflater layoutInflater = null;
    private View view = null;
    /**
     * Index into the application's beauty item list, also sent to MissionActivity as an extra, so
     * both sides must read the list in the same order.
     */
    private int position;
    private HomeBeautyItem homeBeautyItem = null;
    public boolean isRecycle = true;
    private Context context;
    /**
     * Top padding in pixels, applied by initLayout; the card gets no side or bottom padding.
     */
    private int padding;

    public HomeBeautyGroupItem(Context context, int position, int padding) {
        super(context);
        this.context = context;
        this.padding = padding;
        this.position = position;
        setLayoutInflater(LayoutInflater.from(getContext()));
        // Only a FastNailActivity host can supply the shared list; with any other context the item
        // stays null.
        if (context instanceof FastNailActivity) {
            this.homeBeautyItem = ((FastNailActivity) context).getFastNailApplication().getHomeBeautyItems().get(position);
        }
        initLayout();
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    public void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, padding, 0, 0);
        if (getLayoutInflater() != null) {
            // Inflated without a parent and then attached with addView, so this one view is the
            // card's only child.
            view = getLayoutInflater().inflate(R.layout.beauty_item, null);
            Typeface type_w6 = Typeface.createFromAsset(context.getAssets(), "fonts/hirakakupro_w6.ttf");
            Typeface type_w3 = Typeface.createFromAsset(context.getAssets(), "fonts/hirakakupro_w3.ttf");
            TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            TextView txtDesc = (TextView) view.findViewById(R.id.txtDesc);
            TextView txtPoint = (TextView) view.findViewById(R.id.txtPoint);
            TextView txtEndDate = (TextView) view.findViewById(R.id.txtEndDate);
            txtTitle.setTypeface(type_w6);
            txtPoint.setTypeface(type_w6);
            txtDesc.setTypeface(type_w3);
            txtEndDate.setTypeface(type_w3);
            txtTitle.setText(homeBeautyItem.getTitle());
            // An empty description hides the text view with GONE so it takes no space; otherwise
            // the text is shown as given.
            if (!homeBeautyItem.getDescription().equals(""))
                txtDesc.setText(homeBeautyItem.getDescription());
            else txtDesc.setVisibility(GONE);
            // A null point value hides the label; otherwise a point value of 50 reads "50 pt".
            if (homeBeautyItem.getPoint() == null)
                txtPoint.setVisibility(GONE);
            else txtPoint.setText(homeBeautyItem.getPoint() + " pt");
            // The end date is read as seconds since the epoch and multiplied by 1000 for Date, so
            // 60 becomes 60000 ms; a value of 0 or less hides the label.
            if (homeBeautyItem.getEndDate() > 0) {
                // The pattern comes from a string resource and is formatted with the Japanese
                // locale and the app-wide time zone.
                SimpleDateFormat formatDate = new SimpleDateFormat(getContext().getString(R.string.title_home_beauty_enddate), Locale.JAPAN);
                formatDate.setTimeZone(FastNailApplication.TIME_ZONE);
                txtEndDate.setText(formatDate.format(new Date(homeBeautyItem.getEndDate() * 1000)));
                txtEndDate.setVisibility(VISIBLE);
            } else {
                txtEndDate.setVisibility(GONE);
            }
            addView(view);
            loadData();
        }
    }

    private void loadData() {
        if (view != null) {
            View layoutImageGroup = view.findViewById(R.id.layoutImageGroup);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);
            if (homeBeautyItem.getImageUrl() != null && homeBeautyItem.getImageUrl().length() > 0) {
                // On API level 15 the spinner is shown explicitly and Picasso may use its cache.
                // On every other level the image bypasses the cache, and the spinner keeps its
                // inflated visibility until a callback hides it.
                if (Build.VERSION.SDK_INT != 15) {
                    Picasso.with(getContext()).load(homeBeautyItem.getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(image, new Callback() {
                                @Override
                                public void onSuccess() {
                                    loading.setVisibility(GONE);
                                }

                                @Override
                                public void onError() {
                                    loading.setVisibility(GONE);
                                }
                            }
                    );
                } else {
                    loading.setVisibility(VISIBLE);
                    Picasso.with(getContext()).load(homeBeautyItem.getImageUrl()).into(image, new Callback() {
                                @Override
                                public void onSuccess() {
                                    loading.setVisibility(GONE);
                                }

                                @Override
                                public void onError() {
                                    loading.setVisibility(GONE);
                                }
                            }
                    );
                }
            } else {
                // Without an image URL the whole image group is hidden, spinner included.
                layoutImageGroup.setVisibility(GONE);
            }
        }
    }

    /**
     * Opens the detail screen for this item without the tracking event that the touch path sends.
     */
    public void gotoBeautyDetail() {
        Intent intentMissionAct = new Intent(getContext(), MissionActivity.class);
        MissionActivity._fastNailActivity = (FastNailActivity) getContext();
        // CLEAR_TOP removes any activities above an existing MissionActivity in the task instead
        // of stacking another copy.
        intentMissionAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentMissionAct.putExtra("HOME_BEAUTY_ITEM_POSITION", this.position);
        getContext().startActivity(intentMissionAct);
    }

    /**
     * Returning true for every event consumes ACTION_DOWN, and only then does this view receive
     * the later ACTION_UP that starts MissionActivity.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_BUTTON_RELEASE:
                break;
            case MotionEvent.ACTION_UP: {
                Intent intentMissionAct = new Intent(getContext(), MissionActivity.class);
                // The tracking event is sent only when the card sits on the home page.
                if (getContext() instanceof HomePageActivity) {
                    Repro.track(getContext().getString(R.string.repro_title_home) + " " + getContext().getString(R.string.repro_action_beauty_click));
                }
                MissionActivity._fastNailActivity = (FastNailActivity) getContext();
                intentMissionAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentMissionAct.putExtra("HOME_BEAUTY_ITEM_POSITION", this.position);
                getContext().startActivity(intentMissionAct);
            }
            default:
                break;
        }
        return true;
    }

}
