/*
 * Wraps the view tree of the fragment_input_new_password layout, exposing its submit button,
 * header and the password and confirmation fields as typed references. inflate builds the tree and
 * passes it to bind, which looks up each required child by id and stops at the first missing one
 * with an exception naming it. The scrollable root is exposed twice, as getRoot() and as llParent,
 * and both point at the same object.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.LoginEditText;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class FragmentInputNewPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton btnSubmit;

  /**
   * Same object as rootView: the root of the layout carries this id, so no child lookup is done
   * for it.
   */
  @NonNull
  public final ScrollView llParent;

  @NonNull
  public final LoginEditText vConfirmPassword;

  @NonNull
  public final CommonHeaderView vHeader;

  @NonNull
  public final LoginEditText vPassword;

  private FragmentInputNewPasswordBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton btnSubmit, @NonNull ScrollView llParent,
      @NonNull LoginEditText vConfirmPassword, @NonNull CommonHeaderView vHeader,
      @NonNull LoginEditText vPassword) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llParent = llParent;
    this.vConfirmPassword = vConfirmPassword;
    this.vHeader = vHeader;
    this.vPassword = vPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_new_password, parent, false);
    // A null parent with attachToParent true fails with NullPointerException here; the inflate
    // call above never attaches by itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSubmit;
      PrimaryButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Taken from the root directly, because the root itself carries this id; a root of any other
      // type throws ClassCastException here, after btnSubmit has already been found.
      ScrollView llParent = (ScrollView) rootView;

      id = R.id.vConfirmPassword;
      LoginEditText vConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (vConfirmPassword == null) {
        break missingId;
      }

      id = R.id.vHeader;
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vPassword;
      LoginEditText vPassword = ViewBindings.findChildViewById(rootView, id);
      if (vPassword == null) {
        break missingId;
      }

      return new FragmentInputNewPasswordBinding((ScrollView) rootView, btnSubmit, llParent,
          vConfirmPassword, vHeader, vPassword);
    }
    // id still holds the id of the lookup that failed, for example R.id.vPassword when the three
    // earlier views were all found, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
