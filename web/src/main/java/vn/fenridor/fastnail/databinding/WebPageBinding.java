/*
 * Binds the web_page layout, a FrameLayout holding a single WebView, to a holder that exposes that
 * WebView as MainView. inflate creates the tree, and bind resolves the one child, returning the
 * holder or throwing with the child's resource name.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView MainView;

  private WebPageBinding(@NonNull FrameLayout rootView, @NonNull WebView MainView) {
    this.rootView = rootView;
    this.MainView = MainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, the labeled block has one exit. Either MainView is found and
      // the holder is built, or id still holds R.id.MainView for the error message.
      id = R.id.MainView;
      WebView MainView = ViewBindings.findChildViewById(rootView, id);
      if (MainView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, and any other root type throws a ClassCastException
      // here.
      return new WebPageBinding((FrameLayout) rootView, MainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
