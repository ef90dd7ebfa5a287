/*
 * Binds the item_other_setting layout, whose ConstraintLayout root contains a SwitchCompat, a
 * title TextView and a line View. inflate produces the tree and passes it to bind. bind searches
 * for switchSetting, tvSettingTitle and viewBreakLine in that order. It either returns the holder
 * or throws, naming the first id it could not find.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ItemOtherSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById returns a generic type, so a view with this id that is not a SwitchCompat
   * fails with ClassCastException at the assignment in bind, not with the missing-view exception.
   */
  @NonNull
  public final SwitchCompat switchSetting;

  @NonNull
  public final TextView tvSettingTitle;

  @NonNull
  public final View viewBreakLine;

  private ItemOtherSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchSetting, @NonNull TextView tvSettingTitle,
      @NonNull View viewBreakLine) {
    this.rootView = rootView;
    this.switchSetting = switchSetting;
    this.tvSettingTitle = tvSettingTitle;
    this.viewBreakLine = viewBreakLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_other_setting, parent, false);
    // addView runs before bind. If a child is then missing, the exception is thrown while the root
    // is already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order switchSetting, tvSettingTitle, viewBreakLine decides which id is reported. With
      // both tvSettingTitle and viewBreakLine missing, only tvSettingTitle appears in the message.
      id = R.id.switchSetting;
      SwitchCompat switchSetting = ViewBindings.findChildViewById(rootView, id);
      if (switchSetting == null) {
        break missingId;
      }

      id = R.id.tvSettingTitle;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      id = R.id.viewBreakLine;
      View viewBreakLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBreakLine == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views, which keeps the constructor's
      // @NonNull parameters true.
      return new ItemOtherSettingBinding((ConstraintLayout) rootView, switchSetting, tvSettingTitle,
          viewBreakLine);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
