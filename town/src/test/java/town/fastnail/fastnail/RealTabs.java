package town.fastnail.fastnail;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's default shadows of TabHost, TabSpec, ActivityGroup and TabActivity only record
 * tabs and never start their activities. These empty shadows take their place so that the
 * framework's own code runs, as it does on a phone: tab indicators in the TabWidget and each
 * tab's activity started by the LocalActivityManager (through ActivityThread, as on a phone), and
 * a child's finish handed to its parent.
 */
public final class RealTabs {
    private RealTabs() {
    }

    /** No SDK sandbox here: ActivityThread asks it about every activity it launches. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    /**
     * No methods means TabHost's own code runs. ShadowViewGroup keeps the view-group behaviour.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** getParent answers the parent the framework attached (the tab's group), not a test's. */
    @Implements(Activity.class)
    public static class RealParentActivity extends ShadowActivity {
        @RealObject
        private Activity real;

        @Implementation
        @Override
        protected Activity getParent() {
            // Set by the framework when a LocalActivityManager starts the activity. Null for a
            // top-level one.
            return ReflectionHelpers.getField(real, "mParent");
        }

        /** A screen inside a group tells the group it finished, which takes it off the group's stack. */
        @Implementation
        @Override
        protected void finish() {
            // The child is marked finishing before the group takes it off its stack.
            super.finish();
            Activity parent = getParent();
            if (parent != null) {
                parent.finishFromChild(real);
            }
        }
    }

    /**
     * Robolectric shadows each class separately, so ActivityGroup and TabActivity need their own
     * declarations to get the same getParent and finish.
     */
    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends RealParentActivity {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {
    }
}
