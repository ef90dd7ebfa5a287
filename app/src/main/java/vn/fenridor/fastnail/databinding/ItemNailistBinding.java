/*
 * Holds typed references to the image and text view of R.layout.item_nailist under a
 * ConstraintLayout root. Both inflate overloads inflate that layout and pass its root to bind.
 * bind finds imgNaiList and then tvNaiListName by id, and either builds the holder or throws
 * naming the id that was not found.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ItemNailistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNaiList;

  @NonNull
  public final TextView tvNaiListName;

  private ItemNailistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgNaiList,
      @NonNull TextView tvNaiListName) {
    this.rootView = rootView;
    this.imgNaiList = imgNaiList;
    this.tvNaiListName = tvNaiListName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNailistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNailistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than parent, so bind gets
    // the right view. The root is attached by hand only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nailist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNailistBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return, and the id set just before the failed lookup is
    // what gets reported.
    missingId: {
      id = R.id.imgNaiList;
      ImageView imgNaiList = ViewBindings.findChildViewById(rootView, id);
      if (imgNaiList == null) {
        break missingId;
      }

      id = R.id.tvNaiListName;
      TextView tvNaiListName = ViewBindings.findChildViewById(rootView, id);
      if (tvNaiListName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, for example
      // when bind is passed a view from a different layout.
      return new ItemNailistBinding((ConstraintLayout) rootView, imgNaiList, tvNaiListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
