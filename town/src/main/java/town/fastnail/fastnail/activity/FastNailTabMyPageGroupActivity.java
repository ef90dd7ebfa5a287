/*
 * My-page group activity. It pushes MyPageActivity first and relays activity results to whichever
 * child screen its LocalActivityManager currently shows.
 */
package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;

public class FastNailTabMyPageGroupActivity  extends FastNailGroupActivity {


    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        push("MyPageActivity", new Intent(this, MyPageActivity.class));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 13 goes to MyPageActivity and QRCodeLoginActivity.REQUEST_SCAN goes to
        // QRCodeLoginActivity. Each cast expects that screen to be current, and any other code is
        // ignored.
        if (requestCode == 13) {
            MyPageActivity myPageActivity = (MyPageActivity)getLocalActivityManager().getCurrentActivity();
            System.out.println("onActivity..");
            myPageActivity.onActivityResult(requestCode,resultCode,data);
        } else if (requestCode == QRCodeLoginActivity.REQUEST_SCAN) {
            ((QRCodeLoginActivity) getLocalActivityManager().getCurrentActivity()).onActivityResult(requestCode, resultCode, data);
        }
    }
}
