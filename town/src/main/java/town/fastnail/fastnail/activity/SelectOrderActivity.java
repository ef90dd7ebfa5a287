/*
 * Booking entry screen shown inside a FastNailGroupActivity, which itself sits inside a
 * PageTabActivity. One button pushes the design gallery onto the group's stack. The other pushes
 * the booking screen for a signed-in user, and each push replaces any earlier entry of the same
 * name. A guest instead gets a popup offering to close the tabs and go to login. The grandparent
 * tab screen's notification panel is shown on each resume and hidden after either button.
 */
package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import io.repro.android.Repro;

import town.fastnail.fastnail.R;

public class SelectOrderActivity extends FastNailActivity {
    /**
     * Set only when the grandparent is a PageTabActivity. onResume and both click handlers call it
     * without a check, so this screen must be hosted that way.
     */
    private PageTabActivity mPageTabActivity = null;

    @Override
    public void onResume() {
        super.onResume();
        mPageTabActivity.showNotificationPanel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_order);
        if (getParent().getParent() instanceof PageTabActivity) {
            mPageTabActivity = ((PageTabActivity) getParent().getParent());
        }
    }


    public void orderClick(View view) {
        Repro.track(getString(R.string.repro_title_booking_online) + " " + getString(R.string.repro_action_select_design_click));
        // The old "GalleryActivity" entry is removed before the push, so the group holds at most
        // one gallery and it always starts fresh.
        Intent intent = new Intent(this.getParent(), GalleryActivity.class);
        ((FastNailGroupActivity) this.getParent()).removeActivty("GalleryActivity");
        ((FastNailGroupActivity) this.getParent()).push("GalleryActivity", intent);
        mPageTabActivity.hideNotificationPanel();
    }

    public void orderNoNailClick(View view) {
        Repro.track(getString(R.string.repro_title_booking_online) + " " + getString(R.string.repro_action_select_date_click));
        if (getFastNailApplication().isLoggedIn()) {
            Intent intent = new Intent(this.getParent(), BookingActivity.class);
            // Both extras mark a booking started without a nail design.
            intent.putExtra("type_booking_no_nail", true);
            intent.putExtra("from_booking_no_nail", true);
            ((FastNailGroupActivity) this.getParent()).removeActivty("BookingActivity");
            ((FastNailGroupActivity) this.getParent()).push("BookingActivity", intent);
        } else {
            Activity activity = getParent();
            // If there is no parent, this activity itself becomes the dialog's context.
            if (null == activity) {
                activity = SelectOrderActivity.this;
            }
            showPopup(activity);
        }
        mPageTabActivity.hideNotificationPanel();
    }

    private void showPopup(Activity act) {
        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_popup_cancel);
        final LayoutInflater Inflater = LayoutInflater.from(act);
        View popupView = Inflater.inflate(R.layout.popup_no_login, null);
        View btn = popupView.findViewById(R.id.btnOk);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OK finishes the tab screen and opens login with CLEAR_TOP only when the host
                // chain matches; otherwise OK just closes the popup, like cancel.
                if (SelectOrderActivity.this.getParent() != null && SelectOrderActivity.this.getParent() instanceof FastNailGroupActivity) {
                    FastNailGroupActivity acti = ((FastNailGroupActivity) SelectOrderActivity.this.getParent());
                    if (acti.getParent() != null && acti.getParent() instanceof PageTabActivity) {
                        ((PageTabActivity) acti.getParent()).finish();
                        Intent intentLog = new Intent(SelectOrderActivity.this.getApplicationContext(), LoginActivity.class);
                        intentLog.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intentLog);
                    }
                }
                dialog.dismiss();
            }
        });
        View btnCancel = popupView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(popupView);
        dialog.show();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Leaves 80 pixels of margin across the screen: on a 1080-pixel-wide display the popup is
        // 1000 wide, and its height wraps its content.
        int width = metrics.widthPixels - 80;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
