/*
 * Binds the five required views of the fragment_other_top layout: a card, a RecyclerView, two
 * TextViews and a header. inflate turns the layout into a view tree and gives its root to bind,
 * which checks each id in turn below the root. Construction happens only after all five are found,
 * so every public field is non-null once a binding exists.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;

public final class FragmentOtherTopBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to ConstraintLayout only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardViewOtherTop;

  @NonNull
  public final RecyclerView rvOtherTop;

  @NonNull
  public final TextView tvAppVersionNumber;

  @NonNull
  public final TextView tvAppVersionTitle;

  @NonNull
  public final CommonHeaderView vOtherHeader;

  private FragmentOtherTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewOtherTop, @NonNull RecyclerView rvOtherTop,
      @NonNull TextView tvAppVersionNumber, @NonNull TextView tvAppVersionTitle,
      @NonNull CommonHeaderView vOtherHeader) {
    this.rootView = rootView;
    this.cardViewOtherTop = cardViewOtherTop;
    this.rvOtherTop = rvOtherTop;
    this.tvAppVersionNumber = tvAppVersionNumber;
    this.tvAppVersionTitle = tvAppVersionTitle;
    this.vOtherHeader = vOtherHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the layout itself; the addView call below does, only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_other_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherTopBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break leaves it on the first id that was not
    // found; the order here sets which missing view is reported.
    missingId: {
      id = R.id.cardViewOtherTop;
      MaterialCardView cardViewOtherTop = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOtherTop == null) {
        break missingId;
      }

      id = R.id.rvOtherTop;
      RecyclerView rvOtherTop = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherTop == null) {
        break missingId;
      }

      id = R.id.tvAppVersionNumber;
      TextView tvAppVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionNumber == null) {
        break missingId;
      }

      id = R.id.tvAppVersionTitle;
      TextView tvAppVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionTitle == null) {
        break missingId;
      }

      id = R.id.vOtherHeader;
      CommonHeaderView vOtherHeader = ViewBindings.findChildViewById(rootView, id);
      if (vOtherHeader == null) {
        break missingId;
      }

      return new FragmentOtherTopBinding((ConstraintLayout) rootView, cardViewOtherTop, rvOtherTop,
          tvAppVersionNumber, tvAppVersionTitle, vOtherHeader);
    }
    // Reached only through a break; getResourceName converts the id into its readable resource
    // name, e.g. the full name for tvAppVersionTitle if that was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
