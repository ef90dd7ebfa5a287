/*
 * Group activity whose onCreate pushes SelectOrderActivity as its first screen, under the key
 * "SelectOrderActivity".
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;

public class FastNailTabBookingGroupActivity extends FastNailGroupActivity {

    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        push("SelectOrderActivity", new Intent(this, SelectOrderActivity.class));
    }
}
