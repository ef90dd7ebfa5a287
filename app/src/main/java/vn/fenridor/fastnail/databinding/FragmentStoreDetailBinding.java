/*
 * Gives typed access to the store detail screen's twenty-one child views plus its ConstraintLayout
 * root. These are a submit button, a guideline, four images, two linear layouts, a fragment
 * container, eleven text views and a header. Both inflate overloads funnel into bind, which finds
 * each child in a fixed order and builds the object only after all lookups succeed. The first
 * absent id stops the remaining lookups and surfaces as a NullPointerException naming that id. The
 * fields are final and public, so a holder can read them directly for as long as it keeps the
 * inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class FragmentStoreDetailBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot. It is typed as ConstraintLayout
   * because bind casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnSubmit;

  /**
   * A Guideline draws nothing and only serves as a constraint anchor. Code can move it, for
   * example by changing its guide percentage, to shift every view constrained to it.
   */
  @NonNull
  public final Guideline guidelineForContent;

  @NonNull
  public final ImageView imgSnsInstagram;

  @NonNull
  public final ImageView imgSnsLine;

  @NonNull
  public final ImageView imgSnsTwitter;

  @NonNull
  public final ImageView imgStoreImage;

  @NonNull
  public final LinearLayout llMapView;

  @NonNull
  public final LinearLayout llSubmit;

  /**
   * Typed only as the container. Any fragment hosted inside it must be reached through a
   * FragmentManager, not through this field.
   */
  @NonNull
  public final FragmentContainerView mapView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvBusinessHour;

  @NonNull
  public final TextView tvBusinessHourTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPhoneNumberTitle;

  @NonNull
  public final TextView tvRegularHoliday;

  @NonNull
  public final TextView tvRegularHolidayTitle;

  @NonNull
  public final TextView tvSnsTitle;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final CommonHeaderView vHeader;

  /**
   * Private, and bind is the only caller, so every argument has already been found non-null in the
   * same tree.
   */
  private FragmentStoreDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnSubmit, @NonNull Guideline guidelineForContent,
      @NonNull ImageView imgSnsInstagram, @NonNull ImageView imgSnsLine,
      @NonNull ImageView imgSnsTwitter, @NonNull ImageView imgStoreImage,
      @NonNull LinearLayout llMapView, @NonNull LinearLayout llSubmit,
      @NonNull FragmentContainerView mapView, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressTitle, @NonNull TextView tvBusinessHour,
      @NonNull TextView tvBusinessHourTitle, @NonNull TextView tvLocation,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvPhoneNumberTitle,
      @NonNull TextView tvRegularHoliday, @NonNull TextView tvRegularHolidayTitle,
      @NonNull TextView tvSnsTitle, @NonNull TextView tvStoreName,
      @NonNull CommonHeaderView vHeader) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.guidelineForContent = guidelineForContent;
    this.imgSnsInstagram = imgSnsInstagram;
    this.imgSnsLine = imgSnsLine;
    this.imgSnsTwitter = imgSnsTwitter;
    this.imgStoreImage = imgStoreImage;
    this.llMapView = llMapView;
    this.llSubmit = llSubmit;
    this.mapView = mapView;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvBusinessHour = tvBusinessHour;
    this.tvBusinessHourTitle = tvBusinessHourTitle;
    this.tvLocation = tvLocation;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPhoneNumberTitle = tvPhoneNumberTitle;
    this.tvRegularHoliday = tvRegularHoliday;
    this.tvRegularHolidayTitle = tvRegularHolidayTitle;
    this.tvSnsTitle = tvSnsTitle;
    this.tvStoreName = tvStoreName;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so parent only feeds layout params here. The
    // optional addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching. When a break leaves this block, id names exactly
    // the view that was missing, and later ids are never tried.
    missingId: {
      id = R.id.btnSubmit;
      // ViewBindings.findChildViewById searches below the root and returns null when nothing in
      // the tree has that id, which is what each check tests.
      PrimaryButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.guidelineForContent;
      // Each lookup infers its return type from the local variable. If the found view is of
      // another class, the assignment fails with a ClassCastException rather than returning null.
      Guideline guidelineForContent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineForContent == null) {
        break missingId;
      }

      id = R.id.imgSnsInstagram;
      ImageView imgSnsInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imgSnsInstagram == null) {
        break missingId;
      }

      id = R.id.imgSnsLine;
      ImageView imgSnsLine = ViewBindings.findChildViewById(rootView, id);
      if (imgSnsLine == null) {
        break missingId;
      }

      id = R.id.imgSnsTwitter;
      ImageView imgSnsTwitter = ViewBindings.findChildViewById(rootView, id);
      if (imgSnsTwitter == null) {
        break missingId;
      }

      id = R.id.imgStoreImage;
      ImageView imgStoreImage = ViewBindings.findChildViewById(rootView, id);
      if (imgStoreImage == null) {
        break missingId;
      }

      id = R.id.llMapView;
      LinearLayout llMapView = ViewBindings.findChildViewById(rootView, id);
      if (llMapView == null) {
        break missingId;
      }

      id = R.id.llSubmit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Looked up like any other child. The lookup only finds the container and does not create or
      // attach a fragment.
      FragmentContainerView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressTitle;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvBusinessHour;
      TextView tvBusinessHour = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessHour == null) {
        break missingId;
      }

      id = R.id.tvBusinessHourTitle;
      TextView tvBusinessHourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessHourTitle == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberTitle;
      TextView tvPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvRegularHoliday;
      TextView tvRegularHoliday = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularHoliday == null) {
        break missingId;
      }

      id = R.id.tvRegularHolidayTitle;
      TextView tvRegularHolidayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularHolidayTitle == null) {
        break missingId;
      }

      id = R.id.tvSnsTitle;
      TextView tvSnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnsTitle == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.vHeader;
      // Last lookup; getting past it means all twenty-one children exist.
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly. Several share a type (eleven
      // TextViews, four ImageViews), so a swap would still compile while wiring the wrong view to
      // a field.
      return new FragmentStoreDetailBinding((ConstraintLayout) rootView, btnSubmit,
          guidelineForContent, imgSnsInstagram, imgSnsLine, imgSnsTwitter, imgStoreImage, llMapView,
          llSubmit, mapView, tvAddress, tvAddressTitle, tvBusinessHour, tvBusinessHourTitle,
          tvLocation, tvPhoneNumber, tvPhoneNumberTitle, tvRegularHoliday, tvRegularHolidayTitle,
          tvSnsTitle, tvStoreName, vHeader);
    }
    // Example: if tvPhoneNumber is absent, the lookups from btnSubmit through tvLocation have
    // already passed and id equals R.id.tvPhoneNumber. The message then ends with the resource
    // name id/tvPhoneNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
