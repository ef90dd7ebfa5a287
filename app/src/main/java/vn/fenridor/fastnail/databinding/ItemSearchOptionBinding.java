/*
 * Binds the item_search_option layout: a ConstraintLayout root holding a selection image, a title
 * and a bottom line View. bind uses the root as clParent, then finds imgSelected, tvTitle and
 * vBottomLine in that order. Any gap stops the search and throws with that id's name. The inflate
 * overloads feed a freshly inflated tree into bind.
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

public final class ItemSearchOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private rootView; bind fills it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so it supports only View methods such as visibility without a cast.
   */
  @NonNull
  public final View vBottomLine;

  private ItemSearchOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView imgSelected,
      @NonNull TextView tvTitle, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.imgSelected = imgSelected;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, possibly null, only supplies layout params here. Attaching waits for the check
    // below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_search_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child id
      // is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // The lookups go imgSelected, tvTitle, vBottomLine. With tvTitle and vBottomLine both
      // missing, the search stops at tvTitle and only that name is reported.
      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // Reached only when all three children were found, so no @NonNull field is ever null.
      return new ItemSearchOptionBinding((ConstraintLayout) rootView, clParent, imgSelected, tvTitle,
          vBottomLine);
    }
    // The numeric id is turned into its resource name so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
