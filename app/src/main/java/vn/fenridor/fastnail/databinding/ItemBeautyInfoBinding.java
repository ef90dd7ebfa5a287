/*
 * Binds an item layout rooted at a MaterialCardView with one image and three text views. An
 * instance comes from inflate, which loads the layout and calls bind, or from calling bind
 * directly on an existing tree. bind looks up the four children in order and constructs the object
 * only when none is absent.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import vn.fenridor.fastnail.R;

public final class ItemBeautyInfoBinding implements ViewBinding {
  /**
   * Not exposed as a public field; callers reach the card only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgBeauty;

  @NonNull
  public final TextView tvBeautyTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExpiredDate;

  private ItemBeautyInfoBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgBeauty,
      @NonNull TextView tvBeautyTitle, @NonNull TextView tvDescription,
      @NonNull TextView tvExpiredDate) {
    this.rootView = rootView;
    this.imgBeauty = imgBeauty;
    this.tvBeautyTitle = tvBeautyTitle;
    this.tvDescription = tvDescription;
    this.tvExpiredDate = tvExpiredDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only contributes layout params. The addView below needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_beauty_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyInfoBinding bind(@NonNull View rootView) {
    int id;
    // Example: if imgBeauty and tvBeautyTitle are present but tvDescription is absent, the third
    // check breaks out. tvExpiredDate is then never searched, and the error names
    // id/tvDescription.
    missingId: {
      id = R.id.imgBeauty;
      ImageView imgBeauty = ViewBindings.findChildViewById(rootView, id);
      if (imgBeauty == null) {
        break missingId;
      }

      id = R.id.tvBeautyTitle;
      TextView tvBeautyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvExpiredDate;
      TextView tvExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      // Casts the root to MaterialCardView, so a layout whose root is another card or view type
      // throws a ClassCastException here.
      return new ItemBeautyInfoBinding((MaterialCardView) rootView, imgBeauty, tvBeautyTitle,
          tvDescription, tvExpiredDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
