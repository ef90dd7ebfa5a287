/*
 * Holds typed references to the ten child views of one item_coupon card: a PrimaryButton, two
 * ImageViews and seven TextViews. inflate builds the card and hands it to bind. bind fetches the
 * ten children by ID in a fixed order, then either constructs the binding through the private
 * constructor or throws naming the first absent ID. The public final fields let a caller reach
 * each view without searching the hierarchy again.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class ItemCouponBinding implements ViewBinding {
    /**
     * The card root that getRoot returns; it is not one of the ten children.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Typed as the app's PrimaryButton; bind's assignment throws ClassCastException if the view
     * under this ID is another class.
     */
    @NonNull
    public final PrimaryButton btnCouponUse;

    @NonNull
    public final ImageView imgCoupon;

    @NonNull
    public final ImageView imgDashedLine;

    @NonNull
    public final TextView tvCouponDescription;

    @NonNull
    public final TextView tvCouponName;

    @NonNull
    public final TextView tvCouponPrefix;

    @NonNull
    public final TextView tvCouponPrice;

    @NonNull
    public final TextView tvCouponSuffixes;

    /**
     * Both usage-count text views are required; bind fails unless the layout declares each of
     * these IDs.
     */
    @NonNull
    public final TextView tvUsageCountOneTimeOnly;

    @NonNull
    public final TextView tvUsageCountUnlimited;

    /**
     * Arguments must match field order. With seven TextView parameters in a row, a transposed pair
     * still compiles yet swaps, say, prefix and suffixes.
     */
    private ItemCouponBinding(@NonNull CardView rootView, @NonNull PrimaryButton btnCouponUse,
            @NonNull ImageView imgCoupon, @NonNull ImageView imgDashedLine,
            @NonNull TextView tvCouponDescription, @NonNull TextView tvCouponName,
            @NonNull TextView tvCouponPrefix, @NonNull TextView tvCouponPrice,
            @NonNull TextView tvCouponSuffixes, @NonNull TextView tvUsageCountOneTimeOnly,
            @NonNull TextView tvUsageCountUnlimited) {
        this.rootView = rootView;
        this.btnCouponUse = btnCouponUse;
        this.imgCoupon = imgCoupon;
        this.imgDashedLine = imgDashedLine;
        this.tvCouponDescription = tvCouponDescription;
        this.tvCouponName = tvCouponName;
        this.tvCouponPrefix = tvCouponPrefix;
        this.tvCouponPrice = tvCouponPrice;
        this.tvCouponSuffixes = tvCouponSuffixes;
        this.tvUsageCountOneTimeOnly = tvUsageCountOneTimeOnly;
        this.tvUsageCountUnlimited = tvUsageCountUnlimited;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the card comes back unattached and
        // without layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so root is the card itself, which bind then receives.
        View root = inflater.inflate(R.layout.item_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        // id tracks the lookup in progress; breaking out leaves it on the missing view's ID for
        // the throw below.
        missingId: {
            id = R.id.btnCouponUse;
            PrimaryButton btnCouponUse = ViewBindings.findChildViewById(rootView, id);
            if (btnCouponUse == null) {
                break missingId;
            }

            id = R.id.imgCoupon;
            ImageView imgCoupon = ViewBindings.findChildViewById(rootView, id);
            if (imgCoupon == null) {
                break missingId;
            }

            id = R.id.imgDashedLine;
            ImageView imgDashedLine = ViewBindings.findChildViewById(rootView, id);
            if (imgDashedLine == null) {
                break missingId;
            }

            id = R.id.tvCouponDescription;
            TextView tvCouponDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponDescription == null) {
                break missingId;
            }

            id = R.id.tvCouponName;
            TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponName == null) {
                break missingId;
            }

            id = R.id.tvCouponPrefix;
            TextView tvCouponPrefix = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponPrefix == null) {
                break missingId;
            }

            id = R.id.tvCouponPrice;
            TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponPrice == null) {
                break missingId;
            }

            id = R.id.tvCouponSuffixes;
            TextView tvCouponSuffixes = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponSuffixes == null) {
                break missingId;
            }

            id = R.id.tvUsageCountOneTimeOnly;
            TextView tvUsageCountOneTimeOnly = ViewBindings.findChildViewById(rootView, id);
            if (tvUsageCountOneTimeOnly == null) {
                break missingId;
            }

            id = R.id.tvUsageCountUnlimited;
            TextView tvUsageCountUnlimited = ViewBindings.findChildViewById(rootView, id);
            if (tvUsageCountUnlimited == null) {
                break missingId;
            }

            // Runs only after all ten lookups return non-null; the root must be a CardView for
            // this cast.
            return new ItemCouponBinding((CardView) rootView, btnCouponUse, imgCoupon, imgDashedLine,
                    tvCouponDescription, tvCouponName, tvCouponPrefix, tvCouponPrice,
                    tvCouponSuffixes, tvUsageCountOneTimeOnly, tvUsageCountUnlimited);
        }
        // Example: with imgDashedLine absent, btnCouponUse and imgCoupon are found and the third
        // lookup breaks out. getResourceName then turns R.id.imgDashedLine into the name in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
