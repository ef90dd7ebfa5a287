/*
 * Binds the fragment_signup layout: a ConstraintLayout root with a header, a ScrollView and the
 * llParent container, eight InputInfoView fields, five DropDownView fields, and a submit area of
 * llSubmit and btnSubmit. inflate builds R.layout.fragment_signup and hands the root to bind. bind
 * searches for all eighteen child IDs in alphabetical order of the field names and, only if every
 * one is found, passes them to the private constructor. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing ID, and no binding is created.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.DropDownView;
import vn.fenridor.fastnail.arch.widgets.InputInfoView;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class FragmentSignupBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnSubmit;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final ScrollView scrollView;

  /**
   * vBirthday is one of the five DropDownView fields (with vGender, vMailMagazine, vPrefectures
   * and vQuestion); the other input fields of the form are InputInfoView.
   */
  @NonNull
  public final DropDownView vBirthday;

  @NonNull
  public final InputInfoView vCity;

  @NonNull
  public final DropDownView vGender;

  @NonNull
  public final CommonHeaderView vHeader;

  @NonNull
  public final InputInfoView vHouseNumber;

  @NonNull
  public final InputInfoView vMailAddress;

  @NonNull
  public final DropDownView vMailMagazine;

  @NonNull
  public final InputInfoView vName;

  @NonNull
  public final InputInfoView vPassword;

  @NonNull
  public final InputInfoView vPhoneNumber;

  @NonNull
  public final DropDownView vPrefectures;

  @NonNull
  public final DropDownView vQuestion;

  @NonNull
  public final InputInfoView vRuby;

  @NonNull
  public final InputInfoView vZipCode;

  /**
   * Private and called only from bind, so all eighteen fields hold views that were found. Each
   * argument is stored in the field of the same name.
   */
  private FragmentSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnSubmit, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llSubmit, @NonNull ScrollView scrollView,
      @NonNull DropDownView vBirthday, @NonNull InputInfoView vCity,
      @NonNull DropDownView vGender, @NonNull CommonHeaderView vHeader,
      @NonNull InputInfoView vHouseNumber, @NonNull InputInfoView vMailAddress,
      @NonNull DropDownView vMailMagazine, @NonNull InputInfoView vName,
      @NonNull InputInfoView vPassword, @NonNull InputInfoView vPhoneNumber,
      @NonNull DropDownView vPrefectures, @NonNull DropDownView vQuestion,
      @NonNull InputInfoView vRuby, @NonNull InputInfoView vZipCode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llParent = llParent;
    this.llSubmit = llSubmit;
    this.scrollView = scrollView;
    this.vBirthday = vBirthday;
    this.vCity = vCity;
    this.vGender = vGender;
    this.vHeader = vHeader;
    this.vHouseNumber = vHouseNumber;
    this.vMailAddress = vMailAddress;
    this.vMailMagazine = vMailMagazine;
    this.vName = vName;
    this.vPassword = vPassword;
    this.vPhoneNumber = vPhoneNumber;
    this.vPrefectures = vPrefectures;
    this.vQuestion = vQuestion;
    this.vRuby = vRuby;
    this.vZipCode = vZipCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, leaving placement of getRoot() to the caller.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent, and that
    // root is what bind searches.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    // With eighteen lookups, the order decides what is reported. If both vName and vZipCode are
    // absent, id holds R.id.vName at the break, so only vName is named and the lookups after it
    // never run.
    missingId: {
      // findChildViewById searches the views below rootView for the ID and returns null when
      // nothing matches, which triggers the break.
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

      id = R.id.llSubmit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.vHeader;
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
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

      id = R.id.vMailMagazine;
      DropDownView vMailMagazine = ViewBindings.findChildViewById(rootView, id);
      if (vMailMagazine == null) {
        break missingId;
      }

      id = R.id.vName;
      InputInfoView vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.vPassword;
      InputInfoView vPassword = ViewBindings.findChildViewById(rootView, id);
      if (vPassword == null) {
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

      id = R.id.vQuestion;
      DropDownView vQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vQuestion == null) {
        break missingId;
      }

      id = R.id.vRuby;
      InputInfoView vRuby = ViewBindings.findChildViewById(rootView, id);
      if (vRuby == null) {
        break missingId;
      }

      id = R.id.vZipCode;
      InputInfoView vZipCode = ViewBindings.findChildViewById(rootView, id);
      if (vZipCode == null) {
        break missingId;
      }

      // Reached only with every child found. The cast requires the root to be a ConstraintLayout,
      // otherwise a ClassCastException replaces the missing-ID error.
      return new FragmentSignupBinding((ConstraintLayout) rootView, btnSubmit, llParent, llSubmit,
          scrollView, vBirthday, vCity, vGender, vHeader, vHouseNumber, vMailAddress, vMailMagazine,
          vName, vPassword, vPhoneNumber, vPrefectures, vQuestion, vRuby, vZipCode);
    }
    // Runs only after a break; getResourceName maps the integer id to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
