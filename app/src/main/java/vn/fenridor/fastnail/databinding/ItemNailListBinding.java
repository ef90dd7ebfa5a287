/*
 * Holds typed references to the views of R.layout.item_nail_list: a card root with a
 * ConstraintLayout, two images, a LinearLayout and two text views. The inflate overloads build the
 * tree and pass its root to bind. bind finds the six children by id in a fixed order and returns a
 * holder, or throws naming the first id it cannot find. Instances exist only through bind, since
 * the constructor is private and every field is final.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ItemNailListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found by a lookup like the other children, so it is a view distinct from the card root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ImageView imgNail;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPictureNumber;

  private ItemNailListBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clParent,
      @NonNull ImageView imgHeart, @NonNull ImageView imgNail, @NonNull LinearLayout llFavorite,
      @NonNull TextView tvMoney, @NonNull TextView tvPictureNumber) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.imgHeart = imgHeart;
    this.imgNail = imgNail;
    this.llFavorite = llFavorite;
    this.tvMoney = tvMoney;
    this.tvPictureNumber = tvPictureNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself while parent still supplies its layout params.
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_nail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNailListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break leaves this block at the first null lookup. Because id was assigned just before that
    // lookup, id names the missing view when the code below runs.
    missingId: {
      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.imgHeart;
      ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.imgNail;
      ImageView imgNail = ViewBindings.findChildViewById(rootView, id);
      if (imgNail == null) {
        break missingId;
      }

      id = R.id.llFavorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvPictureNumber;
      TextView tvPictureNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureNumber == null) {
        break missingId;
      }

      // The root is cast to CardView; if bind is handed a root of another type, this throws
      // ClassCastException even after all six lookups have succeeded.
      return new ItemNailListBinding((CardView) rootView, clParent, imgHeart, imgNail, llFavorite,
          tvMoney, tvPictureNumber);
    }
    // Reached only by a break; getResourceName maps the int id to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
