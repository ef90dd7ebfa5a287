/*
 * Wraps one instance of the view_tag_list layout, exposing its RelativeLayout root and the
 * FlowLayout container inside it. The inflate overloads build the tree and pass it to bind, which
 * needs only one child lookup and throws if that lookup fails.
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

import com.nex3z.flowlayout.FlowLayout;

import vn.fenridor.fastnail.R;

public final class ViewTagListBinding implements ViewBinding {
  /**
   * Returned by getRoot as RelativeLayout; clContainer is a child of it, not the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowLayout clContainer;

  private ViewTagListBinding(@NonNull RelativeLayout rootView, @NonNull FlowLayout clContainer) {
    this.rootView = rootView;
    this.clContainer = clContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root; attachment happens only through addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagListBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the error path can turn it into a resource name of the form
    // package:id/clContainer.
    int id;
    missingId: {
      id = R.id.clContainer;
      FlowLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // The FlowLayout was found under the root; casting the root itself throws ClassCastException
      // if it is not a RelativeLayout.
      return new ViewTagListBinding((RelativeLayout) rootView, clContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
