/*
 * Holds typed references to the views of the fragment_near_me layout. Both inflate overloads end
 * in bind. bind looks up each required child in a fixed order and either builds the holder or
 * throws, naming the first id it could not find. The fields are set once and never change
 * afterwards.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;

public final class FragmentNearMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final RelativeLayout llMapView;

  @NonNull
  public final FragmentContainerView mapNearMe;

  @NonNull
  public final CommonHeaderView vHeader;

  private FragmentNearMeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView imgLocation, @NonNull RelativeLayout llMapView,
      @NonNull FragmentContainerView mapNearMe, @NonNull CommonHeaderView vHeader) {
    this.rootView = rootView;
    this.imgLocation = imgLocation;
    this.llMapView = llMapView;
    this.mapNearMe = mapNearMe;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearMeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied to the root, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. With true, inflate
    // would return the parent, and bind would then run against the wrong view.
    View root = inflater.inflate(R.layout.fragment_near_me, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true. The view is added before bind
      // runs, so a missing child throws after the view is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearMeBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // id always holds the id being searched. If both llMapView and vHeader are absent, the break
    // after llMapView leaves id on it, so only that one is named.
    missingId: {
      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.llMapView;
      RelativeLayout llMapView = ViewBindings.findChildViewById(rootView, id);
      if (llMapView == null) {
        break missingId;
      }

      id = R.id.mapNearMe;
      FragmentContainerView mapNearMe = ViewBindings.findChildViewById(rootView, id);
      if (mapNearMe == null) {
        break missingId;
      }

      id = R.id.vHeader;
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      return new FragmentNearMeBinding((LinearLayoutCompat) rootView, imgLocation, llMapView,
          mapNearMe, vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
