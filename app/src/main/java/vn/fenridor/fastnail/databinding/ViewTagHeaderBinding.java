/*
 * Wraps one instance of the view_tag_header layout, a CardView root with a back image and a title
 * text inside. bind receives a tree, either from the inflate overloads or from the caller, and
 * reuses the root as cardViewHeaderTags. It then looks up the two children and returns the holder,
 * or throws naming the first child it could not find.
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

public final class ViewTagHeaderBinding implements ViewBinding {
  /**
   * Refers to the same CardView as cardViewHeaderTags.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewHeaderTags;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvTitle;

  private ViewTagHeaderBinding(@NonNull CardView rootView, @NonNull CardView cardViewHeaderTags,
      @NonNull ImageView imgBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardViewHeaderTags = cardViewHeaderTags;
    this.imgBack = imgBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but attached, when asked, by addView;
    // attachToParent true with a null parent is not supported.
    View root = inflater.inflate(R.layout.view_tag_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // The root is the header card itself, so it is cast rather than searched for; a root that is
      // not a CardView fails here with ClassCastException.
      CardView cardViewHeaderTags = (CardView) rootView;

      // Example: if imgBack is missing, id stays R.id.imgBack and tvTitle is never looked up.
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewTagHeaderBinding((CardView) rootView, cardViewHeaderTags, imgBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
