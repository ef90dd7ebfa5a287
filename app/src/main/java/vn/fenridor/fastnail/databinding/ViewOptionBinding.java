/*
 * Binds the view_option layout to a ConstraintLayout root and four children: a LinearLayout, two
 * TextViews and a plain View. inflate builds the tree and calls bind. bind looks up the children
 * by id in order and throws with the name of the first one missing; otherwise it returns an object
 * holding only those references.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ViewOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout; the view bind finds for this id must be one, or the assignment there
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout imgClear;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomLine;

  private ViewOptionBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout imgClear,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.imgClear = imgClear;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root. With attachToParent true the root is added to parent by
   * hand, which requires parent to be non-null.
   */
  @NonNull
  public static ViewOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order imgClear, tvContent, tvTitle, vBottomLine. The first null ends the
   * checks, so at most one missing id is ever reported. The root must be a ConstraintLayout for
   * the cast.
   */
  @NonNull
  public static ViewOptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imgClear;
      LinearLayout imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      return new ViewOptionBinding((ConstraintLayout) rootView, imgClear, tvContent, tvTitle,
          vBottomLine);
    }
    // Reached only by a break; turns the unfound id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
