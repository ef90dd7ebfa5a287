/*
 * Binds the navi_add layout, whose root is a RelativeLayout, to typed fields for one image view
 * and three LinearLayoutCompat containers. The inflate overloads build the tree from the layout
 * and hand its root to bind. bind resolves every child by id and either returns the filled holder
 * or throws, naming the first id it could not find.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class NaviAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgCircle;

  @NonNull
  public final LinearLayoutCompat llHidden;

  @NonNull
  public final LinearLayoutCompat llLocation;

  @NonNull
  public final LinearLayoutCompat llNearMe;

  private NaviAddBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imgCircle,
      @NonNull LinearLayoutCompat llHidden, @NonNull LinearLayoutCompat llLocation,
      @NonNull LinearLayoutCompat llNearMe) {
    this.rootView = rootView;
    this.imgCircle = imgCircle;
    this.llHidden = llHidden;
    this.llLocation = llLocation;
    this.llNearMe = llNearMe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NaviAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NaviAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The one-argument inflate arrives here with a null parent and false, so the root gets no
    // parent layout params and stays detached until the caller adds it.
    View root = inflater.inflate(R.layout.navi_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NaviAddBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order. The first null ends the block with id still set to that
    // view's id, and the remaining checks are skipped.
    missingId: {
      id = R.id.imgCircle;
      AppCompatImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.llHidden;
      LinearLayoutCompat llHidden = ViewBindings.findChildViewById(rootView, id);
      if (llHidden == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayoutCompat llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llNearMe;
      LinearLayoutCompat llNearMe = ViewBindings.findChildViewById(rootView, id);
      if (llNearMe == null) {
        break missingId;
      }

      return new NaviAddBinding((RelativeLayout) rootView, imgCircle, llHidden, llLocation,
          llNearMe);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
