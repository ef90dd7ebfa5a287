/*
 * Binds the item_booking_menu_service_button layout: a ConstraintLayout root holding one
 * BookingMenuButton found by ID. inflate creates the hierarchy and calls bind. bind either returns
 * a binding with both references or throws naming the missing ID.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.BookingMenuButton;

public final class ItemBookingMenuServiceButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child reference; it is typed as the app's BookingMenuButton, so the view with this
     * ID must be of that class.
     */
    @NonNull
    public final BookingMenuButton btnHandGelNail;

    private ItemBookingMenuServiceButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull BookingMenuButton btnHandGelNail) {
        this.rootView = rootView;
        this.btnHandGelNail = btnHandGelNail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookingMenuServiceButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookingMenuServiceButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_menu_service_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookingMenuServiceButtonBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        // With one lookup, the labelled block has a single exit: a missing button breaks out to
        // the throw below with id set to R.id.btnHandGelNail.
        missingId: {
            id = R.id.btnHandGelNail;
            BookingMenuButton btnHandGelNail = ViewBindings.findChildViewById(rootView, id);
            if (btnHandGelNail == null) {
                break missingId;
            }

            // The root is cast only here, after the lookup, so a missing button is reported before
            // a wrong root class would be.
            return new ItemBookingMenuServiceButtonBinding((ConstraintLayout) rootView,
                    btnHandGelNail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
