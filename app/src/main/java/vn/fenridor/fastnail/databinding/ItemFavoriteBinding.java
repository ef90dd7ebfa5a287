/*
 * Holds typed references to the views of R.layout.item_favorite: a card root with an image, four
 * text views and a plain selection view. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child by id in a fixed order and either returns a holder or
 * throws, naming the first id it cannot find. Fields are final and set once by the private
 * constructor, so every instance comes from bind.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ItemFavoriteBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; it is typed as CardView,
   * so callers get the card without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgNail;

  @NonNull
  public final TextView tvPicNumberTitle;

  @NonNull
  public final TextView tvPictureNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final View vSelect;

  private ItemFavoriteBinding(@NonNull CardView rootView, @NonNull ImageView imgNail,
      @NonNull TextView tvPicNumberTitle, @NonNull TextView tvPictureNumber,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceTitle, @NonNull View vSelect) {
    this.rootView = rootView;
    this.imgNail = imgNail;
    this.tvPicNumberTitle = tvPicNumberTitle;
    this.tvPictureNumber = tvPictureNumber;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it. Passing false
    // keeps inflate returning the layout's own root rather than parent, so bind receives the right
    // view. A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break leaves this block at the first failed lookup, with id still holding that view's id,
    // so ids after it are never checked.
    missingId: {
      id = R.id.imgNail;
      ImageView imgNail = ViewBindings.findChildViewById(rootView, id);
      if (imgNail == null) {
        break missingId;
      }

      id = R.id.tvPicNumberTitle;
      TextView tvPicNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvPictureNumber;
      TextView tvPictureNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureNumber == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceTitle;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.vSelect;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      return new ItemFavoriteBinding((CardView) rootView, imgNail, tvPicNumberTitle,
          tvPictureNumber, tvPrice, tvPriceTitle, vSelect);
    }
    // Reached only through a break. getResourceName turns the stored int id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
