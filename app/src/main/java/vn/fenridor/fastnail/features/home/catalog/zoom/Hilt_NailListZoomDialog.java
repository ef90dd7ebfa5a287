/*
 * Injects NailListZoomDialog's members once by overriding BaseDialog's inject and asking this
 * object's component for the dialog's injector.
 */
package vn.fenridor.fastnail.features.home.catalog.zoom;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import vn.fenridor.fastnail.arch.base.BaseDialog;

/**
 * Base class that injects NailListZoomDialog's own members (the fragment component comes from its base).
 */
public abstract class Hilt_NailListZoomDialog extends BaseDialog {
  /**
   * Stops a second inject call from injecting again.
   */
  private boolean injected = false;

  Hilt_NailListZoomDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  protected void inject() {
    // The flag is set first. The call below reaches the component by casting this to
    // GeneratedComponentManagerHolder.
    if (!injected) {
      injected = true;
      ((NailListZoomDialog_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNailListZoomDialog(UnsafeCasts.<NailListZoomDialog>unsafeCast(this));
    }
  }
}
