/*
 * Gives typed access to one inflated item_book_store layout: its card root and three children
 * found by ID. Both inflate overloads build the hierarchy and pass it to bind. bind checks each
 * required child and only then calls the private constructor. bind can also be used on its own for
 * a view inflated elsewhere.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ItemBookStoreBinding implements ViewBinding {
    /**
     * Holds the same object as cardView, since bind passes the root for both arguments.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final TextView tvStoreName;

    @NonNull
    public final View vLineBottom;

    private ItemBookStoreBinding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull ConstraintLayout clParent, @NonNull TextView tvStoreName,
            @NonNull View vLineBottom) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.clParent = clParent;
        this.tvStoreName = tvStoreName;
        this.vLineBottom = vLineBottom;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so inflate returns the layout's own root instead of
        // the parent, while parent still shapes its layout params. The attach happens below, and
        // that step needs a non-null parent.
        View root = inflater.inflate(R.layout.item_book_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookStoreBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        missingId: {
            // A root that is not a CardView fails this cast with ClassCastException before any
            // child is looked up.
            CardView cardView = (CardView) rootView;

            id = R.id.clParent;
            ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
            if (clParent == null) {
                break missingId;
            }

            id = R.id.tvStoreName;
            TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreName == null) {
                break missingId;
            }

            id = R.id.vLineBottom;
            View vLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (vLineBottom == null) {
                break missingId;
            }

            return new ItemBookStoreBinding((CardView) rootView, cardView, clParent, tvStoreName,
                    vLineBottom);
        }
        // Example: with tvStoreName absent, id still equals R.id.tvStoreName, and the message ends
        // with its full resource name, such as package:id/tvStoreName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
