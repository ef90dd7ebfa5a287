/*
 * Binds the activity_welcome layout, whose root FrameLayout is itself frContainer. Every inflate
 * path creates the view detached, optionally adds it to the given parent, and ends in bind, which
 * casts without an ID lookup.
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
 * A view binding class for the UI elements of R.layout.activity_welcome.
 */
@SuppressWarnings("all")
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final FrameLayout frContainer;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frContainer) {
    this.rootView = rootView;
    this.frContainer = frContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the view has no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the parent, if any, only shapes layout
    // params.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search; a mismatched root type throws ClassCastException.
    FrameLayout frContainer = (FrameLayout) rootView;

    return new ActivityWelcomeBinding((FrameLayout) rootView, frContainer);
  }
}
