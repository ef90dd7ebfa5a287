/*
 * Binds the view_login_edit_text layout, a LinearLayoutCompat root with an EditText, a
 * password-display ImageView, and error and title AppCompatTextViews. The inflate overloads create
 * the view tree and pass it to bind, which checks edtInput, imgDisplayPassword, tvError and
 * tvTitle in that order and builds the instance only if all are present. On the first missing view
 * it throws with that view's resource name.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ViewLoginEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final ImageView imgDisplayPassword;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewLoginEditTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText edtInput, @NonNull ImageView imgDisplayPassword,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.imgDisplayPassword = imgDisplayPassword;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is left detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does it, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_login_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginEditTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edtInput;
      // The typed result comes from the lookup's generic return, so a view with this id of an
      // incompatible type fails with a ClassCastException at this assignment rather than returning
      // null.
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      // The password toggle is required regardless of whether the field is used for passwords.
      id = R.id.imgDisplayPassword;
      ImageView imgDisplayPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgDisplayPassword == null) {
        break missingId;
      }

      id = R.id.tvError;
      // tvError and tvTitle must be AppCompatTextView instances for their assignments to succeed.
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast runs only after all four children were found.
      return new ViewLoginEditTextBinding((LinearLayoutCompat) rootView, edtInput,
          imgDisplayPassword, tvError, tvTitle);
    }
    // For example, a layout lacking only tvError ends here with id equal to R.id.tvError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
