/*
 * Holds typed references to the views of R.layout.item_header_catalog_detail: a LinearLayoutCompat
 * root and twelve child views, including a PrimaryButton, a ViewPager2, a CircleIndicator3, a
 * TagListView and seven AppCompatTextViews. The inflate overloads create the tree from that layout
 * and hand its root to bind. bind resolves the twelve children by id, one after another, and
 * builds the holder only when all of them are present. If any lookup fails, it throws with the
 * name of that id. Because the constructor is private, bind is the only way to obtain an instance.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;
import vn.fenridor.fastnail.arch.widgets.TagListView;

/**
 * Each field is final and non-null once built, so a holder stays tied to the one view tree it was
 * bound to.
 */
public final class ItemHeaderCatalogDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PrimaryButton btnReservation;

  @NonNull
  public final CircleIndicator3 circleIndicator;

  @NonNull
  public final ConstraintLayout clNails;

  @NonNull
  public final AppCompatTextView tvAdditionalInfo;

  @NonNull
  public final AppCompatTextView tvColor;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvFavorite;

  @NonNull
  public final AppCompatTextView tvImageNumber;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvRecommend;

  @NonNull
  public final TagListView vTagList;

  @NonNull
  public final ViewPager2 vpNails;

  /**
   * Only stores references. All null checks happen in bind before this runs, so no argument here
   * is checked again.
   */
  private ItemHeaderCatalogDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PrimaryButton btnReservation, @NonNull CircleIndicator3 circleIndicator,
      @NonNull ConstraintLayout clNails, @NonNull AppCompatTextView tvAdditionalInfo,
      @NonNull AppCompatTextView tvColor, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvFavorite, @NonNull AppCompatTextView tvImageNumber,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvRecommend,
      @NonNull TagListView vTagList, @NonNull ViewPager2 vpNails) {
    this.rootView = rootView;
    this.btnReservation = btnReservation;
    this.circleIndicator = circleIndicator;
    this.clNails = clNails;
    this.tvAdditionalInfo = tvAdditionalInfo;
    this.tvColor = tvColor;
    this.tvDescription = tvDescription;
    this.tvFavorite = tvFavorite;
    this.tvImageNumber = tvImageNumber;
    this.tvPrice = tvPrice;
    this.tvRecommend = tvRecommend;
    this.vTagList = vTagList;
    this.vpNails = vpNails;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderCatalogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so the root's layout_*
    // attributes take effect only through whatever container the caller later adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderCatalogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the layout root itself rather than
    // parent; the addView below then attaches that root.
    View root = inflater.inflate(R.layout.item_header_catalog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderCatalogDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order the fields are declared. Moving one changes which id is reported
    // when several views are absent, because only the first miss is named.
    missingId: {
      id = R.id.btnReservation;
      PrimaryButton btnReservation = ViewBindings.findChildViewById(rootView, id);
      if (btnReservation == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      CircleIndicator3 circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.clNails;
      ConstraintLayout clNails = ViewBindings.findChildViewById(rootView, id);
      if (clNails == null) {
        break missingId;
      }

      id = R.id.tvAdditionalInfo;
      AppCompatTextView tvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.tvColor;
      AppCompatTextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      AppCompatTextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvImageNumber;
      AppCompatTextView tvImageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvImageNumber == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      AppCompatTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.vTagList;
      TagListView vTagList = ViewBindings.findChildViewById(rootView, id);
      if (vTagList == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all twelve child views were found.
      id = R.id.vpNails;
      ViewPager2 vpNails = ViewBindings.findChildViewById(rootView, id);
      if (vpNails == null) {
        break missingId;
      }

      // The cast throws ClassCastException instead of the NullPointerException below if the root
      // of the passed view is not a LinearLayoutCompat, for example when bind is given some other
      // layout's root.
      return new ItemHeaderCatalogDetailBinding((LinearLayoutCompat) rootView, btnReservation,
          circleIndicator, clNails, tvAdditionalInfo, tvColor, tvDescription, tvFavorite,
          tvImageNumber, tvPrice, tvRecommend, vTagList, vpNails);
    }
    // Only a break reaches this line. id holds the failed lookup's resource id, and
    // getResourceName turns it into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
