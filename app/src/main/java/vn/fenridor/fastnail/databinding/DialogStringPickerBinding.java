/*
 * Wraps dialog_string_picker, exposing a NumberPicker and the two text views tvCancel and tvOk.
 * Either inflate overload inflates the layout and delegates to bind. bind looks up the three
 * children in the order picker, tvCancel, tvOk and builds the binding only when all of them exist.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class DialogStringPickerBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to RelativeLayout, so a root of another type
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private DialogStringPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull NumberPicker picker, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.picker = picker;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStringPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStringPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below attaches only when asked,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_string_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStringPickerBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its id.
    int id;
    // If both tvCancel and tvOk are missing, only tvCancel is reported, because the block is left
    // at the first failed lookup.
    missingId: {
      id = R.id.picker;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogStringPickerBinding((RelativeLayout) rootView, picker, tvCancel, tvOk);
    }
    // The message names the resource entry for id; for example, a missing tvOk yields text ending
    // in id/tvOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
