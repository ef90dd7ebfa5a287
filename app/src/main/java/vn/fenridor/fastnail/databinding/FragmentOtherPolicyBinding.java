/*
 * Binds the fragment_other_policy layout, which holds a header and a WebView. inflate creates the
 * tree and passes it to bind, which finds both children or throws, naming the missing one. The
 * holder keeps those references for its lifetime.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;

public final class FragmentOtherPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeaderView vPolicyHeader;

  @NonNull
  public final WebView webViewPolicy;

  /**
   * Only bind calls this, after both views have been found.
   */
  private FragmentOtherPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeaderView vPolicyHeader, @NonNull WebView webViewPolicy) {
    this.rootView = rootView;
    this.vPolicyHeader = vPolicyHeader;
    this.webViewPolicy = webViewPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets the layout root. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_other_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherPolicyBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // The header is checked first, so if both views are absent the error names vPolicyHeader.
    missingId: {
      id = R.id.vPolicyHeader;
      CommonHeaderView vPolicyHeader = ViewBindings.findChildViewById(rootView, id);
      if (vPolicyHeader == null) {
        break missingId;
      }

      id = R.id.webViewPolicy;
      WebView webViewPolicy = ViewBindings.findChildViewById(rootView, id);
      if (webViewPolicy == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so another root type throws here.
      return new FragmentOtherPolicyBinding((ConstraintLayout) rootView, vPolicyHeader,
          webViewPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
