/*
 * Binds the view_nail_spec_chosen layout: a ConstraintLayout root with six children, among them an
 * OrderView, two TextViews and two plain View entries. inflate builds the tree and hands it to
 * bind. bind looks up each child by id and throws with the name of the first one it cannot find;
 * the result only stores the views it found.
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
import vn.fenridor.fastnail.arch.widgets.order.OrderView;

public final class ViewNailSpecChosenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final OrderView rvNailSpecChosen;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNailSpecChosenTitle;

  /**
   * vLine and viewNailSpecChosenClick are typed as plain View, so only View methods such as
   * visibility or click listeners are available on them without a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View viewNailSpecChosenClick;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ViewNailSpecChosenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgExpand, @NonNull OrderView rvNailSpecChosen, @NonNull TextView tvError,
      @NonNull TextView tvNailSpecChosenTitle, @NonNull View vLine,
      @NonNull View viewNailSpecChosenClick) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.rvNailSpecChosen = rvNailSpecChosen;
    this.tvError = tvError;
    this.tvNailSpecChosenTitle = tvNailSpecChosenTitle;
    this.vLine = vLine;
    this.viewNailSpecChosenClick = viewNailSpecChosenClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNailSpecChosenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only supplies layout params to the inflater. The root is added by hand when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ViewNailSpecChosenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_nail_spec_chosen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from imgExpand through viewNailSpecChosenClick. If both tvError and vLine were
   * missing, the message names tvError, the earlier one. The root must also be a ConstraintLayout
   * for the cast in the return.
   */
  @NonNull
  public static ViewNailSpecChosenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.rvNailSpecChosen;
      OrderView rvNailSpecChosen = ViewBindings.findChildViewById(rootView, id);
      if (rvNailSpecChosen == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvNailSpecChosenTitle;
      TextView tvNailSpecChosenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNailSpecChosenTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.viewNailSpecChosenClick;
      View viewNailSpecChosenClick = ViewBindings.findChildViewById(rootView, id);
      if (viewNailSpecChosenClick == null) {
        break missingId;
      }

      return new ViewNailSpecChosenBinding((ConstraintLayout) rootView, imgExpand,
          rvNailSpecChosen, tvError, tvNailSpecChosenTitle, vLine, viewNailSpecChosenClick);
    }
    // Reached only through a break above; resolves the stored id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
