/*
 * Binds the activity_home layout: a RelativeLayout root with four required children, namely a
 * search TextView, a bottom navigation view, a MoreView and a NonSwipeViewPager. inflate creates
 * the root detached, optionally attaches it, then calls bind. bind looks up each child by ID in a
 * fixed order and stops at the first one that is missing.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.BottomNavView;
import vn.fenridor.fastnail.arch.widgets.MoreView;
import vn.fenridor.fastnail.arch.widgets.NonSwipeViewPager;

/**
 * A view binding class for the UI elements of R.layout.activity_home.
 */
@SuppressWarnings("all")
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A TextView used as the search control, found by ID like the other three children.
   */
  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final BottomNavView vBottomNav;

  @NonNull
  public final MoreView vMore;

  /**
   * Typed as the app's NonSwipeViewPager, so the lookup result is assigned to that type rather
   * than a plain pager.
   */
  @NonNull
  public final NonSwipeViewPager viewPager;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSearch,
      @NonNull BottomNavView vBottomNav, @NonNull MoreView vMore,
      @NonNull NonSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.vBottomNav = vBottomNav;
    this.vMore = vMore;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params because attachToRoot is false;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The lookups run in the order btnSearch, vBottomNav, vMore, viewPager, and each one
      // overwrites id before searching, so only the first missing view is reported.
      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.vBottomNav;
      BottomNavView vBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (vBottomNav == null) {
        break missingId;
      }

      id = R.id.vMore;
      MoreView vMore = ViewBindings.findChildViewById(rootView, id);
      // For example, if btnSearch and vBottomNav exist but vMore does not, the block exits here
      // with id equal to R.id.vMore and viewPager is never searched.
      if (vMore == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root cast can still throw
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityHomeBinding((RelativeLayout) rootView, btnSearch, vBottomNav, vMore,
          viewPager);
    }
    // Builds the message from the failing ID's resource name, so the example above yields text
    // ending in id/vMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
