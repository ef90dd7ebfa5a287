/*
 * Binds the tutorial_page layout, a ConstraintLayout holding one image and one title, to typed
 * fields. inflate builds the tree and passes it to bind, which checks that both children exist
 * before building the holder.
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

public final class TutorialPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final TextView tvTitle;

  private TutorialPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgContent = imgContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into layout
    // params, so the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPageBinding bind(@NonNull View rootView) {
    int id;
    // imgContent is checked first. If it is missing, the title is never looked up and the error
    // names imgContent. If only tvTitle is missing, id has moved on to R.id.tvTitle and that name
    // is reported.
    missingId: {
      id = R.id.imgContent;
      ImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and any other root type makes this cast throw a
      // ClassCastException.
      return new TutorialPageBinding((ConstraintLayout) rootView, imgContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
