/*
 * Binds the login_top layout to typed fields. inflate builds the view tree from the layout and
 * passes its root to bind. bind looks up two buttons and two text views by id and keeps them, with
 * the root, in one holder whose fields never change. Callers either inflate a new tree or bind one
 * they already have, then use getRoot to place it and the public fields to reach its widgets.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.Controllers.Com.item.PrimaryButton;
import vn.fenridor.fastnail.Controllers.Com.item.SecondlyButton;
import vn.fenridor.fastnail.R;

public final class LoginTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PrimaryButton btnLogin;

  @NonNull
  public final SecondlyButton btnSignUp;

  @NonNull
  public final TextView termAndPolicy;

  @NonNull
  public final TextView withoutLogin;

  private LoginTopBinding(@NonNull LinearLayoutCompat rootView, @NonNull PrimaryButton btnLogin,
      @NonNull SecondlyButton btnSignUp, @NonNull TextView termAndPolicy,
      @NonNull TextView withoutLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSignUp = btnSignUp;
    this.termAndPolicy = termAndPolicy;
    this.withoutLogin = withoutLogin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, and false keeps inflate
    // returning the layout's own root rather than parent. Attaching is done by hand below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.login_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTopBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out leaves id naming the first
    // view not found. For example, with btnLogin present but btnSignUp absent, the checks stop at
    // the second lookup and the exception reports btnSignUp's resource name.
    missingId: {
      id = R.id.btnLogin;
      PrimaryButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      SecondlyButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.termAndPolicy;
      TextView termAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (termAndPolicy == null) {
        break missingId;
      }

      id = R.id.withoutLogin;
      TextView withoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (withoutLogin == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a root of any other view type fails here with a
      // ClassCastException.
      return new LoginTopBinding((LinearLayoutCompat) rootView, btnLogin, btnSignUp, termAndPolicy,
          withoutLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
