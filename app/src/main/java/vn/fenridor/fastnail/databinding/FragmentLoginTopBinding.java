/*
 * Wraps the view tree of the fragment_login_top layout, which holds a login button, a sign-up
 * button and two text views. inflate creates the tree, optionally adds it to a parent, and passes
 * it to bind. bind finds each of the four children by id before the private constructor stores
 * them. A missing child ends binding with a NullPointerException carrying that child's resource
 * name.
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

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;
import vn.fenridor.fastnail.arch.widgets.SecondlyButton;

public final class FragmentLoginTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PrimaryButton btnLogin;

  /**
   * Uses the app's SecondlyButton type rather than PrimaryButton; the view at this id must be of
   * that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SecondlyButton btnSignUp;

  @NonNull
  public final TextView tvTermAndPolicy;

  @NonNull
  public final TextView tvWithoutLogin;

  private FragmentLoginTopBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PrimaryButton btnLogin, @NonNull SecondlyButton btnSignUp,
      @NonNull TextView tvTermAndPolicy, @NonNull TextView tvWithoutLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSignUp = btnSignUp;
    this.tvTermAndPolicy = tvTermAndPolicy;
    this.tvWithoutLogin = tvWithoutLogin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, which leaves layout parameters to
   * whoever adds the root later.
   */
  @NonNull
  public static FragmentLoginTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginTopBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.tvTermAndPolicy;
      TextView tvTermAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermAndPolicy == null) {
        break missingId;
      }

      id = R.id.tvWithoutLogin;
      TextView tvWithoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWithoutLogin == null) {
        break missingId;
      }

      return new FragmentLoginTopBinding((LinearLayoutCompat) rootView, btnLogin, btnSignUp,
          tvTermAndPolicy, tvWithoutLogin);
    }
    // Reached only through a break, so id is the last one tried; for example, a layout lacking
    // tvWithoutLogin yields a message with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
