/*
 * Binds the fragment_color_sample layout, a CommonHeaderView above a WebView inside a
 * LinearLayoutCompat root. The inflate overloads create the views and pass the root to bind. bind
 * looks up the header, then the WebView, and keeps both with the root. A missing view stops bind
 * with a NullPointerException that names it.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;

/**
 * View binding for fragment_color_sample.xml
 */
public final class FragmentColorSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CommonHeaderView vHeader;

  @NonNull
  public final WebView webView;

  private FragmentColorSampleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonHeaderView vHeader, @NonNull WebView webView) {
    this.rootView = rootView;
    this.vHeader = vHeader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only to build layout parameters; attaching is done separately so bind sees
    // this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_color_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorSampleBinding bind(@NonNull View rootView) {
        int id;
        // The header is checked first. When both views are absent, the message names vHeader
        // because id still holds its ID at the break.
        MissingView: {
            id = R.id.vHeader;
            CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break MissingView;
            }

            // The WebView is looked up only after the header succeeds.
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break MissingView;
            }

            // Cast to LinearLayoutCompat; any other root type throws ClassCastException.
            return new FragmentColorSampleBinding((LinearLayoutCompat) rootView, vHeader, webView);
        }
        // id here is always the ID of the lookup that returned null; getResourceName expands it
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
