/*
 * Gives typed access to one item_booking_nail_repair row: a ConstraintLayout root with two
 * AppCompatTextViews, a TextView and two plain Views. inflate builds the row, and bind resolves
 * the five children by ID in declaration order. bind throws on the first absent child or else
 * constructs the binding.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ItemBookingNailRepairBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvItemRepair;

    @NonNull
    public final AppCompatTextView tvItemRepairPrice;

    /**
     * Declared as a plain TextView, unlike the two AppCompatTextView fields, so any TextView
     * subclass with this ID will bind.
     */
    @NonNull
    public final TextView tvNone;

    @NonNull
    public final View vLineItemRepair;

    /**
     * Held only as View, so bind accepts any view class for vLineItemRepair and vSelect.
     */
    @NonNull
    public final View vSelect;

    private ItemBookingNailRepairBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvItemRepair, @NonNull AppCompatTextView tvItemRepairPrice,
            @NonNull TextView tvNone, @NonNull View vLineItemRepair, @NonNull View vSelect) {
        this.rootView = rootView;
        this.tvItemRepair = tvItemRepair;
        this.tvItemRepairPrice = tvItemRepairPrice;
        this.tvNone = tvNone;
        this.vLineItemRepair = vLineItemRepair;
        this.vSelect = vSelect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookingNailRepairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookingNailRepairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout params for the row
        // from parent, and keeps the row as the return value.
        View root = inflater.inflate(R.layout.item_booking_nail_repair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookingNailRepairBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        missingId: {
            id = R.id.tvItemRepair;
            // The generic lookup is cast to AppCompatTextView on assignment; a plain TextView
            // under this ID would throw ClassCastException rather than break out.
            AppCompatTextView tvItemRepair = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRepair == null) {
                break missingId;
            }

            id = R.id.tvItemRepairPrice;
            AppCompatTextView tvItemRepairPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRepairPrice == null) {
                break missingId;
            }

            id = R.id.tvNone;
            TextView tvNone = ViewBindings.findChildViewById(rootView, id);
            if (tvNone == null) {
                break missingId;
            }

            id = R.id.vLineItemRepair;
            View vLineItemRepair = ViewBindings.findChildViewById(rootView, id);
            if (vLineItemRepair == null) {
                break missingId;
            }

            // Last check: all four earlier lookups have succeeded if control gets here.
            id = R.id.vSelect;
            View vSelect = ViewBindings.findChildViewById(rootView, id);
            if (vSelect == null) {
                break missingId;
            }

            return new ItemBookingNailRepairBinding((ConstraintLayout) rootView, tvItemRepair,
                    tvItemRepairPrice, tvNone, vLineItemRepair, vSelect);
        }
        // Example: if only vLineItemRepair is absent, id equals R.id.vLineItemRepair here, and
        // getResourceName turns it into the entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
