/*
 * Wraps fragment_beauty_information_container, whose root is a FrameLayout exposed both through
 * getRoot and as frContainer. bind does no child lookups; it checks for null and casts.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import vn.fenridor.fastnail.R;

public final class FragmentBeautyInformationContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, not a child of it; bind assigns the root view to both fields.
   */
  @NonNull
  public final FrameLayout frContainer;

  private FragmentBeautyInformationContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frContainer) {
    this.rootView = rootView;
    this.frContainer = frContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeautyInformationContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyInformationContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView attaches, and a true attachToParent with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_beauty_information_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyInformationContainerBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException named rootView; a non-FrameLayout root
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frContainer = (FrameLayout) rootView;

    return new FragmentBeautyInformationContainerBinding((FrameLayout) rootView, frContainer);
  }
}
