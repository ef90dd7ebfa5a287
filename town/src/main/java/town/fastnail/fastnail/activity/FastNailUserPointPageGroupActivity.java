/*
 * Group activity whose onCreate pushes UserPointActivity as its first screen, under the key
 * "UserPointActivity".
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;

public class FastNailUserPointPageGroupActivity  extends FastNailGroupActivity {


    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        push("UserPointActivity", new Intent(this, UserPointActivity.class));

    }
}
