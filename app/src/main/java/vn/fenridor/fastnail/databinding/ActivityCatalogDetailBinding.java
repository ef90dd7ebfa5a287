/*
 * Binds the activity_catalog_detail layout, where the root FrameLayout is the only bound view and
 * is exposed again as frContainer. The inflate overloads chain to one another and then to bind,
 * which turns the root into the binding by casting, without any ID search.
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
 * A view binding class for the UI elements of R.layout.activity_catalog_detail.
 */
@SuppressWarnings("all")
public final class ActivityCatalogDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView and getRoot, not to a child of it.
   */
  @NonNull
  public final FrameLayout frContainer;

  private ActivityCatalogDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frContainer) {
    this.rootView = rootView;
    this.frContainer = frContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned View is the inflated root itself, and a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_catalog_detail, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalogDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup; a root that is not a FrameLayout throws ClassCastException at this
    // cast.
    FrameLayout frContainer = (FrameLayout) rootView;

    return new ActivityCatalogDetailBinding((FrameLayout) rootView, frContainer);
  }
}
