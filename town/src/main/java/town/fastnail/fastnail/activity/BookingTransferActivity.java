/*
 * Forwards the order extras it receives to a new BookingActivity that the parent group activity
 * starts in place of any current one, and always marks that launch as a second nail order.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;

import town.fastnail.fastnail.R;
import town.fastnail.fastnail.nail_detail.NailDetailResult;

public class BookingTransferActivity extends FastNailActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);

    // The parent must be a FastNailGroupActivity, since it is cast to one below; nothing is
    // started when the incoming intent has no extras.
    Intent intent = new Intent(getParent(), BookingActivity.class);
    if (getIntent().getExtras() != null) {
      if(getIntent().hasExtra("nail_detail_first_order")){
        intent.putExtra("nail_detail_first_order", (NailDetailResult) getIntent().getSerializableExtra("nail_detail_first_order"));
      }
      if(getIntent().hasExtra("NailDetailResult")){
        intent.putExtra("NailDetailResult", (NailDetailResult) getIntent().getSerializableExtra("NailDetailResult"));
      }
      if(getIntent().hasExtra("order_hand_foot")){
        intent.putExtra("order_hand_foot", getIntent().getBooleanExtra("order_hand_foot", false));
      }
      intent.putExtra("order_second_nail", true);
      FastNailGroupActivity fastNailGroupActivity = (FastNailGroupActivity) getParent();
      // Removes any BookingActivity already in the group before pushing the new one under the same
      // name.
      fastNailGroupActivity.removeActivty("BookingActivity");
      fastNailGroupActivity.push("BookingActivity", intent);
    }
  }
}
