/*
 * Binds the activity_store_detail layout, whose root FrameLayout doubles as frStoreDetail, so the
 * binding holds one view under two names. The inflate overloads chain into bind, which null-checks
 * and casts the root instead of searching children.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import vn.fenridor.fastnail.R;

/**
 * A view binding class for the UI elements of R.layout.activity_store_detail.
 */
@SuppressWarnings("all")
public final class ActivityStoreDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same view as rootView and getRoot.
   */
  @NonNull
  public final FrameLayout frStoreDetail;

  private ActivityStoreDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frStoreDetail) {
    this.rootView = rootView;
    this.frStoreDetail = frStoreDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is left unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is this layout's root even when parent is
    // non-null.
    View root = inflater.inflate(R.layout.activity_store_detail, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout frStoreDetail = (FrameLayout) rootView;

    return new ActivityStoreDetailBinding((FrameLayout) rootView, frStoreDetail);
  }
}
