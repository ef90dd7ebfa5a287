/*
 * Binds the fragment_coupon_list layout: a RecyclerView, an empty-state TextView and a
 * CommonHeaderView, under a ConstraintLayout root. The inflate overloads create the tree and pass
 * its root to bind. bind finds the three children in a fixed order and builds the binding only
 * once every one of them has been found.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;

/**
 * View binding for fragment_coupon_list.xml
 */
public final class FragmentCouponListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCoupon;

  /**
   * Found and stored like the other views; bind throws if the layout lacks it, even though it is
   * used only for the no-coupon state.
   */
  @NonNull
  public final TextView tvNoCoupon;

  @NonNull
  public final CommonHeaderView viewCouponHeader;

  private FragmentCouponListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCoupon, @NonNull TextView tvNoCoupon,
      @NonNull CommonHeaderView viewCouponHeader) {
    this.rootView = rootView;
    this.rvCoupon = rvCoupon;
    this.tvNoCoupon = tvNoCoupon;
    this.viewCouponHeader = viewCouponHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached.
   */
  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so the value handed to bind is this layout's root, never
    // the parent.
    View root = inflater.inflate(R.layout.fragment_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponListBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before searching, so a null result breaks out with id naming that
        // view. If tvNoCoupon is missing, the header lookup is skipped and the message names
        // tvNoCoupon.
        MissingView: {
            id = R.id.rvCoupon;
            RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (rvCoupon == null) {
                break MissingView;
            }

            id = R.id.tvNoCoupon;
            TextView tvNoCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvNoCoupon == null) {
                break MissingView;
            }

            id = R.id.viewCouponHeader;
            CommonHeaderView viewCouponHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewCouponHeader == null) {
                break MissingView;
            }

            // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
            return new FragmentCouponListBinding((ConstraintLayout) rootView, rvCoupon, tvNoCoupon,
                viewCouponHeader);
        }
        // id holds the failing lookup's ID; getResourceName turns it into a full resource name for
        // the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
