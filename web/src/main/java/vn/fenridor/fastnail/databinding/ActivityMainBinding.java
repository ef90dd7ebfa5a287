/*
 * Turns the activity_main layout into a binding that holds its RelativeLayout root and three child
 * views: the bottom bar, the add menu and the ViewPager. Both inflate overloads end in bind. bind
 * looks the children up in a fixed order and builds the binding only when all three are found.
 * Otherwise it throws with the resource name of the first one missing.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import vn.fenridor.fastnail.Controllers.Main.NaviTab.BottomNavView;
import vn.fenridor.fastnail.Controllers.Main.NaviTab.NaviAddView;
import vn.fenridor.fastnail.R;

/**
 * Holds the views of the activity_main layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavView cnBottomNav;

  @NonNull
  public final NaviAddView vAdd;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull BottomNavView cnBottomNav, @NonNull NaviAddView vAdd, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cnBottomNav = cnBottomNav;
    this.vAdd = vAdd;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that root is the layout's own root and not the parent;
    // when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it still names the child that was
    // not found.
    int id;
    // Any null lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw below.
    missingId: {
      id = R.id.cnBottomNav;
      BottomNavView cnBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (cnBottomNav == null) {
        break missingId;
      }

      id = R.id.vAdd;
      NaviAddView vAdd = ViewBindings.findChildViewById(rootView, id);
      if (vAdd == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, cnBottomNav, vAdd, viewPager);
    }
    // Example: if cnBottomNav is found but vAdd is not, id is still R.id.vAdd, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
