/*
 * Holds typed references to the views of the fragment_booking_nail_list layout: a PrimaryButton, a
 * RecyclerView and a CommonHeaderView under a ConstraintLayout root. Both inflate overloads create
 * the tree and pass its root to bind. bind can also be called on its own for a tree that already
 * exists, so every instance goes through the same ID lookups. The four references are final and
 * never change after construction.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

/**
 * View binding for fragment_booking_nail_list.xml
 */
public final class FragmentBookingNailListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnNoNomination;

  @NonNull
  public final RecyclerView rvNailList;

  @NonNull
  public final CommonHeaderView vBookingNailListHeader;

  private FragmentBookingNailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnNoNomination, @NonNull RecyclerView rvNailList,
      @NonNull CommonHeaderView vBookingNailListHeader) {
    this.rootView = rootView;
    this.btnNoNomination = btnNoNomination;
    this.rvNailList = rvNailList;
    this.vBookingNailListHeader = vBookingNailListHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingNailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingNailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then adds the root by hand. The parent is still
    // passed so the root's layout parameters can be built from it. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_booking_nail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingNailListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id naming the first
        // view that was not found. For example, if rvNailList is absent, id holds R.id.rvNailList
        // and the header is never looked up.
        missingId: {
            id = R.id.btnNoNomination;
            PrimaryButton btnNoNomination = ViewBindings.findChildViewById(rootView, id);
            if (btnNoNomination == null) {
                break missingId;
            }

            id = R.id.rvNailList;
            RecyclerView rvNailList = ViewBindings.findChildViewById(rootView, id);
            if (rvNailList == null) {
                break missingId;
            }

            id = R.id.vBookingNailListHeader;
            CommonHeaderView vBookingNailListHeader = ViewBindings.findChildViewById(rootView, id);
            if (vBookingNailListHeader == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout's root is not a ConstraintLayout,
            // even when all three children were found.
            return new FragmentBookingNailListBinding((ConstraintLayout) rootView, btnNoNomination,
                rvNailList, vBookingNailListHeader);
        }
        // Reached only through a break; getResourceName turns the recorded numeric ID into its
        // full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
