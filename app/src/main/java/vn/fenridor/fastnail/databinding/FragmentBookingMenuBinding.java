/*
 * Gives typed access to the booking-menu layout: a `ConstraintLayout` root with a header view,
 * three text views, two `RecyclerView`s and a bottom `LinearLayout` alongside a primary button.
 * `inflate` builds the tree from `fragment_booking_menu` and hands its root to `bind`. `bind`
 * requires all eight children and throws, naming the first one it cannot find. Every field is
 * final and set once by the private constructor, so an instance always holds the full set.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class FragmentBookingMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnBookingMenuNext;

  @NonNull
  public final LinearLayout llBookingMenuBottom;

  @NonNull
  public final RecyclerView rvFootServices;

  @NonNull
  public final RecyclerView rvHandServices;

  @NonNull
  public final TextView tvBookingMenuContent;

  @NonNull
  public final TextView tvBookingMenuFoot;

  @NonNull
  public final TextView tvBookingMenuHand;

  @NonNull
  public final CommonHeaderView vBookingMenuHeader;

  /**
   * Private, and reached only from `bind` once every lookup returned non-null; it stores the
   * references without checking them.
   */
  private FragmentBookingMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnBookingMenuNext, @NonNull LinearLayout llBookingMenuBottom,
      @NonNull RecyclerView rvFootServices, @NonNull RecyclerView rvHandServices,
      @NonNull TextView tvBookingMenuContent, @NonNull TextView tvBookingMenuFoot,
      @NonNull TextView tvBookingMenuHand, @NonNull CommonHeaderView vBookingMenuHeader) {
    this.rootView = rootView;
    this.btnBookingMenuNext = btnBookingMenuNext;
    this.llBookingMenuBottom = llBookingMenuBottom;
    this.rvFootServices = rvFootServices;
    this.rvHandServices = rvHandServices;
    this.tvBookingMenuContent = tvBookingMenuContent;
    this.tvBookingMenuFoot = tvBookingMenuFoot;
    this.tvBookingMenuHand = tvBookingMenuHand;
    this.vBookingMenuHeader = vBookingMenuHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is `false`, so the returned view is the layout root; `parent`, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_booking_menu, parent, false);
    if (attachToParent) {
      // A `true` `attachToParent` requires a non-null `parent`, because `addView` is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the error below.
    int id;
    // A failed lookup breaks out of this block with `id` still set to that lookup's ID, skipping
    // the constructor call.
    missingId: {
      id = R.id.btnBookingMenuNext;
      PrimaryButton btnBookingMenuNext = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingMenuNext == null) {
        break missingId;
      }

      id = R.id.llBookingMenuBottom;
      LinearLayout llBookingMenuBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBookingMenuBottom == null) {
        break missingId;
      }

      // Both lists are looked up by ID like any other view. Binding sets neither adapters nor
      // layout managers, so the lists show nothing until the caller sets them.
      id = R.id.rvFootServices;
      RecyclerView rvFootServices = ViewBindings.findChildViewById(rootView, id);
      if (rvFootServices == null) {
        break missingId;
      }

      id = R.id.rvHandServices;
      RecyclerView rvHandServices = ViewBindings.findChildViewById(rootView, id);
      if (rvHandServices == null) {
        break missingId;
      }

      id = R.id.tvBookingMenuContent;
      TextView tvBookingMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingMenuContent == null) {
        break missingId;
      }

      id = R.id.tvBookingMenuFoot;
      TextView tvBookingMenuFoot = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingMenuFoot == null) {
        break missingId;
      }

      id = R.id.tvBookingMenuHand;
      TextView tvBookingMenuHand = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingMenuHand == null) {
        break missingId;
      }

      id = R.id.vBookingMenuHeader;
      CommonHeaderView vBookingMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (vBookingMenuHeader == null) {
        break missingId;
      }

      // The cast of `rootView` to `ConstraintLayout` happens only after all eight lookups
      // succeeded.
      return new FragmentBookingMenuBinding((ConstraintLayout) rootView, btnBookingMenuNext,
          llBookingMenuBottom, rvFootServices, rvHandServices, tvBookingMenuContent,
          tvBookingMenuFoot, tvBookingMenuHand, vBookingMenuHeader);
    }
    // With both the bottom bar and the foot list missing, the checks stop at the second lookup, so
    // only a name ending in `id/llBookingMenuBottom` is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
