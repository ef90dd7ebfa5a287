/*
 * Abstract activity base that injects CatalogDetailActivity's dependencies at most once per
 * object. The constructor registers a context-available listener, and when a context arrives that
 * listener calls inject(), which asks the component for injectCatalogDetailActivity.
 */
package vn.fenridor.fastnail.features.home.catalog.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import vn.fenridor.fastnail.arch.base.BaseActivity;

public abstract class Hilt_CatalogDetailActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_CatalogDetailActivity(int layoutId) {
    super(layoutId);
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
    if (!injected) {
      // The flag is set before injecting, so any later inject() call returns without injecting
      // again. The casts require this object to be a GeneratedComponentManagerHolder whose
      // component implements CatalogDetailActivity_GeneratedInjector.
      injected = true;
      ((CatalogDetailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCatalogDetailActivity(UnsafeCasts.<CatalogDetailActivity>unsafeCast(this));
    }
  }
}
