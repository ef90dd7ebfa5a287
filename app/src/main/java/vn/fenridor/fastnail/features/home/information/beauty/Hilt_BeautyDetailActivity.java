/*
 * Base class for BeautyDetailActivity that arranges its dependency injection: the constructor
 * registers a context-available listener, and when the context arrives inject() casts this
 * activity's component to BeautyDetailActivity_GeneratedInjector and injects the activity.
 */
package vn.fenridor.fastnail.features.home.information.beauty;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import vn.fenridor.fastnail.arch.base.BaseActivity;

public abstract class Hilt_BeautyDetailActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_BeautyDetailActivity(int contentLayoutId) {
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
    // The injected flag lets only the first call inject, so a second call from the listener or
    // elsewhere does nothing.
    if (!injected) {
      injected = true;
      ((BeautyDetailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBeautyDetailActivity((BeautyDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
