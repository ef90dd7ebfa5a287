/*
 * Attaches five views from a view hierarchy to fields of a BookingActivity and detaches them
 * again; the single-argument constructor uses the activity's window decor view as that hierarchy.
 */
package town.fastnail.fastnail.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import town.fastnail.fastnail.R;

public class BookingActivity_ViewBinding implements Unbinder {
  private BookingActivity target;

  public BookingActivity_ViewBinding(BookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookingActivity_ViewBinding(BookingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // of the given type.
    target.tvErrorMessageShop = Utils.findRequiredViewAsType(source, R.id.tv_error_message_shop, "field 'tvErrorMessageShop'", TextView.class);
    target.tvErrorMessageService = Utils.findRequiredViewAsType(source, R.id.tv_error_message_service, "field 'tvErrorMessageService'", TextView.class);
    target.spinnerChooseMenu = Utils.findRequiredViewAsType(source, R.id.spinnerChooseMenu, "field 'spinnerChooseMenu'", Spinner.class);
    target.layoutGroupCalendar = Utils.findRequiredViewAsType(source, R.id.layoutGroupCalendar, "field 'layoutGroupCalendar'", LinearLayout.class);
    target.rltHeaderStickWraper = Utils.findRequiredViewAsType(source, R.id.rlt_header_stick_wraper, "field 'rltHeaderStickWraper'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BookingActivity target = this.target;
    // A second unbind is refused, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvErrorMessageShop = null;
    target.tvErrorMessageService = null;
    target.spinnerChooseMenu = null;
    target.layoutGroupCalendar = null;
    target.rltHeaderStickWraper = null;
  }
}
