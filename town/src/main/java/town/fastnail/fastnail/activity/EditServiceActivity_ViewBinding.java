/*
 * Connects EditServiceActivity's image, loading and spinnerChooseMenu fields to views of the given
 * types, and nulls them again in unbind. The one-argument constructor looks them up under the
 * window's decor view.
 */
package town.fastnail.fastnail.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import town.fastnail.fastnail.R;

public class EditServiceActivity_ViewBinding implements Unbinder {
  private EditServiceActivity target;

  @UiThread
  public EditServiceActivity_ViewBinding(EditServiceActivity target) {
    // Requires the content view to be set already, since the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditServiceActivity_ViewBinding(EditServiceActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.spinnerChooseMenu = Utils.findRequiredViewAsType(source, R.id.spinnerChooseMenu, "field 'spinnerChooseMenu'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditServiceActivity target = this.target;
    // Calling unbind twice throws, because the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.loading = null;
    target.spinnerChooseMenu = null;
  }
}
