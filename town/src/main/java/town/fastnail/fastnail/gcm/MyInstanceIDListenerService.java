package town.fastnail.fastnail.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Re-runs the GCM registration whenever the InstanceID token is refreshed.
 */
public class MyInstanceIDListenerService extends InstanceIDListenerService {

    /**
     * Registration is repeated in full, so the server receives the new token.
     */
    @Override
    public void onTokenRefresh() {
        // The work runs on the IntentService's worker thread rather than in this callback.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
