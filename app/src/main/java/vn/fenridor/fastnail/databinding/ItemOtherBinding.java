/*
 * Binds the item_other layout: a ConstraintLayout root holding an image, a text view and a plain
 * View drawn as a line. bind first takes the root itself as clItemOther. It then finds img,
 * tvItemOther and viewBreakLine in that order and hands all of them to the private constructor.
 * inflate creates the tree from R.layout.item_other and routes it through bind.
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

public final class ItemOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns it from the root instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout clItemOther;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvItemOther;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBreakLine;

  private ItemOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemOther, @NonNull ImageView img, @NonNull TextView tvItemOther,
      @NonNull View viewBreakLine) {
    this.rootView = rootView;
    this.clItemOther = clItemOther;
    this.img = img;
    this.tvItemOther = tvItemOther;
    this.viewBreakLine = viewBreakLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of another class therefore fails with
      // ClassCastException, not with the missing-view exception.
      ConstraintLayout clItemOther = (ConstraintLayout) rootView;

      // If img is missing, id stays R.id.img and the two later lookups never run.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tvItemOther;
      TextView tvItemOther = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOther == null) {
        break missingId;
      }

      id = R.id.viewBreakLine;
      View viewBreakLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBreakLine == null) {
        break missingId;
      }

      // clItemOther and the first argument are the same root, so the holder keeps two references
      // to one view.
      return new ItemOtherBinding((ConstraintLayout) rootView, clItemOther, img, tvItemOther,
          viewBreakLine);
    }
    // Runs only after a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
