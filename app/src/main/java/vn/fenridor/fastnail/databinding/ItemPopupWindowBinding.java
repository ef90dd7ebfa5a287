/*
 * Binds the item_popup_window layout, a ConstraintLayout root with a tick image and a title text.
 * bind takes the root as clParent, then finds imgTick and tvTitle. inflate builds the tree from
 * the layout resource and calls bind. The holder only stores references and changes nothing in the
 * views.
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

public final class ItemPopupWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed publicly under this name while rootView itself stays
   * private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final TextView tvTitle;

  private ItemPopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView imgTick, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.imgTick = imgTick;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted here only for layout params; addView below does the attaching when
    // asked.
    View root = inflater.inflate(R.layout.item_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // clParent gets no lookup and no null check, because the root itself fills it and so it can
      // never be missing.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // If imgTick is missing, id stays R.id.imgTick and tvTitle is never searched.
      id = R.id.imgTick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same ConstraintLayout already held in
      // clParent.
      return new ItemPopupWindowBinding((ConstraintLayout) rootView, clParent, imgTick, tvTitle);
    }
    // Runs only after a break; id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
