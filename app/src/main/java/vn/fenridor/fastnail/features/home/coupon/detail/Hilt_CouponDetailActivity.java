/*
 * Base class for CouponDetailActivity that injects its dependencies once the activity's context
 * becomes available. The constructor registers a context-available listener. When that fires,
 * inject casts this activity to its component holder, obtains the component and calls
 * injectCouponDetailActivity on it.
 */
package vn.fenridor.fastnail.features.home.coupon.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import vn.fenridor.fastnail.arch.base.BaseActivity;

public abstract class Hilt_CouponDetailActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_CouponDetailActivity(int contentLayoutId) {
    super(contentLayoutId);

    // Registering in the constructor puts the listener in place before the activity dispatches
    // context-available callbacks during creation.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_CouponDetailActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag limits injection to a single run if inject is called more than once.
    if (!injected) {
      injected = true;
      ((CouponDetailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCouponDetailActivity(UnsafeCasts.<CouponDetailActivity>unsafeCast(this));
    }
  }
}
