/*
 * Group activity whose onCreate pushes AreaListActivity as its first screen, under the key
 * "AreaListActivity".
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;

public class FastNailTabAreaListGroupActivity  extends FastNailGroupActivity {


    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        push("AreaListActivity", new Intent(this, AreaListActivity.class));
    }
}
