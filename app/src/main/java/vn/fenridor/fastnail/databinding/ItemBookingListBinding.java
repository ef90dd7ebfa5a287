/*
 * Holds typed references to the twelve child views of one item_booking_list card: two custom
 * buttons, an image and nine text views. inflate builds the hierarchy from the layout and hands it
 * to bind. bind looks up each child by ID in a fixed order and throws with the name of the first
 * absent one; otherwise it passes all twelve to the private constructor. The fields point at one
 * card's views, so each inflated card needs its own binding.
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
import vn.fenridor.fastnail.arch.widgets.SecondlyButton;

public final class ItemBookingListBinding implements ViewBinding {
    /**
     * The card itself, returned by getRoot; none of the public fields refers to it.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Typed as the app's own button classes, so the layout must declare these exact classes or
     * subclasses for bind's assignments to succeed.
     */
    @NonNull
    public final SecondlyButton btnCancel;

    @NonNull
    public final PrimaryButton btnDetail;

    @NonNull
    public final ImageView imgNail;

    @NonNull
    public final TextView tvCanceled;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvNoDesign;

    @NonNull
    public final TextView tvPicNumberTitle;

    @NonNull
    public final TextView tvPictureNumber;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceTitle;

    @NonNull
    public final TextView tvStoreName;

    @NonNull
    public final TextView tvTime;

    /**
     * Arguments are stored in the order given. Nine of them share the TextView type, so swapping
     * two in the call from bind would still compile but attach the wrong views to the fields.
     */
    private ItemBookingListBinding(@NonNull CardView rootView, @NonNull SecondlyButton btnCancel,
            @NonNull PrimaryButton btnDetail, @NonNull ImageView imgNail,
            @NonNull TextView tvCanceled, @NonNull TextView tvDate, @NonNull TextView tvNoDesign,
            @NonNull TextView tvPicNumberTitle, @NonNull TextView tvPictureNumber,
            @NonNull TextView tvPrice, @NonNull TextView tvPriceTitle,
            @NonNull TextView tvStoreName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnDetail = btnDetail;
        this.imgNail = imgNail;
        this.tvCanceled = tvCanceled;
        this.tvDate = tvDate;
        this.tvNoDesign = tvNoDesign;
        this.tvPicNumberTitle = tvPicNumberTitle;
        this.tvPictureNumber = tvPictureNumber;
        this.tvPrice = tvPrice;
        this.tvPriceTitle = tvPriceTitle;
        this.tvStoreName = tvStoreName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookingListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the return value as this card's root rather than the
        // parent; if attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.item_booking_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBookingListBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        // Each step writes id before its lookup, so when a lookup yields null the break leaves id
        // set to the view that was missing.
        missingId: {
            id = R.id.btnCancel;
            // findChildViewById searches under rootView and is generic. The cast to SecondlyButton
            // therefore happens on assignment, and a mismatched class throws ClassCastException
            // instead of yielding null.
            SecondlyButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnDetail;
            PrimaryButton btnDetail = ViewBindings.findChildViewById(rootView, id);
            if (btnDetail == null) {
                break missingId;
            }

            id = R.id.imgNail;
            ImageView imgNail = ViewBindings.findChildViewById(rootView, id);
            if (imgNail == null) {
                break missingId;
            }

            id = R.id.tvCanceled;
            TextView tvCanceled = ViewBindings.findChildViewById(rootView, id);
            if (tvCanceled == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvNoDesign;
            TextView tvNoDesign = ViewBindings.findChildViewById(rootView, id);
            if (tvNoDesign == null) {
                break missingId;
            }

            id = R.id.tvPicNumberTitle;
            TextView tvPicNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPicNumberTitle == null) {
                break missingId;
            }

            id = R.id.tvPictureNumber;
            TextView tvPictureNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPictureNumber == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvPriceTitle;
            TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTitle == null) {
                break missingId;
            }

            id = R.id.tvStoreName;
            TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; a root that is not a CardView fails
            // this cast.
            return new ItemBookingListBinding((CardView) rootView, btnCancel, btnDetail, imgNail,
                    tvCanceled, tvDate, tvNoDesign, tvPicNumberTitle, tvPictureNumber, tvPrice,
                    tvPriceTitle, tvStoreName, tvTime);
        }
        // Example: if tvPrice is the first absent view, the eight lookups before it succeed, id
        // equals R.id.tvPrice, and the thrown message names that ID's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
