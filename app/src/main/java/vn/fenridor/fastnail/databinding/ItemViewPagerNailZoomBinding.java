/*
 * Wraps the item_view_pager_nail_zoom layout, whose one required child imgNail is a PhotoView, the
 * zoomable image view from the photoview library. The inflate overloads create the view tree and
 * pass it to bind, which looks up imgNail and builds the instance only if the lookup succeeds.
 * Unlike the plain pager item, the root is cast to ConstraintLayout only after that lookup, so a
 * root of another type lacking imgNail fails with the missing-view exception rather than a
 * ClassCastException.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import vn.fenridor.fastnail.R;

public final class ItemViewPagerNailZoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView imgNail;

  private ItemViewPagerNailZoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView imgNail) {
    this.rootView = rootView;
    this.imgNail = imgNail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPagerNailZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the returned root detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPagerNailZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView means a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_view_pager_nail_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPagerNailZoomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgNail;
      PhotoView imgNail = ViewBindings.findChildViewById(rootView, id);
      if (imgNail == null) {
        break missingId;
      }

      // The cast happens here, after the child is found, so a wrong root type surfaces only once
      // imgNail exists.
      return new ItemViewPagerNailZoomBinding((ConstraintLayout) rootView, imgNail);
    }
    // Reached only through the break, with id still equal to R.id.imgNail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
