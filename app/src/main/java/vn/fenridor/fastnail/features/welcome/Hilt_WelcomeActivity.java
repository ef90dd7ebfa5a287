/*
 * Base class for WelcomeActivity that runs field injection as soon as the activity's context
 * becomes available.
 */
package vn.fenridor.fastnail.features.welcome;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import vn.fenridor.fastnail.arch.base.BaseActivity;

public abstract class Hilt_WelcomeActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_WelcomeActivity(int layoutResID) {
    super(layoutResID);
    // Registering in the constructor puts the listener in place before the context-available
    // callback runs during activity creation, so fields are filled before the subclass uses them.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag turns later calls into no-ops, so the activity is injected only once whether inject
    // is reached from the listener or from another caller.
    if (!injected) {
      injected = true;
      ((WelcomeActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectWelcomeActivity(UnsafeCasts.<WelcomeActivity>unsafeCast(this));
    }
  }
}
