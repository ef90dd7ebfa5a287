/*
 * Wraps the item_booking_list_title layout, whose root view doubles as its only field. bind does
 * no child lookups, so the binding is just a typed handle on that TextView.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import vn.fenridor.fastnail.R;

public final class ItemBookingListTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvTitle;

    private ItemBookingListTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookingListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are built for the root from its XML layout
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookingListTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_list_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookingListTitleBinding bind(@NonNull View rootView) {
        // A null root is caught here with a NullPointerException whose message is the parameter
        // name, before the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting the root rather than searching it means the layout's root element itself must be
        // a TextView.
        TextView tvTitle = (TextView) rootView;

        return new ItemBookingListTitleBinding((TextView) rootView, tvTitle);
    }
}
