/*
 * Binds the activity_zoom_image layout: a RelativeLayout root holding a CircleIndicator3, a back
 * image and a ViewPager2, each required and found by ID. inflate inflates detached, optionally
 * attaches, then calls bind. bind searches the three IDs in order and throws NullPointerException
 * naming the first one it cannot find.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

import vn.fenridor.fastnail.R;

/**
 * A view binding class for the UI elements of R.layout.activity_zoom_image.
 */
@SuppressWarnings("all")
public final class ActivityZoomImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Indicator view from the circleindicator library, found as a child of the root.
   */
  @NonNull
  public final CircleIndicator3 circleIndicator;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * ViewPager2 from AndroidX, typed exactly so the lookup result needs no later cast.
   */
  @NonNull
  public final ViewPager2 vpNails;

  private ActivityZoomImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator3 circleIndicator, @NonNull AppCompatImageView imgBack,
      @NonNull ViewPager2 vpNails) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.imgBack = imgBack;
    this.vpNails = vpNails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZoomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, and a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_zoom_image, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZoomImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Order is circleIndicator, imgBack, vpNails, and id is reassigned before each search, so it
      // always names the view that was last looked up.
      id = R.id.circleIndicator;
      CircleIndicator3 circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      // For example, with the indicator present but imgBack absent, the block exits here holding
      // R.id.imgBack and vpNails is never searched.
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.vpNails;
      ViewPager2 vpNails = ViewBindings.findChildViewById(rootView, id);
      if (vpNails == null) {
        break missingId;
      }

      // Reached only when all three children were found; the root cast can still throw
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityZoomImageBinding((RelativeLayout) rootView, circleIndicator, imgBack,
          vpNails);
    }
    // Converts the failing ID to its package:type/name form; for the example above, the message
    // ends in id/imgBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
