/*
 * Base tab-host activity for the app. It hands out the running FastNailApplication through a typed
 * getter and reports each start and stop to the agent's ApplicationStateMonitor, calling
 * activityStarted after super.onStart and activityStopped after super.onStop.
 */
package town.fastnail.fastnail.activity;

import android.app.TabActivity;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.tracing.Trace;

import town.fastnail.fastnail.FastNailApplication;

public class FastNailTabActivity  extends TabActivity implements TraceFieldInterface {

    /**
     * Trace handed in by the agent through _nr_setTrace.
     */
    public Trace _nr_trace;

    public static final String KEY_CAMPAIGN = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.CAMPAIGN";
    public static final String KEY_LOCAL_CAMPAIGN = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_CAMPAIGN";
    public static final String KEY_PUSH_NOTIFICATION = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.PUSH_NOTIFICATION";
    public static final String KEY_LOCAL_PUSH_NOTIFICATION = "net.dvweb.rotationtracker.localstore.UserSharedPreferences.LOCAL_PUSH_NOTIFICATION";

    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }

    public FastNailApplication getFastNailApplication(){
        // Throws ClassCastException if the application object is not a FastNailApplication.
        return (FastNailApplication)getApplication();
    }

    protected void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
