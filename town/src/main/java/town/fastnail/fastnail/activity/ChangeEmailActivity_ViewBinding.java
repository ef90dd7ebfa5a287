/*
 * Connects ChangeEmailActivity's fields to four views and clears them again. The one-argument
 * constructor uses the window's decor view as the root for the lookups. Each lookup requires a
 * view of the given type, and the quoted field name is used in the error when it fails. unbind
 * nulls the fields and the target.
 */
package town.fastnail.fastnail.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import town.fastnail.fastnail.R;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
  private ChangeEmailActivity target;

  @UiThread
  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
    // Binds against the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target, View source) {
    this.target = target;

    target.tvOldMail = Utils.findRequiredViewAsType(source, R.id.txtOldMail, "field 'tvOldMail'", TextView.class);
    target.etNewEmail = Utils.findRequiredViewAsType(source, R.id.tv_new_email, "field 'etNewEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'etPassword'", EditText.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeEmailActivity target = this.target;
    // Because the target is nulled below, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldMail = null;
    target.etNewEmail = null;
    target.etPassword = null;
    target.tvErrorMessage = null;
  }
}
