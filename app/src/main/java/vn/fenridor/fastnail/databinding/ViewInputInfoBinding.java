/*
 * Binds the view_input_info layout, a LinearLayout root holding an AppCompatEditText, an ImageView
 * for the password-display toggle, error and title TextViews, and a bottom-line View. Each inflate
 * overload inflates and passes the root to bind, which looks up the five children in the order
 * edtInputInfo, imgDisplayPassword, tvError, tvTitle, vLineBottom. The first one not found stops
 * the lookup and its id names the thrown exception, so a constructed instance always holds all
 * five. The root is cast only after every child is found.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ViewInputInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText edtInputInfo;

  @NonNull
  public final ImageView imgDisplayPassword;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLineBottom;

  private ViewInputInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edtInputInfo, @NonNull ImageView imgDisplayPassword,
      @NonNull TextView tvError, @NonNull TextView tvTitle, @NonNull View vLineBottom) {
    this.rootView = rootView;
    this.edtInputInfo = edtInputInfo;
    this.imgDisplayPassword = imgDisplayPassword;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
    this.vLineBottom = vLineBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned here is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through the addView below rather than the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_input_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Starting with the edit field means a layout missing both it and a later view reports
      // edtInputInfo.
      id = R.id.edtInputInfo;
      AppCompatEditText edtInputInfo = ViewBindings.findChildViewById(rootView, id);
      if (edtInputInfo == null) {
        break missingId;
      }

      // imgDisplayPassword is required here; a layout without it fails even though the field
      // itself was found.
      id = R.id.imgDisplayPassword;
      ImageView imgDisplayPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgDisplayPassword == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vLineBottom is typed as a plain View, so any view type with this id is accepted.
      id = R.id.vLineBottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new ViewInputInfoBinding((LinearLayout) rootView, edtInputInfo, imgDisplayPassword,
          tvError, tvTitle, vLineBottom);
    }
    // id still holds the last id assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
