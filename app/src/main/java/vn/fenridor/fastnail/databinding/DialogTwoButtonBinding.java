/*
 * Wraps dialog_two_button, holding two PrimaryButton views, a close image, and title and message
 * texts. Both inflate overloads inflate that layout without attaching it, optionally add it to the
 * parent, then call bind. bind resolves five ids in a fixed order and either returns a binding
 * whose fields are all non-null or throws naming the first id it could not find. The fields are
 * final, so a binding never changes which views it refers to.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class DialogTwoButtonBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; getRoot returns it narrowed to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PrimaryButton btnOne;

  @NonNull
  public final PrimaryButton btnTwo;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogTwoButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PrimaryButton btnOne, @NonNull PrimaryButton btnTwo, @NonNull ImageView imgClose,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.imgClose = imgClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching; the caller adds
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoButtonBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its id.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that failed.
    // For example, with btnOne present and btnTwo missing, the block breaks with id equal to
    // R.id.btnTwo.
    missingId: {
      id = R.id.btnOne;
      PrimaryButton btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btnTwo;
      PrimaryButton btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTwoButtonBinding((LinearLayoutCompat) rootView, btnOne, btnTwo, imgClose,
          tvMessage, tvTitle);
    }
    // The root view's Resources resolve the id name; the exception type is NullPointerException
    // even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
