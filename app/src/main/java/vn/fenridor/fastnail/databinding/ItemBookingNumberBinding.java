/*
 * Binds the item_booking_number row: a ConstraintLayout root holding two AppCompatTextViews, a
 * plain View and the app's NumberView. inflate creates the row, and bind fetches these four
 * children by ID. bind fails with the first missing ID's name or returns a binding that fixes all
 * references.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.NumberView;

public final class ItemBookingNumberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvItemAmount;

    @NonNull
    public final AppCompatTextView tvItemAmountPrice;

    @NonNull
    public final View vLineItemAmount;

    /**
     * Typed as NumberView, so the view with this ID in the layout must be that class or a
     * subclass.
     */
    @NonNull
    public final NumberView vNumber;

    private ItemBookingNumberBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvItemAmount, @NonNull AppCompatTextView tvItemAmountPrice,
            @NonNull View vLineItemAmount, @NonNull NumberView vNumber) {
        // Each reference is assigned once and is final, so the binding stays tied to the hierarchy
        // it was built from.
        this.rootView = rootView;
        this.tvItemAmount = tvItemAmount;
        this.tvItemAmountPrice = tvItemAmountPrice;
        this.vLineItemAmount = vLineItemAmount;
        this.vNumber = vNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookingNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookingNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params; if attachToParent is true, addView
        // below needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_booking_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookingNumberBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        // Lookups run in the order tvItemAmount, tvItemAmountPrice, vLineItemAmount, vNumber; a
        // null result breaks out with id naming that view.
        missingId: {
            id = R.id.tvItemAmount;
            AppCompatTextView tvItemAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvItemAmount == null) {
                break missingId;
            }

            id = R.id.tvItemAmountPrice;
            AppCompatTextView tvItemAmountPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemAmountPrice == null) {
                break missingId;
            }

            id = R.id.vLineItemAmount;
            View vLineItemAmount = ViewBindings.findChildViewById(rootView, id);
            if (vLineItemAmount == null) {
                break missingId;
            }

            id = R.id.vNumber;
            NumberView vNumber = ViewBindings.findChildViewById(rootView, id);
            if (vNumber == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException, even
            // after all four lookups succeed.
            return new ItemBookingNumberBinding((ConstraintLayout) rootView, tvItemAmount,
                    tvItemAmountPrice, vLineItemAmount, vNumber);
        }
        // Example: if both tvItemAmountPrice and vNumber are missing, only tvItemAmountPrice is
        // reported, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
