/*
 * Wraps one instance of the view_time layout, holding its LinearLayoutCompat root and a single
 * status image. inflate builds the tree and passes it to bind. bind finds imgStatus by ID and
 * either returns the holder or throws with the missing resource name.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ViewTimeBinding implements ViewBinding {
  /**
   * Handed out only through getRoot, typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgStatus;

  private ViewTimeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgStatus) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the parent can provide layout params without the inflater
    // adding the view; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeBinding bind(@NonNull View rootView) {
    // With a single child the labeled block has one exit: a null imgStatus breaks out with id
    // still set to R.id.imgStatus.
    int id;
    missingId: {
      id = R.id.imgStatus;
      AppCompatImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ViewTimeBinding((LinearLayoutCompat) rootView, imgStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
