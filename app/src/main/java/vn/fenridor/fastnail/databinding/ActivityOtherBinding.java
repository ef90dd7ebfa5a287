/*
 * Binds the activity_other layout, where the root FrameLayout is reused as frmOtherContainer
 * instead of being looked up by ID. Both inflate overloads funnel into bind, so every binding
 * comes from the same null check and cast.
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

/**
 * A view binding class for the UI elements of R.layout.activity_other.
 */
@SuppressWarnings("all")
public final class ActivityOtherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Points at the same FrameLayout object that getRoot returns.
   */
  @NonNull
  public final FrameLayout frmOtherContainer;

  private ActivityOtherBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frmOtherContainer) {
    this.rootView = rootView;
    this.frmOtherContainer = frmOtherContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the parent only supplies layout params; the returned view is the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_other, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the root's type, and a mismatch throws ClassCastException.
    FrameLayout frmOtherContainer = (FrameLayout) rootView;

    return new ActivityOtherBinding((FrameLayout) rootView, frmOtherContainer);
  }
}
