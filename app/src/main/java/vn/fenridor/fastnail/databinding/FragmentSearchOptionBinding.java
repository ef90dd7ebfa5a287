/*
 * Gives typed access to the views of the fragment_search_option layout: a header, four OptionView
 * fields (vBaseDesign, vColor, vPart, vTags), the min and max price DropDownViews with their two
 * mooring views, the detail and submit containers and the submit button. inflate builds
 * R.layout.fragment_search_option and hands its root to bind. bind looks up each child by ID in a
 * fixed order and either returns a binding holding all of them or throws, naming the first ID it
 * could not find. The binding keeps no other state, and callers reach the views through its public
 * final fields and getRoot.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.DropDownView;
import vn.fenridor.fastnail.arch.widgets.OptionView;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class FragmentSearchOptionBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, and bind
   * fills it by casting the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnSubmit;

  @NonNull
  public final LinearLayoutCompat llSearchDetail;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final OptionView vBaseDesign;

  @NonNull
  public final OptionView vColor;

  @NonNull
  public final CommonHeaderView vHeader;

  @NonNull
  public final DropDownView vMaxPrice;

  @NonNull
  public final DropDownView vMinPrice;

  @NonNull
  public final OptionView vPart;

  @NonNull
  public final OptionView vTags;

  @NonNull
  public final View viewMaxPriceMooring;

  @NonNull
  public final View viewMinPriceMooring;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view;
   * each argument is stored unchanged in the field of the same name.
   */
  private FragmentSearchOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnSubmit, @NonNull LinearLayoutCompat llSearchDetail,
      @NonNull LinearLayout llSubmit, @NonNull OptionView vBaseDesign,
      @NonNull OptionView vColor, @NonNull CommonHeaderView vHeader,
      @NonNull DropDownView vMaxPrice, @NonNull DropDownView vMinPrice,
      @NonNull OptionView vPart, @NonNull OptionView vTags, @NonNull View viewMaxPriceMooring,
      @NonNull View viewMinPriceMooring) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llSearchDetail = llSearchDetail;
    this.llSubmit = llSubmit;
    this.vBaseDesign = vBaseDesign;
    this.vColor = vColor;
    this.vHeader = vHeader;
    this.vMaxPrice = vMaxPrice;
    this.vMinPrice = vMinPrice;
    this.vPart = vPart;
    this.vTags = vTags;
    this.viewMaxPriceMooring = viewMaxPriceMooring;
    this.viewMinPriceMooring = viewMinPriceMooring;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, the top of the view tree all the
   * public fields belong to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so placing getRoot() into a hierarchy is left
   * to the caller.
   */
  @NonNull
  public static FragmentSearchOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, so
    // bind always receives that root, while a given parent can still supply its layout parameters.
    // Attaching is then done by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchOptionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    // Lookups run in this order and stop at the first miss. If vColor is absent, id holds
    // R.id.vColor when the break runs, so the message names vColor and the lookups for vHeader
    // through viewMinPriceMooring never run.
    missingId: {
      id = R.id.btnSubmit;
      // findChildViewById searches the views below rootView for this ID and returns null when none
      // matches, which is the case each null check tests.
      PrimaryButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.llSearchDetail;
      LinearLayoutCompat llSearchDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSearchDetail == null) {
        break missingId;
      }

      id = R.id.llSubmit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.vBaseDesign;
      OptionView vBaseDesign = ViewBindings.findChildViewById(rootView, id);
      if (vBaseDesign == null) {
        break missingId;
      }

      id = R.id.vColor;
      OptionView vColor = ViewBindings.findChildViewById(rootView, id);
      if (vColor == null) {
        break missingId;
      }

      id = R.id.vHeader;
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vMaxPrice;
      DropDownView vMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (vMaxPrice == null) {
        break missingId;
      }

      id = R.id.vMinPrice;
      DropDownView vMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (vMinPrice == null) {
        break missingId;
      }

      id = R.id.vPart;
      OptionView vPart = ViewBindings.findChildViewById(rootView, id);
      if (vPart == null) {
        break missingId;
      }

      id = R.id.vTags;
      OptionView vTags = ViewBindings.findChildViewById(rootView, id);
      if (vTags == null) {
        break missingId;
      }

      id = R.id.viewMaxPriceMooring;
      View viewMaxPriceMooring = ViewBindings.findChildViewById(rootView, id);
      if (viewMaxPriceMooring == null) {
        break missingId;
      }

      id = R.id.viewMinPriceMooring;
      View viewMinPriceMooring = ViewBindings.findChildViewById(rootView, id);
      if (viewMinPriceMooring == null) {
        break missingId;
      }

      // Reached only when all twelve children were found. The cast requires the bound view to be a
      // ConstraintLayout; any other root type throws ClassCastException here instead of the
      // missing-ID error.
      return new FragmentSearchOptionBinding((ConstraintLayout) rootView, btnSubmit,
          llSearchDetail, llSubmit, vBaseDesign, vColor, vHeader, vMaxPrice, vMinPrice, vPart, vTags,
          viewMaxPriceMooring, viewMinPriceMooring);
    }
    // Runs only after a break. getResourceName turns the integer ID into its package:type/entry
    // name so the message is readable, for example a name ending in id/vTags.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
