/*
 * Binds the design-container layout to typed references for its root ConstraintLayout and five
 * children, among them a tab strip, a NonSwipeViewPager and a search TextView. inflate builds the
 * tree from the layout resource and passes the root to bind. bind finds each child by id in order
 * and throws a NullPointerException naming the first id not found. The private constructor runs
 * only after every lookup succeeds, so none of its public fields is null.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.NonSwipeViewPager;

public final class FragmentBookingDesignContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CommonHeaderView vHeader;

  @NonNull
  public final NonSwipeViewPager viewPager;

  private FragmentBookingDesignContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSearch, @NonNull FrameLayout frameLayout, @NonNull TabLayout tabLayout,
      @NonNull CommonHeaderView vHeader, @NonNull NonSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
    this.vHeader = vHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingDesignContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingDesignContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root itself. The parent only
    // supplies layout params, and attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_booking_design_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingDesignContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // If both tabLayout and viewPager are missing, the error names tabLayout, because it is
    // checked first.
    missingId: {
      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vHeader;
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup but fails at this cast with a
      // ClassCastException.
      return new FragmentBookingDesignContainerBinding((ConstraintLayout) rootView, btnSearch,
          frameLayout, tabLayout, vHeader, viewPager);
    }
    // The id is turned into its full resource name, such as vn.fenridor.fastnail:id/viewPager,
    // before being placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
