/*
 * Binds the thirty-one child views of one inflated layout to typed, final fields, so callers reach
 * each view without searching the tree again. A caller either inflates the layout through one of
 * the two inflate methods, both of which end in bind, or passes an already inflated root straight
 * to bind. bind looks up the children by id in a fixed order and creates the object only when
 * every one is found; otherwise it throws, naming the first missing id. Because the fields never
 * change after construction, one instance stays tied to the view tree it was built from.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.NailBookingView;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;
import vn.fenridor.fastnail.arch.widgets.SecondlyButton;
import vn.fenridor.fastnail.arch.widgets.order.OrderView;

/**
 * The constructor is private, so instances come only from bind, and no instance can exist with a
 * missing view.
 */
public final class FragmentDesignBookingConfirmBinding implements ViewBinding {
    /**
     * Typed LinearLayoutCompat because bind casts the view it receives to that type; code outside
     * the class reaches it only through getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * btnCancel, the four other SecondlyButton fields and btnSubmit are each found in bind by the
     * R.id constant spelled like the field.
     */
    @NonNull
    public final SecondlyButton btnCancel;

    @NonNull
    public final SecondlyButton btnChangeAccountInfo;

    @NonNull
    public final SecondlyButton btnChangeDate;

    @NonNull
    public final SecondlyButton btnChangeNailList;

    @NonNull
    public final SecondlyButton btnChangeStore;

    @NonNull
    public final PrimaryButton btnSubmit;

    /**
     * clUser and ctNailList are containers, yet bind finds them by id like any other view, and the
     * views with fields inside them are still searched from rootView, not from these containers.
     */
    @NonNull
    public final ConstraintLayout clUser;

    @NonNull
    public final ConstraintLayout ctNailList;

    /**
     * Each TextView field is found by its own id, so title fields and value fields such as
     * tvDateTitle and tvDate are always separate views.
     */
    @NonNull
    public final TextView tvCustomerInfoTitle;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDateTitle;

    @NonNull
    public final TextView tvMail;

    @NonNull
    public final TextView tvMailTitle;

    @NonNull
    public final TextView tvNailListName;

    @NonNull
    public final TextView tvNailListTitle;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameTitle;

    @NonNull
    public final TextView tvOrderListTitle;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvPhoneTitle;

    @NonNull
    public final TextView tvStoreName;

    @NonNull
    public final TextView tvStoreNameTitle;

    @NonNull
    public final TextView tvTotalPrice;

    @NonNull
    public final TextView tvTotalPriceTile;

    /**
     * vFoot and vHand are two NailBookingView instances found under different ids, so each refers
     * to its own view.
     */
    @NonNull
    public final NailBookingView vFoot;

    /**
     * vFootTopLine, vLineNailList and viewUserTopLine are held as plain View, so only base View
     * methods are reachable on them without a cast.
     */
    @NonNull
    public final View vFootTopLine;

    @NonNull
    public final NailBookingView vHand;

    @NonNull
    public final CommonHeaderView vHeader;

    @NonNull
    public final View vLineNailList;

    @NonNull
    public final OrderView vOrderList;

    @NonNull
    public final View viewUserTopLine;

    /**
     * Only stores its arguments; bind, the one caller, has already checked each of them for null.
     * Many parameters share a type, such as the sixteen TextViews, so passing two of them in the
     * wrong order would still compile and silently swap the fields.
     */
    private FragmentDesignBookingConfirmBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull SecondlyButton btnCancel, @NonNull SecondlyButton btnChangeAccountInfo,
            @NonNull SecondlyButton btnChangeDate, @NonNull SecondlyButton btnChangeNailList,
            @NonNull SecondlyButton btnChangeStore, @NonNull PrimaryButton btnSubmit,
            @NonNull ConstraintLayout clUser, @NonNull ConstraintLayout ctNailList,
            @NonNull TextView tvCustomerInfoTitle, @NonNull TextView tvDate, @NonNull TextView tvDateTitle,
            @NonNull TextView tvMail, @NonNull TextView tvMailTitle, @NonNull TextView tvNailListName,
            @NonNull TextView tvNailListTitle, @NonNull TextView tvName, @NonNull TextView tvNameTitle,
            @NonNull TextView tvOrderListTitle, @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle,
            @NonNull TextView tvStoreName, @NonNull TextView tvStoreNameTitle, @NonNull TextView tvTotalPrice,
            @NonNull TextView tvTotalPriceTile, @NonNull NailBookingView vFoot, @NonNull View vFootTopLine,
            @NonNull NailBookingView vHand, @NonNull CommonHeaderView vHeader, @NonNull View vLineNailList,
            @NonNull OrderView vOrderList, @NonNull View viewUserTopLine) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnChangeAccountInfo = btnChangeAccountInfo;
        this.btnChangeDate = btnChangeDate;
        this.btnChangeNailList = btnChangeNailList;
        this.btnChangeStore = btnChangeStore;
        this.btnSubmit = btnSubmit;
        this.clUser = clUser;
        this.ctNailList = ctNailList;
        this.tvCustomerInfoTitle = tvCustomerInfoTitle;
        this.tvDate = tvDate;
        this.tvDateTitle = tvDateTitle;
        this.tvMail = tvMail;
        this.tvMailTitle = tvMailTitle;
        this.tvNailListName = tvNailListName;
        this.tvNailListTitle = tvNailListTitle;
        this.tvName = tvName;
        this.tvNameTitle = tvNameTitle;
        this.tvOrderListTitle = tvOrderListTitle;
        this.tvPhone = tvPhone;
        this.tvPhoneTitle = tvPhoneTitle;
        this.tvStoreName = tvStoreName;
        this.tvStoreNameTitle = tvStoreNameTitle;
        this.tvTotalPrice = tvTotalPrice;
        this.tvTotalPriceTile = tvTotalPriceTile;
        this.vFoot = vFoot;
        this.vFootTopLine = vFootTopLine;
        this.vHand = vHand;
        this.vHeader = vHeader;
        this.vLineNailList = vLineNailList;
        this.vOrderList = vOrderList;
        this.viewUserTopLine = viewUserTopLine;
    }

    /**
     * Returns the view that bind received, narrowed to LinearLayoutCompat; the covariant return
     * type lets callers skip a cast from the View that ViewBinding declares.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached; the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static FragmentDesignBookingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls parent.addView
     * directly and would throw NullPointerException.
     */
    @NonNull
    public static FragmentDesignBookingConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while a non-null parent still supplies
        // layout parameters for the root. It also makes inflate return the layout's own root
        // rather than parent, which bind needs.
        View root = inflater.inflate(R.layout.fragment_design_booking_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a view is missing, the exception is thrown with the
        // root already inside parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all thirty-one ids. rootView must also be a
     * LinearLayoutCompat, and that cast runs only after every lookup succeeds.
     */
    @NonNull
    public static FragmentDesignBookingConfirmBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each failed lookup breaks out of this labelled block to the error code after it.
        // Reaching the return inside means no local is null, so the constructor never receives
        // one.
        missingId: {
            // id is set before each lookup so that, after a break, it names the view not found. If
            // the layout lacked tvMail, the eleven lookups before it would succeed, id would hold
            // R.id.tvMail, the message would name tvMail, and the nineteen views after it would
            // never be searched.
            id = R.id.btnCancel;
            // findChildViewById returns null when no view under rootView has the id. Its result is
            // assigned to the declared type without an explicit cast check, so a view of another
            // class under this id fails with ClassCastException rather than the missing-view
            // message.
            SecondlyButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnChangeAccountInfo;
            SecondlyButton btnChangeAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeAccountInfo == null) {
                break missingId;
            }

            id = R.id.btnChangeDate;
            SecondlyButton btnChangeDate = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeDate == null) {
                break missingId;
            }

            id = R.id.btnChangeNailList;
            SecondlyButton btnChangeNailList = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeNailList == null) {
                break missingId;
            }

            id = R.id.btnChangeStore;
            SecondlyButton btnChangeStore = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeStore == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            PrimaryButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.clUser;
            ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
            if (clUser == null) {
                break missingId;
            }

            id = R.id.ctNailList;
            ConstraintLayout ctNailList = ViewBindings.findChildViewById(rootView, id);
            if (ctNailList == null) {
                break missingId;
            }

            id = R.id.tvCustomerInfoTitle;
            TextView tvCustomerInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerInfoTitle == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDateTitle;
            TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTitle == null) {
                break missingId;
            }

            id = R.id.tvMail;
            TextView tvMail = ViewBindings.findChildViewById(rootView, id);
            if (tvMail == null) {
                break missingId;
            }

            id = R.id.tvMailTitle;
            TextView tvMailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMailTitle == null) {
                break missingId;
            }

            id = R.id.tvNailListName;
            TextView tvNailListName = ViewBindings.findChildViewById(rootView, id);
            if (tvNailListName == null) {
                break missingId;
            }

            id = R.id.tvNailListTitle;
            TextView tvNailListTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNailListTitle == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNameTitle;
            TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTitle == null) {
                break missingId;
            }

            id = R.id.tvOrderListTitle;
            TextView tvOrderListTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderListTitle == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tvPhoneTitle;
            TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneTitle == null) {
                break missingId;
            }

            id = R.id.tvStoreName;
            TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreName == null) {
                break missingId;
            }

            id = R.id.tvStoreNameTitle;
            TextView tvStoreNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreNameTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalPrice;
            TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            id = R.id.tvTotalPriceTile;
            TextView tvTotalPriceTile = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPriceTile == null) {
                break missingId;
            }

            id = R.id.vFoot;
            NailBookingView vFoot = ViewBindings.findChildViewById(rootView, id);
            if (vFoot == null) {
                break missingId;
            }

            id = R.id.vFootTopLine;
            View vFootTopLine = ViewBindings.findChildViewById(rootView, id);
            if (vFootTopLine == null) {
                break missingId;
            }

            id = R.id.vHand;
            NailBookingView vHand = ViewBindings.findChildViewById(rootView, id);
            if (vHand == null) {
                break missingId;
            }

            id = R.id.vHeader;
            CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break missingId;
            }

            id = R.id.vLineNailList;
            View vLineNailList = ViewBindings.findChildViewById(rootView, id);
            if (vLineNailList == null) {
                break missingId;
            }

            id = R.id.vOrderList;
            OrderView vOrderList = ViewBindings.findChildViewById(rootView, id);
            if (vOrderList == null) {
                break missingId;
            }

            id = R.id.viewUserTopLine;
            View viewUserTopLine = ViewBindings.findChildViewById(rootView, id);
            if (viewUserTopLine == null) {
                break missingId;
            }

            // The argument order follows the constructor's parameter list. The cast of rootView is
            // the last step here that can fail, with ClassCastException if the root is another
            // layout type.
            return new FragmentDesignBookingConfirmBinding((LinearLayoutCompat) rootView, btnCancel,
                    btnChangeAccountInfo, btnChangeDate, btnChangeNailList, btnChangeStore, btnSubmit, clUser,
                    ctNailList, tvCustomerInfoTitle, tvDate, tvDateTitle, tvMail, tvMailTitle, tvNailListName,
                    tvNailListTitle, tvName, tvNameTitle, tvOrderListTitle, tvPhone, tvPhoneTitle, tvStoreName,
                    tvStoreNameTitle, tvTotalPrice, tvTotalPriceTile, vFoot, vFootTopLine, vHand, vHeader,
                    vLineNailList, vOrderList, viewUserTopLine);
        }
        // getResourceName returns the full name of the id in package:type/entry form, so the
        // message points at the exact missing entry.
        String missingId = rootView.getResources().getResourceName(id);
        // bind therefore either returns a complete binding or throws; it never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
