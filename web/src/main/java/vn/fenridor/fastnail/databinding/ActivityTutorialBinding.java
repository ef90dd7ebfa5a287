/*
 * Turns the activity_tutorial layout into a binding that holds its LinearLayout root, a next and a
 * previous button, a TabLayout and a ViewPager. Both inflate overloads end in bind. bind finds the
 * four children in a fixed order and builds the binding only when every one is present. The first
 * child that cannot be found is named in a NullPointerException.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import vn.fenridor.fastnail.Controllers.Com.item.PrimaryButton;
import vn.fenridor.fastnail.Controllers.Com.item.SecondlyButton;
import vn.fenridor.fastnail.R;

/**
 * Holds the views of the activity_tutorial layout.
 */
public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final SecondlyButton btnPrevious;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTutorialBinding(@NonNull LinearLayout rootView, @NonNull PrimaryButton btnNext, @NonNull SecondlyButton btnPrevious, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only on request, so the value passed to
    // bind is the layout's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails it still holds the id that failed.
    int id;
    // A null result from any lookup breaks out of this block and skips the constructor, so a
    // binding never holds a null child.
    missingId: {
      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      // The lookups run in the order btnNext, btnPrevious, tabLayout, viewPager; only the first
      // missing one is reported.
      SecondlyButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityTutorialBinding((LinearLayout) rootView, btnNext, btnPrevious, tabLayout, viewPager);
    }
    // Example: if the buttons and tabLayout are found but viewPager is not, id is R.id.viewPager,
    // and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
