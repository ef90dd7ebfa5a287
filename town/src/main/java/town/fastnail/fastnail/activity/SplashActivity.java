package town.fastnail.fastnail.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Launcher: reads the deep link the app was opened with (if any) into the application, then
 * hands over to MainActivity, which picks the first screen.
 */
public class SplashActivity extends FastNailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data != null) {
            getFastNailApplication().readDeepLink(data);
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
