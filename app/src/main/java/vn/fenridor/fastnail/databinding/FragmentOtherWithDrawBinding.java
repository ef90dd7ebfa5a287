/*
 * Binds twelve views of the fragment_other_with_draw layout, including a button, a text field, an
 * image and eight TextViews, to typed fields. inflate creates the tree from the layout and hands
 * the root to bind. bind searches the root's descendants for each id in a fixed order and builds
 * the binding only when all twelve are present; on the first absent id it throws, so no partly
 * filled binding is ever returned.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class FragmentOtherWithDrawBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final EditText edtWithDrawReason;

  @NonNull
  public final ImageView imgAgree;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvFirstIndex;

  @NonNull
  public final TextView tvFirstPrecaution;

  @NonNull
  public final TextView tvPrecautions;

  @NonNull
  public final TextView tvSecondIndex;

  @NonNull
  public final TextView tvSecondPrecaution;

  @NonNull
  public final TextView tvWithDrawReason;

  @NonNull
  public final TextView tvWithDrawThanks;

  @NonNull
  public final CommonHeaderView vWithDrawHeader;

  /**
   * Private: the only way to obtain an instance is bind, directly or via inflate, which guarantees
   * each argument is non-null.
   */
  private FragmentOtherWithDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnNext, @NonNull EditText edtWithDrawReason,
      @NonNull ImageView imgAgree, @NonNull TextView tvAgree, @NonNull TextView tvFirstIndex,
      @NonNull TextView tvFirstPrecaution, @NonNull TextView tvPrecautions,
      @NonNull TextView tvSecondIndex, @NonNull TextView tvSecondPrecaution,
      @NonNull TextView tvWithDrawReason, @NonNull TextView tvWithDrawThanks,
      @NonNull CommonHeaderView vWithDrawHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edtWithDrawReason = edtWithDrawReason;
    this.imgAgree = imgAgree;
    this.tvAgree = tvAgree;
    this.tvFirstIndex = tvFirstIndex;
    this.tvFirstPrecaution = tvFirstPrecaution;
    this.tvPrecautions = tvPrecautions;
    this.tvSecondIndex = tvSecondIndex;
    this.tvSecondPrecaution = tvSecondPrecaution;
    this.tvWithDrawReason = tvWithDrawReason;
    this.tvWithDrawThanks = tvWithDrawThanks;
    this.vWithDrawHeader = vWithDrawHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherWithDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_other_with_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherWithDrawBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single exit for failures: any null lookup breaks to the throw below,
    // skipping the constructor.
    missingId: {
      // Checked first, so if btnNext and any later view are both absent, btnNext is the one named.
      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edtWithDrawReason;
      EditText edtWithDrawReason = ViewBindings.findChildViewById(rootView, id);
      if (edtWithDrawReason == null) {
        break missingId;
      }

      id = R.id.imgAgree;
      ImageView imgAgree = ViewBindings.findChildViewById(rootView, id);
      if (imgAgree == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvFirstIndex;
      TextView tvFirstIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstIndex == null) {
        break missingId;
      }

      id = R.id.tvFirstPrecaution;
      TextView tvFirstPrecaution = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPrecaution == null) {
        break missingId;
      }

      id = R.id.tvPrecautions;
      TextView tvPrecautions = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecautions == null) {
        break missingId;
      }

      id = R.id.tvSecondIndex;
      TextView tvSecondIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondIndex == null) {
        break missingId;
      }

      id = R.id.tvSecondPrecaution;
      TextView tvSecondPrecaution = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPrecaution == null) {
        break missingId;
      }

      id = R.id.tvWithDrawReason;
      TextView tvWithDrawReason = ViewBindings.findChildViewById(rootView, id);
      if (tvWithDrawReason == null) {
        break missingId;
      }

      id = R.id.tvWithDrawThanks;
      TextView tvWithDrawThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvWithDrawThanks == null) {
        break missingId;
      }

      // Last lookup; the header is checked only after all eleven views before it were found.
      id = R.id.vWithDrawHeader;
      CommonHeaderView vWithDrawHeader = ViewBindings.findChildViewById(rootView, id);
      if (vWithDrawHeader == null) {
        break missingId;
      }

      // The cast happens after all lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentOtherWithDrawBinding((ConstraintLayout) rootView, btnNext,
          edtWithDrawReason, imgAgree, tvAgree, tvFirstIndex, tvFirstPrecaution, tvPrecautions,
          tvSecondIndex, tvSecondPrecaution, tvWithDrawReason, tvWithDrawThanks, vWithDrawHeader);
    }
    // id still holds the value set just before the failing lookup, e.g. R.id.imgAgree when the
    // button and text field exist but the image does not; getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
