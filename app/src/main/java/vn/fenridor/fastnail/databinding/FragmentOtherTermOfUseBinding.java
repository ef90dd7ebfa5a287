/*
 * Binds the fragment_other_term_of_use layout's header view and WebView to typed fields. inflate
 * builds the tree and passes its root to bind, which finds both views by id below the root and
 * returns a binding only when both exist; otherwise it throws naming the missing id.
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

public final class FragmentOtherTermOfUseBinding implements ViewBinding {
  /**
   * The same object bind received, held as ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeaderView vTermOfUseHeader;

  @NonNull
  public final WebView webViewTermOfUse;

  private FragmentOtherTermOfUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeaderView vTermOfUseHeader, @NonNull WebView webViewTermOfUse) {
    this.rootView = rootView;
    this.vTermOfUseHeader = vTermOfUseHeader;
    this.webViewTermOfUse = webViewTermOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherTermOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherTermOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters while
    // addView below decides attachment; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_other_term_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherTermOfUseBinding bind(@NonNull View rootView) {
    int id;
    // The header is looked up before the WebView, so when both are absent the message names
    // vTermOfUseHeader.
    missingId: {
      id = R.id.vTermOfUseHeader;
      CommonHeaderView vTermOfUseHeader = ViewBindings.findChildViewById(rootView, id);
      if (vTermOfUseHeader == null) {
        break missingId;
      }

      id = R.id.webViewTermOfUse;
      WebView webViewTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (webViewTermOfUse == null) {
        break missingId;
      }

      return new FragmentOtherTermOfUseBinding((ConstraintLayout) rootView, vTermOfUseHeader,
          webViewTermOfUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
