/*
 * Holds typed references to the views of R.layout.item_option_color: two images and a text view
 * under a ConstraintLayout root, plus llParent, which is that same root. The inflate overloads
 * create the tree and pass its root to bind. bind looks up the three children by id and either
 * builds the holder or throws naming the first id it cannot find.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ItemOptionColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final ImageView imgTickSelected;

  /**
   * The same object as rootView, set in bind without a lookup, so getRoot and llParent always
   * return one view.
   */
  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final TextView tvColorName;

  private ItemOptionColorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgColor,
      @NonNull ImageView imgTickSelected, @NonNull ConstraintLayout llParent,
      @NonNull TextView tvColorName) {
    this.rootView = rootView;
    this.imgColor = imgColor;
    this.imgTickSelected = imgTickSelected;
    this.llParent = llParent;
    this.tvColorName = tvColorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root while parent still gives it layout params. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_option_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionColorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imgColor;
      ImageView imgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.imgTickSelected;
      ImageView imgTickSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgTickSelected == null) {
        break missingId;
      }

      // No id is assigned or looked up here, because this view is the root itself; this step
      // cannot break out of the block, so id still holds imgTickSelected's id until the next
      // assignment.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.tvColorName;
      TextView tvColorName = ViewBindings.findChildViewById(rootView, id);
      if (tvColorName == null) {
        break missingId;
      }

      // The same root reference is passed twice, once as the root and once as llParent.
      return new ItemOptionColorBinding((ConstraintLayout) rootView, imgColor, imgTickSelected,
          llParent, tvColorName);
    }
    // Only a break reaches this line. id is then the id of imgColor, imgTickSelected or
    // tvColorName, never llParent's, because llParent is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
