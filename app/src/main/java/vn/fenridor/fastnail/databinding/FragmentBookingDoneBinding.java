/*
 * Wraps the booking-done layout as typed references: a `ConstraintLayout` root holding a header
 * view, a text view and two buttons. `inflate` builds the tree from `fragment_booking_done` and
 * passes its root to `bind`. `bind` looks up the four required children in a fixed order and
 * throws on the first one absent.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;
import vn.fenridor.fastnail.arch.widgets.SecondlyButton;

public final class FragmentBookingDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondlyButton btnBackToHome;

  @NonNull
  public final PrimaryButton btnBookingDoneConfirm;

  @NonNull
  public final TextView tvBookingDoneContent;

  @NonNull
  public final CommonHeaderView vBookingDoneHeader;

  private FragmentBookingDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondlyButton btnBackToHome, @NonNull PrimaryButton btnBookingDoneConfirm,
      @NonNull TextView tvBookingDoneContent, @NonNull CommonHeaderView vBookingDoneHeader) {
    this.rootView = rootView;
    this.btnBackToHome = btnBackToHome;
    this.btnBookingDoneConfirm = btnBookingDoneConfirm;
    this.tvBookingDoneContent = tvBookingDoneContent;
    this.vBookingDoneHeader = vBookingDoneHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is `false`, so the result is the layout root; `parent` only supplies layout
    // params here, and attaching is done in the next step when asked for.
    View root = inflater.inflate(R.layout.fragment_booking_done, parent, false);
    if (attachToParent) {
      // Needs a non-null `parent` whenever `attachToParent` is `true`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingDoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the error below.
    int id;
    // After a break, `id` still names the lookup that failed, and the code after the block reports
    // that ID.
    missingId: {
      id = R.id.btnBackToHome;
      SecondlyButton btnBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToHome == null) {
        break missingId;
      }

      id = R.id.btnBookingDoneConfirm;
      PrimaryButton btnBookingDoneConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingDoneConfirm == null) {
        break missingId;
      }

      id = R.id.tvBookingDoneContent;
      TextView tvBookingDoneContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingDoneContent == null) {
        break missingId;
      }

      id = R.id.vBookingDoneHeader;
      CommonHeaderView vBookingDoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (vBookingDoneHeader == null) {
        break missingId;
      }

      // The `ConstraintLayout` cast runs only after all four children were found, so a wrong root
      // class shows up here and not at a lookup.
      return new FragmentBookingDoneBinding((ConstraintLayout) rootView, btnBackToHome,
          btnBookingDoneConfirm, tvBookingDoneContent, vBookingDoneHeader);
    }
    // If, say, only the confirm button is absent, the checks stop at the second lookup and the
    // message ends with `id/btnBookingDoneConfirm`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
