/*
 * Wraps the fragment_more_container layout, whose only exposed view is its RelativeLayout root, so
 * no children are looked up. inflate builds the tree, and bind stores the root through the private
 * constructor.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import vn.fenridor.fastnail.R;

public final class FragmentMoreContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentMoreContainerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreContainerBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView before the cast, and casting null succeeds, so without this
    // check a null root would be stored; it fails here with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMoreContainerBinding((RelativeLayout) rootView);
  }
}
