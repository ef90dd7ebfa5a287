/*
 * Lets the user choose how many units of a point item to buy and submits the purchase. onCreate
 * reads the item passed under "PointItem", getData fetches its details by id, and blindData fills
 * the widgets and then calls initTotalPoint. add and minus change quantity and recompute
 * pointNotEnough against the stored balance, and updateTotalPoint then refreshes the labels and
 * the save button. save sends point_item_id, quantity and get_point, stores the new balance, and
 * hands the response to BuyItemFinishActivity inside the parent FastNailGroupActivity.
 */
package town.fastnail.fastnail.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.api.FastNailCallback;
import town.fastnail.fastnail.model.BuyItemResponse;
import town.fastnail.fastnail.model.GetPointResponse;
import town.fastnail.fastnail.model.PointDetailResponse;
import town.fastnail.fastnail.model.UserModel;

/**
 * Buy Item Activity.
 *
 */
public class BuyItemActivity extends FastNailActivity {

    private static final String TAG = "PointItemDetail";
    private UserModel userModel;
    private TextView txtCurrentPoint;
    private CardView btnSave;
    private TextView txtTotalPoint;
    private ImageView imageView;
    private TextView txtName;
    private TextView txtDescription;
    private TextView txtLimitQuantity;
    private TextView txtRemainQuantity;
    private TextView txtPrice;
    private View loading;
    /**
     * Starts as the item from the intent and is replaced by the fetched detail when getData
     * succeeds.
     */
    private GetPointResponse.PointModel pointModel;
    /**
     * Starts at 0, so the save button stays disabled until add has been used.
     */
    private int quantity = 0;
    /**
     * Request body for buyItem: point_item_id is set in onCreate, and quantity and get_point are
     * added on each save.
     */
    private HashMap<String, String> fields;
    /**
     * True once quantity times the item price exceeds the user's point balance; while it is true,
     * add does nothing.
     */
    private boolean pointNotEnough = false;
    private TextView txtMessage;
    private TextView txtQuantity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_item);
        userModel = getFastNailApplication().getUserPrefs().getUser();
        // The intent must carry this extra, because later lines dereference pointModel without a
        // null check.
        pointModel = (GetPointResponse.PointModel) getIntent().getSerializableExtra("PointItem");
        txtCurrentPoint = (TextView) findViewById(R.id.txtCurrentPoint);
        loading = findViewById(R.id.loading);
        imageView = (ImageView) findViewById(R.id.image);
        txtName = (TextView) findViewById(R.id.txtName);
        txtDescription = (TextView) findViewById(R.id.txtDesc);
        txtLimitQuantity = (TextView) findViewById(R.id.txtLimitQuantity);
        txtRemainQuantity = (TextView) findViewById(R.id.txtRemainQuantity);
        txtPrice = (TextView) findViewById(R.id.txtPrice);
        txtQuantity = (TextView) findViewById(R.id.txtQuantity);
        txtTotalPoint = (TextView) findViewById(R.id.txtTotalPoint);
        txtMessage = (TextView) findViewById(R.id.txtMessage);
        btnSave = (CardView) findViewById(R.id.btnSave);
        // getData is asynchronous, so the widgets are filled later in its callback, not before
        // onCreate returns.
        getData();
        fields = new HashMap<>();
        // Uses the id of the item from the intent; the fetched detail replaces pointModel later.
        fields.put("point_item_id", String.valueOf(pointModel.getId()));
    }

    /**
     * save.
     *
     * @param view view
     */
	public void save(View view) {
		Log.d(TAG,"Save");
		// put overwrites earlier values, so a repeated save sends the current quantity rather than
		// adding a second entry.
		fields.put("quantity", String.valueOf(quantity));
        fields.put("get_point", "1");
        String progressLoading = getString(R.string.loading);
        // The dialog and the callback use the parent activity as context, since this screen runs
        // inside an activity group.
        final ProgressDialog progressDialog = ProgressDialog.show(getParent() , null, progressLoading);
        getFastNailApplication().getFastNailService().buyItem(fields, new FastNailCallback<BuyItemResponse>(getParent()) {
            @Override
            public void success(BuyItemResponse buyItemResponse, Response response) {
                super.success(buyItemResponse, response);
                progressDialog.dismiss();
                // The balance returned by the server becomes the user's balance and is persisted
                // with updateUser, so onResume and later screens read the new value.
                userModel.setPoint(buyItemResponse.getData().getPoint());
                getFastNailApplication().getUserPrefs().updateUser(userModel);
                // This screen finishes before the finish screen is pushed; the parent must be a
                // FastNailGroupActivity or the cast below throws ClassCastException.
                moveTaskToBack(false);
                finish();
                FastNailGroupActivity parent = (FastNailGroupActivity) BuyItemActivity.this.getParent();
                Intent intent = new Intent(BuyItemActivity.this.getParent(), BuyItemFinishActivity.class);
                // BuyItemFinishActivity reads this extra in onCreate and encodes its URL as a QR
                // code.
                intent.putExtra("BuyItemResponse", buyItemResponse);
                parent.removeActivty("BuyItemFinishActivity");
                parent.push("BuyItemFinishActivity", intent);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the dialog is dismissed and a generic error toast is shown; quantity
                // and the stored balance stay unchanged.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common),
                        Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(txtCurrentPoint != null) {
	        // Re-reads the balance from userModel on each resume; a successful save updates that
	        // same object.
	        String text = getString(R.string.current_point,userModel.getPoint());
	        txtCurrentPoint.setText(text);
		}
	}

    /**
     * add.
     *
     * @param view view
     */
	public void add(View view) {
        // With a nonzero limit, add stops once quantity equals the remain quantity; a limit of 0
        // means no cap is applied here.
        if(pointModel.getLimitQuantity() != 0 && quantity == pointModel.getRemainQuantity()) {
            return;
        }
        // Example: price 50 and balance 120. Adds take quantity to 1 (50) and 2 (100). The third
        // makes quantity 3, and 150 > 120 sets pointNotEnough, so the labels stay at 2 and 100,
        // the message shows and save is disabled. Further adds do nothing until minus is used.
        if(!pointNotEnough) {
            quantity++;
            pointNotEnough = quantity*pointModel.getPoint() > userModel.getPoint();
            updateTotalPoint();
        }

	}

    /**
     * minus.
     *
     * @param view view
     */
	public void minus(View view) {
		 if(quantity > 0) {
             quantity--;
             // Continuing the example, minus takes quantity from 3 to 2. Since 100 is within 120,
             // pointNotEnough clears and the labels and button are refreshed.
             pointNotEnough = quantity*pointModel.getPoint() > userModel.getPoint();
             updateTotalPoint();
         }
	}

    /**
     * update total point.
     */
	private void updateTotalPoint() {
        // Labels are written only when the quantity is affordable, so after an over-budget step
        // they keep the last affordable count while quantity is one higher.
        if(!pointNotEnough) {
            txtQuantity.setText(String.valueOf(quantity));
            txtTotalPoint.setText(getString(R.string.label_point, quantity * pointModel.getPoint()));
        }
        txtMessage.setVisibility(pointNotEnough ? View.VISIBLE: View.INVISIBLE);
        // Save is enabled only for a positive, affordable quantity.
        if(pointNotEnough || quantity <= 0) {
            btnSave.setCardBackgroundColor(getResources().getColor(R.color.color_button_cancel));
            btnSave.setClickable(false);
        } else {
            btnSave.setCardBackgroundColor(getResources().getColor(R.color.app_color_500));
            btnSave.setClickable(true);
        }
    }

    /**
     * init total point.
     */
    private void initTotalPoint() {
        // Unlike updateTotalPoint, this writes the labels unconditionally; it runs after
        // blindData, when quantity is still 0.
        txtQuantity.setText(String.valueOf(quantity));
        txtTotalPoint.setText(getString(R.string.label_point, quantity*pointModel.getPoint()));
        txtMessage.setVisibility(pointNotEnough ? View.VISIBLE: View.INVISIBLE);
        if(pointNotEnough || quantity <= 0) {
            btnSave.setCardBackgroundColor(getResources().getColor(R.color.color_button_cancel));
            btnSave.setClickable(false);
        } else {
            btnSave.setCardBackgroundColor(getResources().getColor(R.color.app_color_500));
            btnSave.setClickable(true);
        }
    }

    /**
     * get data.
     */
	private void getData() {
        // A local map that hides the field; only the item id is sent for the detail lookup.
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("id", String.valueOf(pointModel.getId()));
        getFastNailApplication().getFastNailService().getPointDetail(fields, new FastNailCallback<PointDetailResponse>(getParent()) {
            @Override
            public void success(PointDetailResponse pointsDetailResponse, Response response) {
                // pointModel is replaced before blindData reads it, so the widgets show the
                // server's price, limits and quantities.
                pointModel = pointsDetailResponse.getPointModel();
                blindData();
                super.success(pointsDetailResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, String.valueOf(error));
                Toast.makeText(getApplicationContext(), getString(R.string.title_error_common),
                        Toast.LENGTH_SHORT).show();
                super.failure(error);
            }
        });
	}

    /**
     * blind data from pointModel into widget.
     */
	private void blindData() {
        String textPoint = getString(R.string.current_point,userModel.getPoint());
        txtCurrentPoint.setText(textPoint);
        // NO_CACHE makes Picasso skip the disk cache and fetch from the network. The spinner is
        // hidden on both outcomes, and the image row is hidden on an error or an empty URL.
        if(!TextUtils.isEmpty(pointModel.getImageUrl())) {
            Picasso.with(this).load(pointModel.getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    loading.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    loading.setVisibility(View.GONE);
                    findViewById(R.id.ll_image).setVisibility(View.GONE);
                }
            });
        } else {
            loading.setVisibility(View.GONE);
            findViewById(R.id.ll_image).setVisibility(View.GONE);
        }
        // The name and description are parsed as HTML before they are displayed.
        txtName.setText(Html.fromHtml(pointModel.getName()));
        txtDescription.setText(Html.fromHtml(pointModel.getDescription()));
        // A limit of 0 hides the limit label; the same 0 also turns off the cap check in add.
        if(pointModel.getLimitQuantity() == 0) {
            txtLimitQuantity.setVisibility(View.GONE);
        } else {
            txtLimitQuantity.setText(getString(R.string.label_limit_quantity, pointModel.getLimitQuantity()));
        }
        // When the limit equals the remain quantity, the remain label is hidden; otherwise it
        // shows the bought quantity through label_remain_quantity.
        if(pointModel.getLimitQuantity() == pointModel.getRemainQuantity()) {
            txtRemainQuantity.setVisibility(View.GONE);
        } else {
            txtRemainQuantity.setText(getString(R.string.label_remain_quantity, pointModel.getBoughtQuantity()));
        }
        txtPrice.setText(getString(R.string.label_point,pointModel.getPoint()));
        initTotalPoint();
    }
}
