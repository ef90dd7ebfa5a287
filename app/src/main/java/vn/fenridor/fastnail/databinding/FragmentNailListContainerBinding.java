/*
 * Wraps the fragment_nail_list_container layout: a CardView, a TabLayout and a NonSwipeViewPager
 * under a ConstraintLayout root that is also exposed as clNailListContainer. bind casts the root
 * first, then looks up the three children by id and throws a NullPointerException named after the
 * first one missing. inflate builds the tree and hands it to bind.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.NonSwipeViewPager;

public final class FragmentNailListContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since the root carries this id.
   */
  @NonNull
  public final ConstraintLayout clNailListContainer;

  /**
   * Typed as CardView; the view at this id must be a CardView, or bind throws ClassCastException.
   */
  @NonNull
  public final CardView frameLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NonSwipeViewPager viewPager;

  private FragmentNailListContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNailListContainer, @NonNull CardView frameLayout,
      @NonNull TabLayout tabLayout, @NonNull NonSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.clNailListContainer = clNailListContainer;
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNailListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNailListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nail_list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNailListContainerBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of the wrong type throws ClassCastException before the
    // missing-view checks run; the same object is later stored as rootView as well.
    ConstraintLayout clNailListContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.frameLayout;
      CardView frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentNailListContainerBinding((ConstraintLayout) rootView,
          clNailListContainer, frameLayout, tabLayout, viewPager);
    }
    // id names the failed lookup; with frameLayout present and tabLayout missing, the message
    // carries the tabLayout resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
