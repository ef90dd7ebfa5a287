/*
 * Binds the fragment_profile layout, whose root is a ScrollView, to typed fields for a button, a
 * LinearLayout, several InputInfoView and DropDownView children and a header. inflate creates the
 * tree and gives its root to bind, which finds every child by id in a fixed order. The root itself
 * is exposed twice, through getRoot and as scrollView, and is never looked up by id. bind returns
 * a binding only when every lookup succeeds.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.DropDownView;
import vn.fenridor.fastnail.arch.widgets.InputInfoView;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Same object as scrollView; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton btnSubmit;

  @NonNull
  public final LinearLayout llParent;

  /**
   * Assigned from the root view itself in bind, so it is never null and needs no lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final InputInfoView vAccountNumber;

  @NonNull
  public final DropDownView vBirthday;

  @NonNull
  public final InputInfoView vCity;

  @NonNull
  public final DropDownView vGender;

  @NonNull
  public final InputInfoView vHouseNumber;

  @NonNull
  public final InputInfoView vMailAddress;

  @NonNull
  public final InputInfoView vName;

  @NonNull
  public final InputInfoView vPhoneNumber;

  @NonNull
  public final DropDownView vPrefectures;

  @NonNull
  public final CommonHeaderView vProfileHeader;

  @NonNull
  public final InputInfoView vRuby;

  @NonNull
  public final InputInfoView vZipCode;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull PrimaryButton btnSubmit,
      @NonNull LinearLayout llParent, @NonNull ScrollView scrollView,
      @NonNull InputInfoView vAccountNumber, @NonNull DropDownView vBirthday,
      @NonNull InputInfoView vCity, @NonNull DropDownView vGender,
      @NonNull InputInfoView vHouseNumber, @NonNull InputInfoView vMailAddress,
      @NonNull InputInfoView vName, @NonNull InputInfoView vPhoneNumber,
      @NonNull DropDownView vPrefectures, @NonNull CommonHeaderView vProfileHeader,
      @NonNull InputInfoView vRuby, @NonNull InputInfoView vZipCode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llParent = llParent;
    this.scrollView = scrollView;
    this.vAccountNumber = vAccountNumber;
    this.vBirthday = vBirthday;
    this.vCity = vCity;
    this.vGender = vGender;
    this.vHouseNumber = vHouseNumber;
    this.vMailAddress = vMailAddress;
    this.vName = vName;
    this.vPhoneNumber = vPhoneNumber;
    this.vPrefectures = vPrefectures;
    this.vProfileHeader = vProfileHeader;
    this.vRuby = vRuby;
    this.vZipCode = vZipCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag; a non-null parent only lends layout parameters
    // until addView below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here to the throw after the block, with id left on the view that was
    // not found.
    missingId: {
      id = R.id.btnSubmit;
      PrimaryButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      // The root is the ScrollView, so it is cast rather than searched for, since
      // findChildViewById searches the root's children; a root of another class throws
      // ClassCastException here, before the remaining lookups.
      ScrollView scrollView = (ScrollView) rootView;

      // Lookups run in alphabetical order of id name; with vAccountNumber and vZipCode both
      // missing, the message names vAccountNumber.
      id = R.id.vAccountNumber;
      InputInfoView vAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (vAccountNumber == null) {
        break missingId;
      }

      id = R.id.vBirthday;
      DropDownView vBirthday = ViewBindings.findChildViewById(rootView, id);
      if (vBirthday == null) {
        break missingId;
      }

      id = R.id.vCity;
      InputInfoView vCity = ViewBindings.findChildViewById(rootView, id);
      if (vCity == null) {
        break missingId;
      }

      id = R.id.vGender;
      DropDownView vGender = ViewBindings.findChildViewById(rootView, id);
      if (vGender == null) {
        break missingId;
      }

      id = R.id.vHouseNumber;
      InputInfoView vHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (vHouseNumber == null) {
        break missingId;
      }

      id = R.id.vMailAddress;
      InputInfoView vMailAddress = ViewBindings.findChildViewById(rootView, id);
      if (vMailAddress == null) {
        break missingId;
      }

      id = R.id.vName;
      InputInfoView vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.vPhoneNumber;
      InputInfoView vPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneNumber == null) {
        break missingId;
      }

      id = R.id.vPrefectures;
      DropDownView vPrefectures = ViewBindings.findChildViewById(rootView, id);
      if (vPrefectures == null) {
        break missingId;
      }

      id = R.id.vProfileHeader;
      CommonHeaderView vProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (vProfileHeader == null) {
        break missingId;
      }

      id = R.id.vRuby;
      InputInfoView vRuby = ViewBindings.findChildViewById(rootView, id);
      if (vRuby == null) {
        break missingId;
      }

      // Final lookup; reaching the constructor means all fourteen children found by id exist.
      id = R.id.vZipCode;
      InputInfoView vZipCode = ViewBindings.findChildViewById(rootView, id);
      if (vZipCode == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through scrollView, as its own field; the two
      // arguments refer to the same object.
      return new FragmentProfileBinding((ScrollView) rootView, btnSubmit, llParent, scrollView,
          vAccountNumber, vBirthday, vCity, vGender, vHouseNumber, vMailAddress, vName, vPhoneNumber,
          vPrefectures, vProfileHeader, vRuby, vZipCode);
    }
    // Reached only via break; getResourceName converts the int id, e.g. R.id.vGender if that was
    // the first absent view, into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
