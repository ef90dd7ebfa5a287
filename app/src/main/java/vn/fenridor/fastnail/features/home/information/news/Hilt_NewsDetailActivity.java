/*
 * Base class for NewsDetailActivity that sets up its injection: the constructor adds a listener
 * that calls inject() once a context is available, and inject() fetches the activity's component,
 * casts it to NewsDetailActivity_GeneratedInjector and injects this activity.
 */
package vn.fenridor.fastnail.features.home.information.news;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import vn.fenridor.fastnail.arch.base.BaseActivity;

public abstract class Hilt_NewsDetailActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_NewsDetailActivity(int contentLayoutId) {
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
    // Setting the flag before injecting makes any later call a no-op, so fields are filled only
    // once.
    if (!injected) {
      injected = true;
      ((NewsDetailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNewsDetailActivity((NewsDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
