/*
 * Base for BookingActivity that runs Hilt field injection. The constructor registers a
 * context-available listener, and when the activity gets its context the listener calls inject().
 * inject() casts this to the component holder and injects it as a BookingActivity.
 */
package vn.fenridor.fastnail.features.home.booking;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import vn.fenridor.fastnail.arch.base.BaseActivity;

public abstract class Hilt_BookingActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_BookingActivity(int contentLayoutId) {
    super(contentLayoutId);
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
    // Setting the flag first makes any repeated call, from the listener or elsewhere, a no-op.
    if (!injected) {
      injected = true;
      ((BookingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBookingActivity(UnsafeCasts.<BookingActivity>unsafeCast(this));
    }
  }
}
