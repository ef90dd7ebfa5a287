/*
 * Wraps the fragment_coupon_container layout, whose FrameLayout root is itself the container, so
 * bind performs no ID lookups. The inflate overloads create the tree and call bind. The two stored
 * fields refer to one and the same view.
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
 * View binding for fragment_coupon_container.xml
 */
public final class FragmentCouponContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frmCouponContainer;

  /**
   * Both arguments are the same FrameLayout when called from bind.
   */
  private FragmentCouponContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frmCouponContainer) {
    this.rootView = rootView;
    this.frmCouponContainer = frmCouponContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand only when attachToParent is true; passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_coupon_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponContainerBinding bind(@NonNull View rootView) {
        // Since casting null does not throw, a null root would otherwise reach the constructor; it
        // is stopped here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the container
        FrameLayout frmCouponContainer = (FrameLayout) rootView;

        // Throws ClassCastException if the layout root is not a FrameLayout; this is the only way
        // bind can fail after the null check.
        return new FragmentCouponContainerBinding((FrameLayout) rootView, frmCouponContainer);
    }
}
