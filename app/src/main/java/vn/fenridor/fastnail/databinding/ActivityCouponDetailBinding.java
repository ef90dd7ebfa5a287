/*
 * Binds the activity_coupon_detail layout, whose root is a ConstraintLayout holding one required
 * FrameLayout found by ID. inflate creates the view detached, optionally attaches it, and passes
 * it to bind. bind either returns a binding or throws NullPointerException naming the missing ID.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

/**
 * A view binding class for the UI elements of R.layout.activity_coupon_detail.
 */
@SuppressWarnings("all")
public final class ActivityCouponDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child of the root, found by ID, unlike rootView, which is the ConstraintLayout itself.
   */
  @NonNull
  public final FrameLayout frmCouponDetailContainer;

  private ActivityCouponDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frmCouponDetailContainer) {
    this.rootView = rootView;
    this.frmCouponDetailContainer = frmCouponDetailContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.frmCouponDetailContainer;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when nothing has this ID.
      FrameLayout frmCouponDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (frmCouponDetailContainer == null) {
        break missingId;
      }

      // The root cast runs only after the child is found, so a missing child is reported before a
      // root-type mismatch would raise ClassCastException.
      return new ActivityCouponDetailBinding((ConstraintLayout) rootView, frmCouponDetailContainer);
    }
    // id still holds the ID that failed, and getResourceName turns it into package:type/name form,
    // such as a name ending in id/frmCouponDetailContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
