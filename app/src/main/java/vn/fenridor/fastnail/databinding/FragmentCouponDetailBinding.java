/*
 * Binds the fragment_coupon_detail layout under a ConstraintLayout root: a NestedScrollView, an
 * included coupon layout and a CommonHeaderView. bind finds each by ID in that order and wraps the
 * included layout in an ItemCouponBinding. The inflate overloads always finish in bind, so the
 * lookups and the failure message are the same for every creation path.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;

/**
 * View binding for fragment_coupon_detail.xml
 */
public final class FragmentCouponDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A binding for the included coupon layout, not a View; its children are reached through this
   * object.
   */
  @NonNull
  public final ItemCouponBinding viewCoupon;

  @NonNull
  public final CommonHeaderView viewCouponDetailHeader;

  private FragmentCouponDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull ItemCouponBinding viewCoupon,
      @NonNull CommonHeaderView viewCouponDetailHeader) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.viewCoupon = viewCoupon;
    this.viewCouponDetailHeader = viewCouponDetailHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when requested, the root is added to parent afterwards, which
    // then must not be null.
    View root = inflater.inflate(R.layout.fragment_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponDetailBinding bind(@NonNull View rootView) {
        int id;
        MissingView: {
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break MissingView;
            }

            id = R.id.viewCoupon;
            // The include's root is fetched as a plain View, since its concrete type comes from
            // the included layout.
            View viewCoupon = ViewBindings.findChildViewById(rootView, id);
            if (viewCoupon == null) {
                break MissingView;
            }
            // Wraps the included view before the header is looked up. If ItemCouponBinding.bind
            // throws, viewCouponDetailHeader is never checked.
            ItemCouponBinding binding_viewCoupon = ItemCouponBinding.bind(viewCoupon);

            id = R.id.viewCouponDetailHeader;
            CommonHeaderView viewCouponDetailHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewCouponDetailHeader == null) {
                break MissingView;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException; the
            // include is passed as its binding.
            return new FragmentCouponDetailBinding((ConstraintLayout) rootView, scrollView,
                binding_viewCoupon, viewCouponDetailHeader);
        }
        // Reached only after a break, with id naming the first missing view; the resource name
        // makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
