/*
 * Exposes a layout with a LinearLayoutCompat root as typed fields for a PrimaryButton, a
 * CommonHeaderView and a LoginEditText. The inflate methods create the tree and hand it to bind.
 * bind looks up the three views by id in order and builds the binding only if all are present;
 * otherwise it throws a NullPointerException carrying the missing id's resource name.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.LoginEditText;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class FragmentInputCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final PrimaryButton btnNext;

    @NonNull
    public final CommonHeaderView vHeader;

    /**
     * bind assigns the view under this id to LoginEditText, so the layout's view there must be
     * that class or a subclass for the assignment to succeed.
     */
    @NonNull
    public final LoginEditText vInputCode;

    private FragmentInputCodeBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull PrimaryButton btnNext, @NonNull CommonHeaderView vHeader,
            @NonNull LoginEditText vInputCode) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.vHeader = vHeader;
        this.vInputCode = vInputCode;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root has no container layout parameters and is left detached for
        // the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInputCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching happens through addView only when asked, and that
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_input_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInputCodeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // btnNext is checked first, so when several views are missing, the message names
            // btnNext before the others.
            id = R.id.btnNext;
            PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.vHeader;
            CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            id = R.id.vInputCode;
            LoginEditText vInputCode = ViewBindings.findChildViewById(rootView, id);
            if (vInputCode == null) {
                break missingId;
            }

            // All three views were found; the root must be a LinearLayoutCompat, or this cast
            // throws ClassCastException.
            return new FragmentInputCodeBinding((LinearLayoutCompat) rootView, btnNext, vHeader,
                    vInputCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
