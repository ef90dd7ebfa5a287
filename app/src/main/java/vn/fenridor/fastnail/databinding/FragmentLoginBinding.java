/*
 * Wraps the view tree of the fragment_login layout, giving typed access to the email and password
 * fields, the login button, a Facebook LoginButton, two text views and the header. The two inflate
 * overloads funnel into bind, which resolves the seven children one after another. bind either
 * returns a fully populated object or throws, naming the first absent id. No field changes after
 * construction, so an instance reflects only the tree it was built from and has to be rebuilt if
 * that tree is inflated again.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.LoginEditText;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PrimaryButton btnLogin;

  /**
   * Typed as the Facebook SDK's LoginButton, so the layout must declare that widget class under
   * this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoginButton btnLoginFacebook;

  @NonNull
  public final LoginEditText edtEmail;

  @NonNull
  public final LoginEditText edtPassword;

  @NonNull
  public final AppCompatTextView tvForgotPassword;

  @NonNull
  public final AppCompatTextView tvSignUp;

  @NonNull
  public final CommonHeaderView vHeader;

  private FragmentLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PrimaryButton btnLogin, @NonNull LoginButton btnLoginFacebook,
      @NonNull LoginEditText edtEmail, @NonNull LoginEditText edtPassword,
      @NonNull AppCompatTextView tvForgotPassword, @NonNull AppCompatTextView tvSignUp,
      @NonNull CommonHeaderView vHeader) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginFacebook = btnLoginFacebook;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.tvSignUp = tvSignUp;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_login without attaching it, then attaches it only when asked and binds the
   * root either way; getRoot() of the returned binding is the inflated root.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that view, skipping the
    // constructor and falling through to the error below. Lookups run in the order of the fields,
    // so with btnLogin and btnLoginFacebook present and edtEmail missing, the message names
    // edtEmail.
    missingId: {
      id = R.id.btnLogin;
      PrimaryButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLoginFacebook;
      LoginButton btnLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFacebook == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      LoginEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      LoginEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      AppCompatTextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      AppCompatTextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.vHeader;
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      return new FragmentLoginBinding((LinearLayoutCompat) rootView, btnLogin, btnLoginFacebook,
          edtEmail, edtPassword, tvForgotPassword, tvSignUp, vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
