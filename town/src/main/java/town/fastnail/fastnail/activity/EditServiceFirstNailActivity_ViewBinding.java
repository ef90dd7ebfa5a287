/*
 * Connects five EditServiceFirstNailActivity fields to views: two error-message TextViews, the
 * menu spinner, the calendar group and the sticky header wrapper. The one-argument constructor
 * looks them up under the window's decor view. unbind nulls the fields and the target.
 */
package town.fastnail.fastnail.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import town.fastnail.fastnail.R;

public class EditServiceFirstNailActivity_ViewBinding implements Unbinder {
  private EditServiceFirstNailActivity target;

  @UiThread
  public EditServiceFirstNailActivity_ViewBinding(EditServiceFirstNailActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditServiceFirstNailActivity_ViewBinding(EditServiceFirstNailActivity target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the stated class. When one is missing or of another type,
    // the quoted field name appears in the error.
    target.tvErrorMessageShop = Utils.findRequiredViewAsType(source, R.id.tv_error_message_shop, "field 'tvErrorMessageShop'", TextView.class);
    target.tvErrorMessageService = Utils.findRequiredViewAsType(source, R.id.tv_error_message_service, "field 'tvErrorMessageService'", TextView.class);
    target.spinnerChooseMenu = Utils.findRequiredViewAsType(source, R.id.spinnerChooseMenu, "field 'spinnerChooseMenu'", Spinner.class);
    target.layoutGroupCalendar = Utils.findRequiredViewAsType(source, R.id.layoutGroupCalendar, "field 'layoutGroupCalendar'", LinearLayout.class);
    target.rltHeaderStickWraper = Utils.findRequiredViewAsType(source, R.id.rlt_header_stick_wraper, "field 'rltHeaderStickWraper'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditServiceFirstNailActivity target = this.target;
    // After this check the target is cleared, so a second unbind throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvErrorMessageShop = null;
    target.tvErrorMessageService = null;
    target.spinnerChooseMenu = null;
    target.layoutGroupCalendar = null;
    target.rltHeaderStickWraper = null;
  }
}
