/*
 * Base class for BookingChangeDataActivity that injects its fields once the activity's context
 * becomes available. The constructor registers a listener, and when it fires, inject() reaches the
 * activity's component through GeneratedComponentManagerHolder and calls the injector interface's
 * method with this activity. The injected flag turns any later call into a no-op.
 */
package vn.fenridor.fastnail.features.home.booking.change;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import vn.fenridor.fastnail.arch.base.BaseActivity;

public abstract class Hilt_BookingChangeDataActivity extends BaseActivity {
  /**
   * Records whether injection has run, so that the component injects this activity at most once.
   */
  private boolean injected = false;

  Hilt_BookingChangeDataActivity(int contentLayoutId) {
    super(contentLayoutId);
    // The listener is registered during construction so that it is in place before the context
    // becomes available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_BookingChangeDataActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated call to inject() does nothing.
      injected = true;
      ((BookingChangeDataActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectBookingChangeDataActivity(UnsafeCasts.<BookingChangeDataActivity>unsafeCast(this));
    }
  }
}
