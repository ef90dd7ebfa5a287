/*
 * Binds the activity_booking_change_data layout, whose root FrameLayout serves directly as
 * frContainer, so both fields hold one view. Each inflate path ends in bind, which checks for null
 * and casts; no child is searched by ID.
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
 * A view binding class for the UI elements of R.layout.activity_booking_change_data.
 */
@SuppressWarnings("all")
public final class ActivityBookingChangeDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frContainer;

  private ActivityBookingChangeDataBinding(@NonNull FrameLayout rootView,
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
  public static ActivityBookingChangeDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false leaves the root without parent layout params and
    // unattached; the caller must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingChangeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root rather than the parent;
    // attaching is done separately in the next step.
    View root = inflater.inflate(R.layout.activity_booking_change_data, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookingChangeDataBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the container, and the cast throws ClassCastException if the layout's
    // root is not a FrameLayout.
    FrameLayout frContainer = (FrameLayout) rootView;

    return new ActivityBookingChangeDataBinding((FrameLayout) rootView, frContainer);
  }
}
