/*
 * Ties the view_nail_booking layout to typed references for its LinearLayoutCompat root and 26
 * child views. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by id in a fixed order, stops at the first one it cannot find and throws with that id's
 * name. Only when every lookup succeeds does bind call the private constructor. The finished
 * object holds nothing but these final references, so callers reach views through its public
 * fields and hand getRoot to whatever hosts the layout.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;
import vn.fenridor.fastnail.arch.widgets.SecondlyButton;
import vn.fenridor.fastnail.arch.widgets.order.OrderView;
import vn.fenridor.fastnail.arch.widgets.spec.NailSpecItemView;

public final class ViewNailBookingBinding implements ViewBinding {
  /**
   * The same object bind received as rootView, cast to LinearLayoutCompat; it is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field is final and set once in the constructor, pointing at a view inside the root
   * that bind found. None is ever null after a successful bind, because bind throws instead of
   * passing a null along.
   */
  @NonNull
  public final SecondlyButton btnChangeDesign;

  @NonNull
  public final SecondlyButton btnChangeNailSpec;

  @NonNull
  public final SecondlyButton btnChangeOption;

  @NonNull
  public final PrimaryButton btnChooseDesign;

  @NonNull
  public final ConstraintLayout clNailDesign;

  @NonNull
  public final ImageView imgNail;

  @NonNull
  public final LinearLayoutCompat llNoDesign;

  @NonNull
  public final TextView tvNailDetailTitle;

  @NonNull
  public final TextView tvNailLength;

  @NonNull
  public final TextView tvNailLengthTitle;

  @NonNull
  public final TextView tvNailOffTitle;

  @NonNull
  public final TextView tvNailShape;

  @NonNull
  public final TextView tvNailShapeTitle;

  @NonNull
  public final TextView tvOptionTitle;

  @NonNull
  public final TextView tvPictureNumber;

  @NonNull
  public final TextView tvPriceNumberTitle;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvPriceValue;

  @NonNull
  public final TextView tvPriceValueTitle;

  @NonNull
  public final TextView tvRequestCaution;

  @NonNull
  public final TextView tvRequestCautionTitle;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * vNailOff and vService share the NailSpecItemView type and vOption is an OrderView, so callers
   * get these custom types directly without casting.
   */
  @NonNull
  public final NailSpecItemView vNailOff;

  @NonNull
  public final OrderView vOption;

  @NonNull
  public final NailSpecItemView vService;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument against null; the constructor itself only stores them.
   */
  private ViewNailBookingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SecondlyButton btnChangeDesign, @NonNull SecondlyButton btnChangeNailSpec,
      @NonNull SecondlyButton btnChangeOption, @NonNull PrimaryButton btnChooseDesign,
      @NonNull ConstraintLayout clNailDesign, @NonNull ImageView imgNail,
      @NonNull LinearLayoutCompat llNoDesign, @NonNull TextView tvNailDetailTitle,
      @NonNull TextView tvNailLength, @NonNull TextView tvNailLengthTitle,
      @NonNull TextView tvNailOffTitle, @NonNull TextView tvNailShape,
      @NonNull TextView tvNailShapeTitle, @NonNull TextView tvOptionTitle,
      @NonNull TextView tvPictureNumber, @NonNull TextView tvPriceNumberTitle,
      @NonNull TextView tvPriceTitle, @NonNull TextView tvPriceValue,
      @NonNull TextView tvPriceValueTitle, @NonNull TextView tvRequestCaution,
      @NonNull TextView tvRequestCautionTitle, @NonNull TextView tvServiceTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull NailSpecItemView vNailOff,
      @NonNull OrderView vOption, @NonNull NailSpecItemView vService) {
    this.rootView = rootView;
    this.btnChangeDesign = btnChangeDesign;
    this.btnChangeNailSpec = btnChangeNailSpec;
    this.btnChangeOption = btnChangeOption;
    this.btnChooseDesign = btnChooseDesign;
    this.clNailDesign = clNailDesign;
    this.imgNail = imgNail;
    this.llNoDesign = llNoDesign;
    this.tvNailDetailTitle = tvNailDetailTitle;
    this.tvNailLength = tvNailLength;
    this.tvNailLengthTitle = tvNailLengthTitle;
    this.tvNailOffTitle = tvNailOffTitle;
    this.tvNailShape = tvNailShape;
    this.tvNailShapeTitle = tvNailShapeTitle;
    this.tvOptionTitle = tvOptionTitle;
    this.tvPictureNumber = tvPictureNumber;
    this.tvPriceNumberTitle = tvPriceNumberTitle;
    this.tvPriceTitle = tvPriceTitle;
    this.tvPriceValue = tvPriceValue;
    this.tvPriceValueTitle = tvPriceValueTitle;
    this.tvRequestCaution = tvRequestCaution;
    this.tvRequestCautionTitle = tvRequestCautionTitle;
    this.tvServiceTitle = tvServiceTitle;
    this.tvTitle = tvTitle;
    this.vNailOff = vNailOff;
    this.vOption = vOption;
    this.vService = vService;
  }

  /**
   * Returns the root with its concrete LinearLayoutCompat type, narrower than the View the
   * ViewBinding interface asks for, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add getRoot somewhere itself.
   */
  @NonNull
  public static ViewNailBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and adds the root by hand when asked, so parent here only
   * supplies layout params for the root. With attachToParent true, parent must not be null,
   * because parent.addView is called on it directly.
   */
  @NonNull
  public static ViewNailBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_nail_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one from inflate. Lookups follow field
   * order and stop at the first null: if both imgNail and tvTitle were missing, id would still
   * hold R.id.imgNail when the block breaks, so only imgNail is named. The root must be a
   * LinearLayoutCompat, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ViewNailBookingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the throw below. The only
    // normal exit is the return at the block's end, so reaching the code after it means id names a
    // missing view.
    missingId: {
      id = R.id.btnChangeDesign;
      SecondlyButton btnChangeDesign = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDesign == null) {
        break missingId;
      }

      id = R.id.btnChangeNailSpec;
      SecondlyButton btnChangeNailSpec = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNailSpec == null) {
        break missingId;
      }

      id = R.id.btnChangeOption;
      SecondlyButton btnChangeOption = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeOption == null) {
        break missingId;
      }

      id = R.id.btnChooseDesign;
      PrimaryButton btnChooseDesign = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseDesign == null) {
        break missingId;
      }

      id = R.id.clNailDesign;
      ConstraintLayout clNailDesign = ViewBindings.findChildViewById(rootView, id);
      if (clNailDesign == null) {
        break missingId;
      }

      id = R.id.imgNail;
      ImageView imgNail = ViewBindings.findChildViewById(rootView, id);
      if (imgNail == null) {
        break missingId;
      }

      id = R.id.llNoDesign;
      LinearLayoutCompat llNoDesign = ViewBindings.findChildViewById(rootView, id);
      if (llNoDesign == null) {
        break missingId;
      }

      id = R.id.tvNailDetailTitle;
      TextView tvNailDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNailDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvNailLength;
      TextView tvNailLength = ViewBindings.findChildViewById(rootView, id);
      if (tvNailLength == null) {
        break missingId;
      }

      id = R.id.tvNailLengthTitle;
      TextView tvNailLengthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNailLengthTitle == null) {
        break missingId;
      }

      id = R.id.tvNailOffTitle;
      TextView tvNailOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNailOffTitle == null) {
        break missingId;
      }

      id = R.id.tvNailShape;
      TextView tvNailShape = ViewBindings.findChildViewById(rootView, id);
      if (tvNailShape == null) {
        break missingId;
      }

      id = R.id.tvNailShapeTitle;
      TextView tvNailShapeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNailShapeTitle == null) {
        break missingId;
      }

      id = R.id.tvOptionTitle;
      TextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      id = R.id.tvPictureNumber;
      TextView tvPictureNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureNumber == null) {
        break missingId;
      }

      id = R.id.tvPriceNumberTitle;
      TextView tvPriceNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvPriceTitle;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvPriceValue;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.tvPriceValueTitle;
      TextView tvPriceValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValueTitle == null) {
        break missingId;
      }

      id = R.id.tvRequestCaution;
      TextView tvRequestCaution = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestCaution == null) {
        break missingId;
      }

      id = R.id.tvRequestCautionTitle;
      TextView tvRequestCautionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestCautionTitle == null) {
        break missingId;
      }

      id = R.id.tvServiceTitle;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last three lookups fetch the custom views. The type each result is assigned to must
      // match the layout, because a mismatch fails with ClassCastException on the assignment
      // rather than with the null check.
      id = R.id.vNailOff;
      NailSpecItemView vNailOff = ViewBindings.findChildViewById(rootView, id);
      if (vNailOff == null) {
        break missingId;
      }

      id = R.id.vOption;
      OrderView vOption = ViewBindings.findChildViewById(rootView, id);
      if (vOption == null) {
        break missingId;
      }

      id = R.id.vService;
      NailSpecItemView vService = ViewBindings.findChildViewById(rootView, id);
      if (vService == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The argument order must match the
      // constructor's parameter list exactly, since many neighbours share the TextView type and a
      // swap would still compile.
      return new ViewNailBookingBinding((LinearLayoutCompat) rootView, btnChangeDesign,
          btnChangeNailSpec, btnChangeOption, btnChooseDesign, clNailDesign, imgNail, llNoDesign,
          tvNailDetailTitle, tvNailLength, tvNailLengthTitle, tvNailOffTitle, tvNailShape,
          tvNailShapeTitle, tvOptionTitle, tvPictureNumber, tvPriceNumberTitle, tvPriceTitle,
          tvPriceValue, tvPriceValueTitle, tvRequestCaution, tvRequestCautionTitle, tvServiceTitle,
          tvTitle, vNailOff, vOption, vService);
    }
    // getResourceName turns the int id into its full resource name, so the message shows the
    // package, type and entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the null the lookup returned; code that catches
    // failures from bind should expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
