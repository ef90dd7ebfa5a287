package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher: reads the deep link the app was opened with (if any) into the application, then
 * hands over to MainActivity, which picks the first screen.
 */
public class SplashActivity extends FastNailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData is null when the app is opened from the launcher, and it is passed as is. It is
        // read before MainActivity starts so MainActivity can use it.
        getFastNailApplication().readDeepLink(getIntent().getData());
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here keeps back from returning to this screen.
        finish();
    }
}
