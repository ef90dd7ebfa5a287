/*
 * Wraps the item_view_pager_nail layout so callers reach its image through typed fields instead of
 * repeated id lookups. Both inflate overloads end in bind, which confirms that imgNail exists
 * under the root before building an instance, so every constructed binding holds non-null views.
 * The root is cast to ConstraintLayout before any lookup and is also stored as clImage, so
 * getRoot() and clImage return the same object.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ItemViewPagerNailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ImageView imgNail;

  private ItemViewPagerNailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImage, @NonNull ImageView imgNail) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.imgNail = imgNail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPagerNailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container, so the caller
    // must supply them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPagerNailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so parent only supplies layout params here; the addView
    // below does the attaching, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_pager_nail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPagerNailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    ConstraintLayout clImage = (ConstraintLayout) rootView;

    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.imgNail;
      ImageView imgNail = ViewBindings.findChildViewById(rootView, id);
      if (imgNail == null) {
        break missingId;
      }

      // The same rootView fills both the private root field and clImage.
      return new ItemViewPagerNailBinding((ConstraintLayout) rootView, clImage, imgNail);
    }
    // getResourceName turns the int id into a package:type/entry string, such as one ending in
    // id/imgNail, so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
