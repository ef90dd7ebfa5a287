/*
 * Wraps dialog_use_coupon, exposing a coupon button, a close image and four text views for
 * message, name, title and value. Creation goes through an inflate overload or bind; inflate loads
 * the layout, attaches it only on request and passes it to bind. bind looks up all six children
 * one after another and builds the binding only if every lookup succeeds; otherwise it throws with
 * the name of the first missing id. Callers then read the public fields directly, with no further
 * lookups.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class DialogUseCouponBinding implements ViewBinding {
  /**
   * Root as cast by bind; getRoot returns it with its LinearLayoutCompat type, so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PrimaryButton btnUseCoupon;

  @NonNull
  public final ImageView imgUseCouponClose;

  @NonNull
  public final TextView tvUseCouponMessage;

  @NonNull
  public final TextView tvUseCouponName;

  @NonNull
  public final TextView tvUseCouponTitle;

  @NonNull
  public final TextView tvUseCouponValue;

  private DialogUseCouponBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PrimaryButton btnUseCoupon, @NonNull ImageView imgUseCouponClose,
      @NonNull TextView tvUseCouponMessage, @NonNull TextView tvUseCouponName,
      @NonNull TextView tvUseCouponTitle, @NonNull TextView tvUseCouponValue) {
    this.rootView = rootView;
    this.btnUseCoupon = btnUseCoupon;
    this.imgUseCouponClose = imgUseCouponClose;
    this.tvUseCouponMessage = tvUseCouponMessage;
    this.tvUseCouponName = tvUseCouponName;
    this.tvUseCouponTitle = tvUseCouponTitle;
    this.tvUseCouponValue = tvUseCouponValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so its layout parameters come from
    // parent while the attach decision stays with attachToParent.
    View root = inflater.inflate(R.layout.dialog_use_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUseCouponBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its id.
    int id;
    // Lookups run in the order btnUseCoupon, imgUseCouponClose, tvUseCouponMessage,
    // tvUseCouponName, tvUseCouponTitle, tvUseCouponValue; the error names only the earliest
    // missing one in that order.
    missingId: {
      id = R.id.btnUseCoupon;
      PrimaryButton btnUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCoupon == null) {
        break missingId;
      }

      id = R.id.imgUseCouponClose;
      ImageView imgUseCouponClose = ViewBindings.findChildViewById(rootView, id);
      if (imgUseCouponClose == null) {
        break missingId;
      }

      id = R.id.tvUseCouponMessage;
      TextView tvUseCouponMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCouponMessage == null) {
        break missingId;
      }

      id = R.id.tvUseCouponName;
      TextView tvUseCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCouponName == null) {
        break missingId;
      }

      id = R.id.tvUseCouponTitle;
      TextView tvUseCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCouponTitle == null) {
        break missingId;
      }

      id = R.id.tvUseCouponValue;
      TextView tvUseCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCouponValue == null) {
        break missingId;
      }

      // Reached only when all six views were found, so every constructor argument is non-null,
      // matching the @NonNull fields.
      return new DialogUseCouponBinding((LinearLayoutCompat) rootView, btnUseCoupon,
          imgUseCouponClose, tvUseCouponMessage, tvUseCouponName, tvUseCouponTitle,
          tvUseCouponValue);
    }
    // For example, a layout lacking tvUseCouponValue gets through five lookups and throws with a
    // message ending in id/tvUseCouponValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
