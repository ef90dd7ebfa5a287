/*
 * Group activity whose onCreate pushes HomePageActivity as its first screen, under the key
 * "HomePageActivity".
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;

public class FastNailTabHomeGroupActivity extends FastNailGroupActivity {


    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        push("HomePageActivity", new Intent(this, HomePageActivity.class));

    }
}
