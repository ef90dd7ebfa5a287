/*
 * Binds the booked-appointment detail layout to typed references for its 27 child views plus the
 * root. Either inflate overload builds the view tree from the layout resource and hands the root
 * to bind. bind looks up every required child by id in a fixed order and stops at the first one
 * not found, throwing a NullPointerException that names that id. Only when every lookup succeeds
 * does bind call the private constructor, which stores the views in final fields. Callers display
 * getRoot() and reach the children through the public fields.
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
import vn.fenridor.fastnail.arch.widgets.SecondlyButton;
import vn.fenridor.fastnail.arch.widgets.order.OrderView;

public final class FragmentBookingBookedDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the narrower
   * LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field below holds the child that bind found under the id of the same name. None is
   * null in a constructed binding, because bind throws before construction if any lookup fails.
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
  public final ConstraintLayout ctNailList;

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
   * vFoot and vHand share the NailBookingView type but are found under separate ids, so each field
   * refers to its own view.
   */
  @NonNull
  public final NailBookingView vFoot;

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

  /**
   * Only bind calls this, after all lookups have succeeded. Arguments must follow the same order
   * as the parameters, because several neighbours share a type, for example the four
   * SecondlyButtons and the many TextViews. Swapping two of them would still compile but would
   * wire the wrong view to a field.
   */
  private FragmentBookingBookedDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SecondlyButton btnCancel, @NonNull SecondlyButton btnChangeAccountInfo,
      @NonNull SecondlyButton btnChangeDate, @NonNull SecondlyButton btnChangeNailList,
      @NonNull ConstraintLayout ctNailList, @NonNull TextView tvCustomerInfoTitle,
      @NonNull TextView tvDate, @NonNull TextView tvDateTitle, @NonNull TextView tvMail,
      @NonNull TextView tvMailTitle, @NonNull TextView tvNailListName,
      @NonNull TextView tvNailListTitle, @NonNull TextView tvName, @NonNull TextView tvNameTitle,
      @NonNull TextView tvOrderListTitle, @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvStoreName, @NonNull TextView tvStoreNameTitle,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvTotalPriceTile,
      @NonNull NailBookingView vFoot, @NonNull View vFootTopLine, @NonNull NailBookingView vHand,
      @NonNull CommonHeaderView vHeader, @NonNull View vLineNailList,
      @NonNull OrderView vOrderList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChangeAccountInfo = btnChangeAccountInfo;
    this.btnChangeDate = btnChangeDate;
    this.btnChangeNailList = btnChangeNailList;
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
  }

  /**
   * Overrides the ViewBinding method with a covariant LinearLayoutCompat return, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root then gets no layout params
   * from a parent until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentBookingBookedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingBookedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root rather than the
    // parent. A non-null parent is still passed so the root's layout params can be built for that
    // parent.
    View root = inflater.inflate(R.layout.fragment_booking_booked_detail, parent, false);
    // Attaching is done by hand after inflation. attachToParent set to true requires a non-null
    // parent, or addView fails on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and bound roots go through the same lookup path, so both fail the same way if a
    // child is absent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only on one made by inflate. The
   * root must also be a LinearLayoutCompat for the cast at the end to succeed.
   */
  @NonNull
  public static FragmentBookingBookedDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in the order written, so when several views are missing only the first is
    // reported. For example, if btnCancel and vOrderList are both absent, the message names
    // btnCancel.
    missingId: {
      id = R.id.btnCancel;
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

      // Reached only after all 27 lookups have returned non-null views. A rootView of another type
      // fails here with a ClassCastException rather than the missing-view error.
      return new FragmentBookingBookedDetailBinding((LinearLayoutCompat) rootView, btnCancel,
          btnChangeAccountInfo, btnChangeDate, btnChangeNailList, ctNailList, tvCustomerInfoTitle,
          tvDate, tvDateTitle, tvMail, tvMailTitle, tvNailListName, tvNailListTitle, tvName,
          tvNameTitle, tvOrderListTitle, tvPhone, tvPhoneTitle, tvStoreName, tvStoreNameTitle,
          tvTotalPrice, tvTotalPriceTile, vFoot, vFootTopLine, vHand, vHeader, vLineNailList,
          vOrderList);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, for example
    // vn.fenridor.fastnail:id/tvDate, so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying that name, and no partially built
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
