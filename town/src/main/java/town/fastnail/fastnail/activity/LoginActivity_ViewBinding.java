/*
 * Fills and clears LoginActivity's guest wrapper field. The one-argument constructor searches the
 * window's decor view, and findRequiredViewAsType fails when the id is absent or the view is not a
 * LinearLayout.
 */
package town.fastnail.fastnail.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import town.fastnail.fastnail.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mLnlWithoutLoginWrapper = Utils.findRequiredViewAsType(source, R.id.lnl_withoutLogin_wraper, "field 'mLnlWithoutLoginWrapper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding works once: the target is set to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLnlWithoutLoginWrapper = null;
  }
}
