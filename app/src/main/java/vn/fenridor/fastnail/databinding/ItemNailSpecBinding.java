/*
 * Holds typed references to the two text views of R.layout.item_nail_spec under a ConstraintLayout
 * root. The inflate overloads create the tree and pass its root to bind. bind finds both views by
 * id, or throws a NullPointerException naming the first id it cannot find.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ItemNailSpecBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  private ItemNailSpecBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNailSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNailSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root while parent still shapes its layout
    // params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nail_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNailSpecBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // If tvAmount is missing, tvName is never looked up, so only tvAmount is named even when both
    // views are absent.
    missingId: {
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs the passed root to be a ConstraintLayout; any other type fails here with
      // ClassCastException.
      return new ItemNailSpecBinding((ConstraintLayout) rootView, tvAmount, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
