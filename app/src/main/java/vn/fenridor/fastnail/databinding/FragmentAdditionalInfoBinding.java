/*
 * Wraps fragment_additional_info, which holds a CommonHeaderView and a WebView under a
 * LinearLayoutCompat root. inflate loads the layout and calls bind. bind finds the header and then
 * the web view, and returns the binding only when both exist; otherwise it throws naming the
 * missing id.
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

public final class FragmentAdditionalInfoBinding implements ViewBinding {
  /**
   * The view bind searched for the header and web view; returned by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CommonHeaderView vHeader;

  @NonNull
  public final WebView webView;

  private FragmentAdditionalInfoBinding(@NonNull LinearLayoutCompat rootView,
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
  public static FragmentAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a true attachToParent adds the root through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_additional_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdditionalInfoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its id.
    int id;
    // The header is checked first, so when both views are missing the message names vHeader.
    missingId: {
      id = R.id.vHeader;
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind is given a view that is not a
      // LinearLayoutCompat.
      return new FragmentAdditionalInfoBinding((LinearLayoutCompat) rootView, vHeader, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
