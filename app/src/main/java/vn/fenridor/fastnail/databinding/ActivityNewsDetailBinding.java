/*
 * Binds the activity_news_detail layout, whose root FrameLayout is the container itself, exposed
 * as frmNewsDetailContainer. Every inflate path ends in bind, which null-checks the root and casts
 * it.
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
 * A view binding class for the UI elements of R.layout.activity_news_detail.
 */
@SuppressWarnings("all")
public final class ActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view as rootView, because bind passes the cast root twice.
   */
  @NonNull
  public final FrameLayout frmNewsDetailContainer;

  private ActivityNewsDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frmNewsDetailContainer) {
    this.rootView = rootView;
    this.frmNewsDetailContainer = frmNewsDetailContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the layout root; adding to the parent is
    // the next step.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no ID search; a root of another type throws ClassCastException.
    FrameLayout frmNewsDetailContainer = (FrameLayout) rootView;

    return new ActivityNewsDetailBinding((FrameLayout) rootView, frmNewsDetailContainer);
  }
}
