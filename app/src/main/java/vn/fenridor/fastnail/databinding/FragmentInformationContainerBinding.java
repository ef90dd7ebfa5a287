/*
 * Gives typed access to a layout with a ConstraintLayout root that contains a MaterialCardView, a
 * TabLayout and a ViewPager2. Either inflate method creates the tree and calls bind, or a caller
 * passes an existing root to bind directly. bind finds the three children by id in order and stops
 * with a NullPointerException at the first one absent. The class only holds the views; it sets no
 * adapter or listener on them.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import vn.fenridor.fastnail.R;

public final class FragmentInformationContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cvInformation;

    @NonNull
    public final TabLayout tlInformation;

    @NonNull
    public final ViewPager2 vpInformation;

    private FragmentInformationContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView cvInformation, @NonNull TabLayout tlInformation,
            @NonNull ViewPager2 vpInformation) {
        this.rootView = rootView;
        this.cvInformation = cvInformation;
        this.tlInformation = tlInformation;
        this.vpInformation = vpInformation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInformationContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInformationContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the view it returns is the layout's root; addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_information_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInformationContainerBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // id tracks the current lookup. If cvInformation is found but tlInformation is not,
            // the message names tlInformation, and vpInformation is never searched.
            id = R.id.cvInformation;
            MaterialCardView cvInformation = ViewBindings.findChildViewById(rootView, id);
            if (cvInformation == null) {
                break missingId;
            }

            id = R.id.tlInformation;
            TabLayout tlInformation = ViewBindings.findChildViewById(rootView, id);
            if (tlInformation == null) {
                break missingId;
            }

            id = R.id.vpInformation;
            ViewPager2 vpInformation = ViewBindings.findChildViewById(rootView, id);
            if (vpInformation == null) {
                break missingId;
            }

            // All three lookups have passed; the root must be a ConstraintLayout, or this cast
            // throws ClassCastException.
            return new FragmentInformationContainerBinding((ConstraintLayout) rootView, cvInformation,
                    tlInformation, vpInformation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
