/*
 * Shows the booking confirmation layout and does no other setup.
 */
package town.fastnail.fastnail.activity;

import android.os.Bundle;

import town.fastnail.fastnail.R;

public class MyPageEditActivity extends FastNailActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_confirm);
    }
}
