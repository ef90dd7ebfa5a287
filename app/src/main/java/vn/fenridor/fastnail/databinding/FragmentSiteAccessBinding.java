/*
 * Holds direct references to the views of the site access screen layout, so callers reach the
 * bottom bar, three image views, the header and the web view without repeated lookups. A caller
 * can inflate the layout through one of the two inflate overloads, or pass an already inflated
 * root to bind. Both routes end in bind, which resolves every child by id and only then builds the
 * instance. The fields are final and set once, so one binding describes one inflated view tree for
 * its whole lifetime.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;

public final class FragmentSiteAccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSiteAccessBottomNav;

  @NonNull
  public final ImageView imgOpenBrowser;

  @NonNull
  public final ImageView imgSiteAccessBack;

  @NonNull
  public final ImageView imgSiteAccessForward;

  @NonNull
  public final CommonHeaderView vSiteAccessHeader;

  @NonNull
  public final WebView webViewSiteAccess;

  /**
   * Private so that instances come only from bind, which has already found every argument in the
   * tree.
   */
  private FragmentSiteAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSiteAccessBottomNav, @NonNull ImageView imgOpenBrowser,
      @NonNull ImageView imgSiteAccessBack, @NonNull ImageView imgSiteAccessForward,
      @NonNull CommonHeaderView vSiteAccessHeader, @NonNull WebView webViewSiteAccess) {
    this.rootView = rootView;
    this.clSiteAccessBottomNav = clSiteAccessBottomNav;
    this.imgOpenBrowser = imgOpenBrowser;
    this.imgSiteAccessBack = imgSiteAccessBack;
    this.imgSiteAccessForward = imgSiteAccessForward;
    this.vSiteAccessHeader = vSiteAccessHeader;
    this.webViewSiteAccess = webViewSiteAccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSiteAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and it stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSiteAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent supplies only layout params. Attaching
    // is done by hand below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_site_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSiteAccessBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the id that was being searched.
    missingId: {
      id = R.id.clSiteAccessBottomNav;
      ConstraintLayout clSiteAccessBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (clSiteAccessBottomNav == null) {
        break missingId;
      }

      id = R.id.imgOpenBrowser;
      ImageView imgOpenBrowser = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenBrowser == null) {
        break missingId;
      }

      id = R.id.imgSiteAccessBack;
      ImageView imgSiteAccessBack = ViewBindings.findChildViewById(rootView, id);
      if (imgSiteAccessBack == null) {
        break missingId;
      }

      id = R.id.imgSiteAccessForward;
      ImageView imgSiteAccessForward = ViewBindings.findChildViewById(rootView, id);
      if (imgSiteAccessForward == null) {
        break missingId;
      }

      id = R.id.vSiteAccessHeader;
      CommonHeaderView vSiteAccessHeader = ViewBindings.findChildViewById(rootView, id);
      if (vSiteAccessHeader == null) {
        break missingId;
      }

      id = R.id.webViewSiteAccess;
      WebView webViewSiteAccess = ViewBindings.findChildViewById(rootView, id);
      if (webViewSiteAccess == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentSiteAccessBinding((ConstraintLayout) rootView, clSiteAccessBottomNav,
          imgOpenBrowser, imgSiteAccessBack, imgSiteAccessForward, vSiteAccessHeader,
          webViewSiteAccess);
    }
    // Turns the id into its full resource name for the message. For example, a missing back image
    // yields a name ending in id/imgSiteAccessBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
