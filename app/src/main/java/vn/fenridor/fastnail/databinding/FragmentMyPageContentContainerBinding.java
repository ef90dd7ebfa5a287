/*
 * Wraps the fragment_my_page_content_container layout: a header card, a header view, a TabLayout
 * and a NonSwipeViewPager under a LinearLayoutCompat root. inflate creates the tree and optionally
 * attaches it. bind then looks up the four children by id in field order and builds the object
 * only when all of them are present. Any absent child aborts binding with a NullPointerException
 * naming it, so a returned instance never has a null field.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.MyPageHeaderView;
import vn.fenridor.fastnail.arch.widgets.NonSwipeViewPager;

public final class FragmentMyPageContentContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardViewHeaderMyPage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyPageHeaderView vMyPageHeader;

  /**
   * Held as the app's NonSwipeViewPager type; a plain view at this id would throw
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final NonSwipeViewPager viewPager;

  private FragmentMyPageContentContainerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cardViewHeaderMyPage, @NonNull TabLayout tabLayout,
      @NonNull MyPageHeaderView vMyPageHeader, @NonNull NonSwipeViewPager viewPager) {
    this.rootView = rootView;
    this.cardViewHeaderMyPage = cardViewHeaderMyPage;
    this.tabLayout = tabLayout;
    this.vMyPageHeader = vMyPageHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPageContentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPageContentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps inflation from attaching the tree; the addView below does that instead,
    // and only when the caller asked.
    View root = inflater.inflate(R.layout.fragment_my_page_content_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPageContentContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing view's id behind; with
    // cardViewHeaderMyPage and tabLayout found but vMyPageHeader absent, the message reports
    // vMyPageHeader.
    missingId: {
      id = R.id.cardViewHeaderMyPage;
      CardView cardViewHeaderMyPage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHeaderMyPage == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vMyPageHeader;
      MyPageHeaderView vMyPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (vMyPageHeader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up; a layout rooted in something other than
      // LinearLayoutCompat fails here, after all four children were found.
      return new FragmentMyPageContentContainerBinding((LinearLayoutCompat) rootView,
          cardViewHeaderMyPage, tabLayout, vMyPageHeader, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
