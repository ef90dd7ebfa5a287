/*
 * Base for OtherActivity that registers, in its constructor, a context-available listener calling
 * inject(). This way dependencies arrive once the activity has a context.
 */
package vn.fenridor.fastnail.features.home.other;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import vn.fenridor.fastnail.arch.base.BaseActivity;

public abstract class Hilt_OtherActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_OtherActivity(int contentLayoutId) {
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
    // Setting the flag first makes later calls no-ops. The casts fail at runtime unless this
    // object and its component implement the expected interfaces.
    if (!injected) {
      injected = true;
      ((OtherActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectOtherActivity(UnsafeCasts.<OtherActivity>unsafeCast(this));
    }
  }
}
