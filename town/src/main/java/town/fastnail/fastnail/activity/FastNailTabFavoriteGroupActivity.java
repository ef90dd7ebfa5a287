/*
 * Group activity whose onCreate pushes FavoritePageActivity as its first screen, under the key
 * "FavoritePageActivity".
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;

public class FastNailTabFavoriteGroupActivity  extends FastNailGroupActivity {


    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        push("FavoritePageActivity", new Intent(this, FavoritePageActivity.class));
    }
}
