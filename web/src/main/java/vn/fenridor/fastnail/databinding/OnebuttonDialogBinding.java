/*
 * Binds the onebutton_dialog layout to typed fields for its button, close image, message text and
 * title text, rooted in a LinearLayoutCompat. inflate creates the tree and delegates to bind. bind
 * can also be used on its own for a tree that is already built, and each path ends with either a
 * complete holder or an exception.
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

import vn.fenridor.fastnail.Controllers.Com.item.PrimaryButton;
import vn.fenridor.fastnail.R;

public final class OnebuttonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PrimaryButton btnOne;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private OnebuttonDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull PrimaryButton btnOne,
      @NonNull ImageView imgClose, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOne = btnOne;
    this.imgClose = imgClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OnebuttonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnebuttonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the dialog's own root instead of
    // parent. The root is then added to parent by hand, and with attachToParent true a null parent
    // fails at that call.
    View root = inflater.inflate(R.layout.onebutton_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnebuttonDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnOne;
      PrimaryButton btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views, which is what lets each public
      // field be marked non-null.
      return new OnebuttonDialogBinding((LinearLayoutCompat) rootView, btnOne, imgClose, tvMessage,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message carries the resource name of
    // the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
