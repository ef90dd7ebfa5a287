/*
 * Holds typed references to the three text views of the item_order layout, whose root is a
 * ConstraintLayout. Either inflate overload creates the view tree and hands it to bind, or a
 * caller passes an already inflated view straight to bind, which looks up each child by id and
 * builds the holder. All fields are final, so one binding always refers to one tree.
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

public final class ItemOrderBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done
    // separately below, so attachToParent true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so after a break, id names the first missing view.
    // For example, with tvName absent the checks stop there, tvPrice is never searched, and the
    // message names tvName.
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

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemOrderBinding((ConstraintLayout) rootView, tvAmount, tvName, tvPrice);
    }
    // Reached only by a break, this turns the numeric id back into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
