/*
 * Binds the item_search_recommend_selection layout, a ConstraintLayout root with one
 * AppCompatImageView, imgSelection. The inflate overloads inflate the layout and pass it to bind.
 * bind finds the image under the root and returns the holder, or throws if the image is missing.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ItemSearchRecommendSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference the holder keeps; the root is reached through getRoot.
   */
  @NonNull
  public final AppCompatImageView imgSelection;

  private ItemSearchRecommendSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgSelection) {
    this.rootView = rootView;
    this.imgSelection = imgSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecommendSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the root then has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecommendSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflation, so a non-null parent is needed whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_search_recommend_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecommendSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgSelection;
      // The generic return is cast at this assignment. A view with this id that is not an
      // AppCompatImageView throws ClassCastException here instead of breaking out.
      AppCompatImageView imgSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgSelection == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout or a subclass of it.
      return new ItemSearchRecommendSelectionBinding((ConstraintLayout) rootView, imgSelection);
    }
    // Only one lookup exists, so when this runs, id is always R.id.imgSelection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
