/*
 * Binds the activity_beauty_detail layout. Its root FrameLayout is also the detail container, so
 * rootView and frmBeautyDetailContainer refer to the same view. Both inflate overloads inflate the
 * view detached, optionally add it to a parent, and then pass it to bind. bind casts the root
 * instead of searching for a view by ID.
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
 * A view binding class for the UI elements of R.layout.activity_beauty_detail.
 */
@SuppressWarnings("all")
public final class ActivityBeautyDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frmBeautyDetailContainer;

  private ActivityBeautyDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frmBeautyDetailContainer) {
    this.rootView = rootView;
    this.frmBeautyDetailContainer = frmBeautyDetailContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_beauty_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautyDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so there is no ID lookup; a root that is not a FrameLayout
    // fails here with ClassCastException.
    FrameLayout frmBeautyDetailContainer = (FrameLayout) rootView;

    return new ActivityBeautyDetailBinding((FrameLayout) rootView, frmBeautyDetailContainer);
  }
}
