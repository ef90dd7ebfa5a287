/*
 * Binds the dialog_nail_zoom layout: a ConstraintLayout root, exposed both as rootView and as
 * clParent, with five required children found by ID. These are two images, a LinearLayout and two
 * text views. inflate creates the view detached, optionally attaches it, and calls bind. bind
 * looks each child up in a fixed order and throws NullPointerException naming the first missing
 * ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

/**
 * A view binding class for the UI elements of R.layout.dialog_nail_zoom.
 */
@SuppressWarnings("all")
public final class DialogNailZoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself rather than a child, so clParent and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ImageView imgNail;

  @NonNull
  public final LinearLayout llFavorite;

  /**
   * Text view found by the tvMoney ID; the binding only exposes it and sets no text.
   */
  @NonNull
  public final TextView tvMoney;

  /**
   * The last of the five lookups, so it is searched only when every earlier child exists.
   */
  @NonNull
  public final TextView tvPictureNumber;

  private DialogNailZoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView imgHeart, @NonNull ImageView imgNail,
      @NonNull LinearLayout llFavorite, @NonNull TextView tvMoney,
      @NonNull TextView tvPictureNumber) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNailZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the dialog content is created with no parent and no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNailZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the dialog layout's root; attaching is a separate step.
    View root = inflater.inflate(R.layout.dialog_nail_zoom, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNailZoomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    ConstraintLayout clParent = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup, so a non-ConstraintLayout root throws
    // ClassCastException before a missing child could be reported.
    int id;
    missingId: {
      // Lookup order is imgHeart, imgNail, llFavorite, tvMoney, tvPictureNumber, and id is
      // overwritten before each search.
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
      // For example, if both images exist but llFavorite does not, the block exits here with id
      // equal to R.id.llFavorite, and neither text view is searched.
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

      // Reached only when all five children were found; the root is passed twice, once as rootView
      // and once as clParent.
      return new DialogNailZoomBinding((ConstraintLayout) rootView, clParent, imgHeart, imgNail,
          llFavorite, tvMoney, tvPictureNumber);
    }
    // Uses the failing ID's resource name for the message, so the example above yields text ending
    // in id/llFavorite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
