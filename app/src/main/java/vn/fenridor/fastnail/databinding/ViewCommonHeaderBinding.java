/*
 * Binds the view_common_header layout, a CardView root containing a ConstraintLayout, a back
 * ImageView and a title TextView. Both inflate overloads end in bind, which casts the root first
 * and then looks up clCommonHeader, imgBack and tvTitle in that order. The first absent child
 * stops the sequence and its id goes into the exception message, so no partial binding is ever
 * returned. The root cast is also stored as cardViewHeader, making cardViewHeader and getRoot()
 * the same CardView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ViewCommonHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewHeader;

  @NonNull
  public final ConstraintLayout clCommonHeader;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvTitle;

  private ViewCommonHeaderBinding(@NonNull CardView rootView, @NonNull CardView cardViewHeader,
      @NonNull ConstraintLayout clCommonHeader, @NonNull ImageView imgBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardViewHeader = cardViewHeader;
    this.clCommonHeader = clCommonHeader;
    this.imgBack = imgBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the header is not attached and has no container layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_common_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    CardView cardViewHeader = (CardView) rootView;

    // After a break this holds the id of the failed lookup; for example, if imgBack is absent, id
    // is R.id.imgBack and the clCommonHeader already found is discarded.
    int id;
    missingId: {
      id = R.id.clCommonHeader;
      ConstraintLayout clCommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (clCommonHeader == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // Looked up last, so its absence is reported only when clCommonHeader and imgBack both
      // exist.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView appears twice in the constructor, once as the private root and once as
      // cardViewHeader.
      return new ViewCommonHeaderBinding((CardView) rootView, cardViewHeader, clCommonHeader,
          imgBack, tvTitle);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
