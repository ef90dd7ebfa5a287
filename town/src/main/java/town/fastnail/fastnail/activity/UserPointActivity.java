/*
 * Shows the user's point balance and point-expiry details. The balance comes from the user stored
 * in the application's preferences; it is read in onCreate and again in onResume, so it refreshes
 * whenever the screen returns. Expiry figures come from a getPointExpire request whose callback
 * fills three text views and shows or hides the next-expiry row. A stored user who is not a point
 * member is sent to BeautyRegisterActivity for a result right after setup. The redeem and history
 * actions push screens onto the enclosing FastNailGroupActivity.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.repro.android.Repro;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.FastNailApplication;
import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.model.PointExpireResponse;
import town.fastnail.fastnail.model.UserModel;

public class UserPointActivity extends FastNailActivity {

    /**
     * Request code passed to startActivityForResult to identify the register screen's result.
     */
    private static final int REQUEST_REGISTER = 1;
    private UserModel userModel;

    private TextView txtCurrentPoint, txtPointExpire, txtPointNextExpire, txtDateExprire;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_point);
        userModel = getFastNailApplication().getUserPrefs().getUser();
        txtCurrentPoint = (TextView) findViewById(R.id.txtCurrentPoint);

        txtPointExpire = (TextView) findViewById(R.id.txt_point_expire);
        txtPointNextExpire = (TextView) findViewById(R.id.txt_point_next_expire);
        txtDateExprire = (TextView) findViewById(R.id.txt_date_expire);

        // Shows 0 when no user is stored.
        String currentPoint = "0";
        if (userModel != null) {
            currentPoint = userModel.getPoint() + "";
        }
        txtCurrentPoint.setText(currentPoint);

        // The request runs asynchronously and its callback writes into the views looked up above,
        // so those lookups must happen first.
        getPointExpire();

        // A null user skips registration. Only a stored user who is not a point member is sent to
        // register.
        if (userModel != null && !userModel.isPointMember()) {
            Intent intent = new Intent(getApplicationContext(), BeautyRegisterActivity.class);
            startActivityForResult(intent, REQUEST_REGISTER);
        }
    }

    public void redeem(View v) {
        Repro.track(getString(R.string.repro_title_point) + " " + getString(R.string.repro_action_redeem_point_click));

        Intent intent = new Intent(getParent(), BuyItemListActivity.class);
        // getParent() must be a FastNailGroupActivity. The screen name is passed to removeActivty
        // and then used as the key for push.
        FastNailGroupActivity activity = (FastNailGroupActivity) getParent();
        activity.removeActivty("BuyItemListActivity");
        activity.push("BuyItemListActivity", intent);
    }

    public void history(View v) {
        Repro.track(getString(R.string.repro_title_point) + " " + getString(R.string.repro_action_history_point_click));

        Intent intent = new Intent(getParent(), BoughtItemHistoryActivity.class);
        FastNailGroupActivity activity = (FastNailGroupActivity) getParent();
        activity.removeActivty("BoughtItemHistoryActivity");
        activity.push("BoughtItemHistoryActivity", intent);
    }

    /**
     * Same navigation as history, but with no tracking and no View argument, so it can be called
     * from code rather than from a layout click.
     */
    public void clickHistory() {
        Intent intent = new Intent(getParent(), BoughtItemHistoryActivity.class);
        FastNailGroupActivity activity = (FastNailGroupActivity) getParent();
        activity.removeActivty("BoughtItemHistoryActivity");
        activity.push("BoughtItemHistoryActivity", intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is re-read on every resume so the balance matches the stored user, showing 0
        // when none exists.
        userModel = getFastNailApplication().getUserPrefs().getUser();
        // The guard skips the update if the view has not been looked up.
        if (txtCurrentPoint != null) {
            String currentPoint = "0";
            if (userModel != null) {
                currentPoint = userModel.getPoint() + "";
            }
            txtCurrentPoint.setText(currentPoint);
        }
    }

    private void getPointExpire() {
        getFastNailApplication().getFastNailService().getPointExpire(new FastNailCallback<PointExpireResponse>(getParent()) {
            @Override
            public void success(PointExpireResponse pointExpireResponse, Response response) {
                findViewById(R.id.loading).setVisibility(View.GONE);
                super.success(pointExpireResponse, response);
                long point = pointExpireResponse.getBody().getPointExpire();
                // Html.fromHtml applies the font tags. The label and brackets get one colour, and
                // the point count with its unit gets another colour in bold.
                String pointExp = "<font color=\"#a8a8a9\">(" + getString(R.string.label_point_expire) + "<b></font> <font color=\"#FF9393\">" + point + getString(R.string.title_point) + "</font></b><font color=\"#a8a8a9\">)</font>";
                txtPointExpire.setText(Html.fromHtml((pointExp)));

                // When there is no next expiry, the whole next-expiry row is hidden.
                if (pointExpireResponse.getBody().getPointNextExpire() != null) {


                    long nextPoint = pointExpireResponse.getBody().getPointNextExpire().getPoint();
                    // label_point is a format string filled with nextPoint.
                    String pointNextExp = getString(R.string.label_point, nextPoint);
                    txtPointNextExpire.setText(pointNextExp);

                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN);
                    formatter.setTimeZone(FastNailApplication.TIME_ZONE);
                    // expireDate is in seconds and is multiplied by 1000L to get the milliseconds
                    // Date expects; the L makes the product a long even if the value is an int.
                    // For example, 1500000000 becomes 1500000000000. It is formatted as yyyy/MM/dd
                    // in FastNailApplication.TIME_ZONE.
                    String dateExp = formatter.format(new Date(pointExpireResponse.getBody().getPointNextExpire().getExpireDate() * 1000L));
                    String dateExpString = "<font color=\"#a8a8a9\">(" + getString(R.string.label_dealine) + "<b></font> <font color=\"#FF9393\">" + dateExp + "</font></b><font color=\"#a8a8a9\">)</font>";
                    txtDateExprire.setText(Html.fromHtml(dateExpString));
                    findViewById(R.id.ll_next_expire).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_next_expire).setVisibility(View.GONE);

                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                // On failure the spinner is hidden and a generic error toast is shown; the expiry
                // views keep their layout text.
                findViewById(R.id.loading).setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
