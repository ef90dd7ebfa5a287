/*
 * Wraps the fragment_catalog_container layout, whose root FrameLayout serves as the container, so
 * bind needs no child lookups. The inflate overloads create the tree and call bind. Both fields
 * end up pointing at the same view.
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
 * View binding for fragment_catalog_container.xml
 */
public final class FragmentCatalogContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout as rootView; getRoot and this field return one object.
   */
  @NonNull
  public final FrameLayout frmCatalogContainer;

  private FragmentCatalogContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frmCatalogContainer) {
    this.rootView = rootView;
    this.frmCatalogContainer = frmCatalogContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; it is added on the next lines only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_catalog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogContainerBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would pass through to
        // the constructor; it is rejected here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the container
        FrameLayout frmCatalogContainer = (FrameLayout) rootView;

        // Throws ClassCastException if the layout's root is not a FrameLayout; nothing else can
        // fail once the null check has passed.
        return new FragmentCatalogContainerBinding((FrameLayout) rootView, frmCatalogContainer);
    }
}
