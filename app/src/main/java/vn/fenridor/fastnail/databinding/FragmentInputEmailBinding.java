/*
 * Wraps the view tree of the fragment_input_email layout so callers reach its submit button,
 * header and email field through typed fields instead of repeated lookups. The inflate overloads
 * create the tree from the layout and hand it to bind, which resolves every required child by id
 * and builds the object through the private constructor. bind can also be called directly on a
 * tree that was inflated elsewhere. The object holds no state beyond the four view references, all
 * fixed at construction.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.LoginEditText;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class FragmentInputEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PrimaryButton btnSubmit;

  @NonNull
  public final CommonHeaderView vHeader;

  @NonNull
  public final LoginEditText vInputEmail;

  private FragmentInputEmailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PrimaryButton btnSubmit, @NonNull CommonHeaderView vHeader,
      @NonNull LoginEditText vInputEmail) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.vHeader = vHeader;
    this.vInputEmail = vInputEmail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the tree is never attached twice; parent still supplies layout
    // parameters, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_input_email, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputEmailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so on failure the error names the first view that was not
    // found; for example, if btnSubmit is found but vHeader is not, the break leaves id at
    // R.id.vHeader and the message names it.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      PrimaryButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.vHeader;
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vInputEmail;
      LoginEditText vInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (vInputEmail == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new FragmentInputEmailBinding((LinearLayoutCompat) rootView, btnSubmit, vHeader,
          vInputEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
