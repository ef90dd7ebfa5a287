/*
 * Gives typed access to the fragment_select_design layout: a LinearLayoutCompat root with a
 * CommonHeaderView header, a SecondlyButton btnCancel, and three PrimaryButtons:
 * btnSelectByDesign, btnSelectByFavorite and btnSelectWithoutDesign. inflate builds
 * R.layout.fragment_select_design and passes its root to bind. bind finds the five children by ID
 * in order and either wraps them in a new binding or throws, naming the first ID it could not
 * find.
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
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;
import vn.fenridor.fastnail.arch.widgets.SecondlyButton;

public final class FragmentSelectDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Filled from the view with ID btn_cancel. That ID is spelled differently from this field, so
   * the layout must be searched for btn_cancel, not btnCancel.
   */
  @NonNull
  public final SecondlyButton btnCancel;

  @NonNull
  public final PrimaryButton btnSelectByDesign;

  @NonNull
  public final PrimaryButton btnSelectByFavorite;

  @NonNull
  public final PrimaryButton btnSelectWithoutDesign;

  @NonNull
  public final CommonHeaderView vHeader;

  /**
   * Private, so a binding exists only once bind has found all five children.
   */
  private FragmentSelectDesignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SecondlyButton btnCancel, @NonNull PrimaryButton btnSelectByDesign,
      @NonNull PrimaryButton btnSelectByFavorite, @NonNull PrimaryButton btnSelectWithoutDesign,
      @NonNull CommonHeaderView vHeader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSelectByDesign = btnSelectByDesign;
    this.btnSelectByFavorite = btnSelectByFavorite;
    this.btnSelectWithoutDesign = btnSelectWithoutDesign;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout root is what bind receives; parent, when given, can
   * still supply layout parameters, and the root is added to it only when attachToParent is true.
   */
  @NonNull
  public static FragmentSelectDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDesignBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    // Stops at the first miss. If btnSelectByFavorite is missing, the views already found are
    // discarded and the message names btnSelectByFavorite; btnSelectWithoutDesign and vHeader are
    // not searched.
    missingId: {
      // Uses the btn_cancel ID, which differs in form from the field it fills.
      id = R.id.btn_cancel;
      SecondlyButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSelectByDesign;
      PrimaryButton btnSelectByDesign = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectByDesign == null) {
        break missingId;
      }

      id = R.id.btnSelectByFavorite;
      PrimaryButton btnSelectByFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectByFavorite == null) {
        break missingId;
      }

      id = R.id.btnSelectWithoutDesign;
      PrimaryButton btnSelectWithoutDesign = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectWithoutDesign == null) {
        break missingId;
      }

      id = R.id.vHeader;
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayoutCompat; for any other root type a
      // ClassCastException is thrown here.
      return new FragmentSelectDesignBinding((LinearLayoutCompat) rootView, btnCancel,
          btnSelectByDesign, btnSelectByFavorite, btnSelectWithoutDesign, vHeader);
    }
    // Converts the failing ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
