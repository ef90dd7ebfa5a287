/*
 * Binds the view_number layout: a LinearLayoutCompat root holding two AppCompatImageView children
 * and an AppCompatTextView. inflate creates the tree and passes it to bind. bind finds the three
 * children by id, throws for the first one missing, and otherwise stores them with the root for
 * callers to use.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ViewNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgDecrease;

  @NonNull
  public final AppCompatImageView imgInCrease;

  @NonNull
  public final AppCompatTextView tvNumber;

  /**
   * Private, so every instance comes out of bind with all three views already checked to be
   * non-null.
   */
  private ViewNumberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgDecrease, @NonNull AppCompatImageView imgInCrease,
      @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.imgDecrease = imgDecrease;
    this.imgInCrease = imgInCrease;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent by hand when attachToParent is true;
   * that path needs parent to be non-null.
   */
  @NonNull
  public static ViewNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks imgDecrease, then imgInCrease, then tvNumber. If the last two were both missing, the
   * exception names imgInCrease. The root must be a LinearLayoutCompat for the final cast.
   */
  @NonNull
  public static ViewNumberBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imgDecrease;
      AppCompatImageView imgDecrease = ViewBindings.findChildViewById(rootView, id);
      if (imgDecrease == null) {
        break missingId;
      }

      id = R.id.imgInCrease;
      AppCompatImageView imgInCrease = ViewBindings.findChildViewById(rootView, id);
      if (imgInCrease == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ViewNumberBinding((LinearLayoutCompat) rootView, imgDecrease, imgInCrease,
          tvNumber);
    }
    // Reached only by a break; id still holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
