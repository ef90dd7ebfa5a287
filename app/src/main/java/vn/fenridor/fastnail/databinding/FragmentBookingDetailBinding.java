/*
 * Wraps the booking-detail layout as a set of typed references to its views, so callers need no
 * per-view lookups of their own. Both `inflate` overloads build the view tree from
 * `fragment_booking_detail` and pass its root to `bind`. `bind` searches that tree for 32 required
 * child views in a fixed order and either returns an instance holding every one of them or throws.
 * The instance has no mutable state: every field is final and is set once by the private
 * constructor, so `inflate` and `bind` are the only ways to obtain one.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.DropDownView;
import vn.fenridor.fastnail.arch.widgets.NailSpecChosenView;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;
import vn.fenridor.fastnail.arch.widgets.spec.NailSpecItemView;

/**
 * An instance always has all 32 child references set, because `bind` calls the constructor only
 * after every lookup has returned non-null. `getRoot` gives generic `ViewBinding` code access to
 * the top of the same hierarchy.
 */
public final class FragmentBookingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PrimaryButton btnChooseDesign;

  @NonNull
  public final PrimaryButton btnSubmit;

  @NonNull
  public final ConstraintLayout clLastBook;

  @NonNull
  public final ConstraintLayout clNailInfo;

  /**
   * Filled from `R.id.edt_request_caution`; the field name is the camel-case form of that
   * snake-case ID, while every other ID in this class already matches its field name.
   */
  @NonNull
  public final AppCompatEditText edtRequestCaution;

  @NonNull
  public final ImageView imgNail;

  @NonNull
  public final ImageView imgTickSelected;

  @NonNull
  public final LinearLayoutCompat llNoDesign;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final NestedScrollView svParent;

  @NonNull
  public final TextView tvBaseDesignTitle;

  @NonNull
  public final TextView tvChangeDesign;

  @NonNull
  public final TextView tvColorTitle;

  @NonNull
  public final TextView tvCopyLastNail;

  @NonNull
  public final TextView tvLastBookNailLength;

  @NonNull
  public final TextView tvLastBookNailLengthTitle;

  @NonNull
  public final TextView tvLastBookNailOffTitle;

  @NonNull
  public final TextView tvLastBookNailShape;

  @NonNull
  public final TextView tvLastBookNailShapeTitle;

  @NonNull
  public final TextView tvMenuServiceTitle;

  @NonNull
  public final TextView tvPicNumber;

  @NonNull
  public final TextView tvPicNumberTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final NailSpecItemView vBaseDesign;

  @NonNull
  public final NailSpecItemView vColor;

  @NonNull
  public final CommonHeaderView vHeader;

  @NonNull
  public final NailSpecItemView vLastBookNailOff;

  @NonNull
  public final DropDownView vNailLength;

  @NonNull
  public final NailSpecChosenView vNailOff;

  @NonNull
  public final DropDownView vNailShape;

  @NonNull
  public final NailSpecChosenView vOption;

  private FragmentBookingDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PrimaryButton btnChooseDesign, @NonNull PrimaryButton btnSubmit,
      @NonNull ConstraintLayout clLastBook, @NonNull ConstraintLayout clNailInfo,
      @NonNull AppCompatEditText edtRequestCaution, @NonNull ImageView imgNail,
      @NonNull ImageView imgTickSelected, @NonNull LinearLayoutCompat llNoDesign,
      @NonNull LinearLayout llSubmit, @NonNull NestedScrollView svParent,
      @NonNull TextView tvBaseDesignTitle, @NonNull TextView tvChangeDesign,
      @NonNull TextView tvColorTitle, @NonNull TextView tvCopyLastNail,
      @NonNull TextView tvLastBookNailLength, @NonNull TextView tvLastBookNailLengthTitle,
      @NonNull TextView tvLastBookNailOffTitle, @NonNull TextView tvLastBookNailShape,
      @NonNull TextView tvLastBookNailShapeTitle, @NonNull TextView tvMenuServiceTitle,
      @NonNull TextView tvPicNumber, @NonNull TextView tvPicNumberTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceTitle, @NonNull NailSpecItemView vBaseDesign,
      @NonNull NailSpecItemView vColor, @NonNull CommonHeaderView vHeader,
      @NonNull NailSpecItemView vLastBookNailOff, @NonNull DropDownView vNailLength,
      @NonNull NailSpecChosenView vNailOff, @NonNull DropDownView vNailShape,
      @NonNull NailSpecChosenView vOption) {
    this.rootView = rootView;
    this.btnChooseDesign = btnChooseDesign;
    this.btnSubmit = btnSubmit;
    this.clLastBook = clLastBook;
    this.clNailInfo = clNailInfo;
    this.edtRequestCaution = edtRequestCaution;
    this.imgNail = imgNail;
    this.imgTickSelected = imgTickSelected;
    this.llNoDesign = llNoDesign;
    this.llSubmit = llSubmit;
    this.svParent = svParent;
    this.tvBaseDesignTitle = tvBaseDesignTitle;
    this.tvChangeDesign = tvChangeDesign;
    this.tvColorTitle = tvColorTitle;
    this.tvCopyLastNail = tvCopyLastNail;
    this.tvLastBookNailLength = tvLastBookNailLength;
    this.tvLastBookNailLengthTitle = tvLastBookNailLengthTitle;
    this.tvLastBookNailOffTitle = tvLastBookNailOffTitle;
    this.tvLastBookNailShape = tvLastBookNailShape;
    this.tvLastBookNailShapeTitle = tvLastBookNailShapeTitle;
    this.tvMenuServiceTitle = tvMenuServiceTitle;
    this.tvPicNumber = tvPicNumber;
    this.tvPicNumberTitle = tvPicNumberTitle;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.vBaseDesign = vBaseDesign;
    this.vColor = vColor;
    this.vHeader = vHeader;
    this.vLastBookNailOff = vLastBookNailOff;
    this.vNailLength = vNailLength;
    this.vNailOff = vNailOff;
    this.vNailShape = vNailShape;
    this.vOption = vOption;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the view that was passed to `bind`, which contains every other view referenced by
    // this binding.
    return rootView;
  }

  @NonNull
  public static FragmentBookingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; the
    // three-argument form is needed when the root's layout attributes must be resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is always `false` here, so the inflater returns the layout root itself rather
    // than the parent; passing `parent` only lets the inflater create the root's layout params
    // from it. Attaching, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_booking_detail, parent, false);
    // A `true` `attachToParent` needs a non-null `parent`, since `addView` is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a required view is missing the exception is thrown
    // with the root possibly already added to `parent`.
    return bind(root);
  }

  @NonNull
  public static FragmentBookingDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the error below.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error code. `id` always holds the ID of the lookup last tried, so after a break it names the
    // view that was not found.
    missingId: {
      // `findChildViewById` searches the descendants of `rootView`, and its generic result is cast
      // to the variable's type. A view that has this ID but an incompatible class therefore fails
      // with `ClassCastException` rather than yielding null.
      id = R.id.btnChooseDesign;
      PrimaryButton btnChooseDesign = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseDesign == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      PrimaryButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clLastBook;
      ConstraintLayout clLastBook = ViewBindings.findChildViewById(rootView, id);
      if (clLastBook == null) {
        break missingId;
      }

      id = R.id.clNailInfo;
      ConstraintLayout clNailInfo = ViewBindings.findChildViewById(rootView, id);
      if (clNailInfo == null) {
        break missingId;
      }

      // This ID is written in snake case, unlike the others; renaming it in the layout means
      // changing this constant and the field mapping together.
      id = R.id.edt_request_caution;
      AppCompatEditText edtRequestCaution = ViewBindings.findChildViewById(rootView, id);
      if (edtRequestCaution == null) {
        break missingId;
      }

      id = R.id.imgNail;
      ImageView imgNail = ViewBindings.findChildViewById(rootView, id);
      if (imgNail == null) {
        break missingId;
      }

      id = R.id.imgTickSelected;
      ImageView imgTickSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgTickSelected == null) {
        break missingId;
      }

      id = R.id.llNoDesign;
      LinearLayoutCompat llNoDesign = ViewBindings.findChildViewById(rootView, id);
      if (llNoDesign == null) {
        break missingId;
      }

      id = R.id.llSubmit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.svParent;
      NestedScrollView svParent = ViewBindings.findChildViewById(rootView, id);
      if (svParent == null) {
        break missingId;
      }

      id = R.id.tvBaseDesignTitle;
      TextView tvBaseDesignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseDesignTitle == null) {
        break missingId;
      }

      id = R.id.tvChangeDesign;
      TextView tvChangeDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDesign == null) {
        break missingId;
      }

      id = R.id.tvColorTitle;
      TextView tvColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTitle == null) {
        break missingId;
      }

      id = R.id.tvCopyLastNail;
      TextView tvCopyLastNail = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLastNail == null) {
        break missingId;
      }

      id = R.id.tvLastBookNailLength;
      TextView tvLastBookNailLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLastBookNailLength == null) {
        break missingId;
      }

      id = R.id.tvLastBookNailLengthTitle;
      TextView tvLastBookNailLengthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastBookNailLengthTitle == null) {
        break missingId;
      }

      id = R.id.tvLastBookNailOffTitle;
      TextView tvLastBookNailOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastBookNailOffTitle == null) {
        break missingId;
      }

      id = R.id.tvLastBookNailShape;
      TextView tvLastBookNailShape = ViewBindings.findChildViewById(rootView, id);
      if (tvLastBookNailShape == null) {
        break missingId;
      }

      id = R.id.tvLastBookNailShapeTitle;
      TextView tvLastBookNailShapeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastBookNailShapeTitle == null) {
        break missingId;
      }

      id = R.id.tvMenuServiceTitle;
      TextView tvMenuServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuServiceTitle == null) {
        break missingId;
      }

      id = R.id.tvPicNumber;
      TextView tvPicNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPicNumber == null) {
        break missingId;
      }

      id = R.id.tvPicNumberTitle;
      TextView tvPicNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicNumberTitle == null) {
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

      id = R.id.vBaseDesign;
      NailSpecItemView vBaseDesign = ViewBindings.findChildViewById(rootView, id);
      if (vBaseDesign == null) {
        break missingId;
      }

      id = R.id.vColor;
      NailSpecItemView vColor = ViewBindings.findChildViewById(rootView, id);
      if (vColor == null) {
        break missingId;
      }

      id = R.id.vHeader;
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vLastBookNailOff;
      NailSpecItemView vLastBookNailOff = ViewBindings.findChildViewById(rootView, id);
      if (vLastBookNailOff == null) {
        break missingId;
      }

      id = R.id.vNailLength;
      DropDownView vNailLength = ViewBindings.findChildViewById(rootView, id);
      if (vNailLength == null) {
        break missingId;
      }

      id = R.id.vNailOff;
      NailSpecChosenView vNailOff = ViewBindings.findChildViewById(rootView, id);
      if (vNailOff == null) {
        break missingId;
      }

      id = R.id.vNailShape;
      DropDownView vNailShape = ViewBindings.findChildViewById(rootView, id);
      if (vNailShape == null) {
        break missingId;
      }

      // Last lookup. The order of the checks matters only when several views are missing, because
      // only the first one in this sequence gets reported.
      id = R.id.vOption;
      NailSpecChosenView vOption = ViewBindings.findChildViewById(rootView, id);
      if (vOption == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null. The cast of `rootView` to
      // `LinearLayoutCompat` happens here, after the searches, so a wrong root type surfaces as
      // `ClassCastException` only once every child was found.
      return new FragmentBookingDetailBinding((LinearLayoutCompat) rootView, btnChooseDesign,
          btnSubmit, clLastBook, clNailInfo, edtRequestCaution, imgNail, imgTickSelected,
          llNoDesign, llSubmit, svParent, tvBaseDesignTitle, tvChangeDesign, tvColorTitle,
          tvCopyLastNail, tvLastBookNailLength, tvLastBookNailLengthTitle, tvLastBookNailOffTitle,
          tvLastBookNailShape, tvLastBookNailShapeTitle, tvMenuServiceTitle, tvPicNumber,
          tvPicNumberTitle, tvPrice, tvPriceTitle, vBaseDesign, vColor, vHeader, vLastBookNailOff,
          vNailLength, vNailOff, vNailShape, vOption);
    }
    // `getResourceName` turns the numeric ID into its full `package:type/entry` name. For example,
    // if `btnSubmit` is absent while `btnChooseDesign` is present, the checks stop at the second
    // lookup and the name ends in `id/btnSubmit`.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of `inflate` or `bind` never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
