/*
 * Wraps a layout whose ConstraintLayout root holds one RecyclerView, exposing both as typed
 * references. inflate creates the view tree and passes it to bind. bind finds the RecyclerView by
 * id and, if it is absent, throws a NullPointerException naming the id, so a returned binding
 * always has both views.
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

public final class FragmentInformationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvInformation;

    private FragmentInformationBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvInformation) {
        this.rootView = rootView;
        this.rvInformation = rvInformation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's own root; with
        // attachToParent set to true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInformationBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // This is the only lookup, so a failure here always names rvInformation.
            id = R.id.rvInformation;
            RecyclerView rvInformation = ViewBindings.findChildViewById(rootView, id);
            if (rvInformation == null) {
                break missingId;
            }

            // The lookup has passed; the root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentInformationBinding((ConstraintLayout) rootView, rvInformation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
