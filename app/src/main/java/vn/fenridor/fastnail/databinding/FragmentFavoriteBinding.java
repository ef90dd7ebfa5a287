/*
 * Gives typed, final access to the five children of a layout with a LinearLayoutCompat root: a
 * RecyclerView, a RelativeLayout, an AppCompatTextView and two TextViews. Callers inflate through
 * either inflate method or hand an existing root to bind, and both paths end in bind. bind looks
 * up the five views by id in order and throws on the first one absent. A binding therefore always
 * holds every view, and it stays with the tree it was made from.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class FragmentFavoriteBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView recyclerFavorite;

    @NonNull
    public final RelativeLayout rlControl;

    /**
     * bind assigns the view found under this id to AppCompatTextView, so the layout's view there
     * must be that class or a subclass, unlike the two plain TextView fields.
     */
    @NonNull
    public final AppCompatTextView tvEmpty;

    @NonNull
    public final TextView tvRemoveFavorite;

    @NonNull
    public final TextView tvSort;

    private FragmentFavoriteBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView recyclerFavorite, @NonNull RelativeLayout rlControl,
            @NonNull AppCompatTextView tvEmpty, @NonNull TextView tvRemoveFavorite, @NonNull TextView tvSort) {
        this.rootView = rootView;
        this.recyclerFavorite = recyclerFavorite;
        this.rlControl = rlControl;
        this.tvEmpty = tvEmpty;
        this.tvRemoveFavorite = tvRemoveFavorite;
        this.tvSort = tvSort;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // At this point, parent only supplies layout parameters; attaching waits for the check
        // below. Setting attachToParent to true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoriteBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Lookups run in field order, with recyclerFavorite first, and a break leaves id naming
        // the view not found. For example, a layout without tvSort passes four lookups and reports
        // tvSort.
        missingId: {
            id = R.id.recyclerFavorite;
            RecyclerView recyclerFavorite = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFavorite == null) {
                break missingId;
            }

            id = R.id.rlControl;
            RelativeLayout rlControl = ViewBindings.findChildViewById(rootView, id);
            if (rlControl == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvRemoveFavorite;
            TextView tvRemoveFavorite = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoveFavorite == null) {
                break missingId;
            }

            id = R.id.tvSort;
            TextView tvSort = ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) {
                break missingId;
            }

            // rootView must be a LinearLayoutCompat, or this cast throws ClassCastException after
            // all five lookups have already passed.
            return new FragmentFavoriteBinding((LinearLayoutCompat) rootView, recyclerFavorite,
                    rlControl, tvEmpty, tvRemoveFavorite, tvSort);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
