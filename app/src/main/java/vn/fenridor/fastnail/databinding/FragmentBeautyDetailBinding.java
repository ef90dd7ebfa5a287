/*
 * Wraps fragment_beauty_detail, giving direct access to a header view, an image, a button and
 * three text views for title, content and expired date. Both inflate overloads inflate the layout
 * without letting the inflater attach it, add it to parent only when attachToParent is true, and
 * return bind's result. bind resolves all six children before the constructor runs, so the object
 * only exists with every field set. A layout missing any of these ids makes bind throw instead of
 * returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class FragmentBeautyDetailBinding implements ViewBinding {
  /**
   * A plain LinearLayout, unlike the LinearLayoutCompat roots of the dialog bindings; bind casts
   * to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnInfoDetail;

  @NonNull
  public final ImageView imgBeautyDetail;

  @NonNull
  public final TextView tvBeautyDetailContent;

  @NonNull
  public final TextView tvBeautyDetailExpiredDate;

  @NonNull
  public final TextView tvBeautyDetailTitle;

  /**
   * Looked up last in bind, so it is reported missing only when the five earlier views are
   * present.
   */
  @NonNull
  public final CommonHeaderView viewBeautyDetailHeader;

  private FragmentBeautyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnInfoDetail, @NonNull ImageView imgBeautyDetail,
      @NonNull TextView tvBeautyDetailContent, @NonNull TextView tvBeautyDetailExpiredDate,
      @NonNull TextView tvBeautyDetailTitle, @NonNull CommonHeaderView viewBeautyDetailHeader) {
    this.rootView = rootView;
    this.btnInfoDetail = btnInfoDetail;
    this.imgBeautyDetail = imgBeautyDetail;
    this.tvBeautyDetailContent = tvBeautyDetailContent;
    this.tvBeautyDetailExpiredDate = tvBeautyDetailExpiredDate;
    this.tvBeautyDetailTitle = tvBeautyDetailTitle;
    this.viewBeautyDetailHeader = viewBeautyDetailHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeautyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is created without layout parameters from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, shapes the root's layout parameters; attaching happens in the next
    // step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_beauty_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyDetailBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its id.
    int id;
    // A failed lookup leaves the block with id set to that view's id. For example, if
    // imgBeautyDetail is absent, btnInfoDetail passes, the image lookup breaks out, and id equals
    // R.id.imgBeautyDetail.
    missingId: {
      id = R.id.btnInfoDetail;
      PrimaryButton btnInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoDetail == null) {
        break missingId;
      }

      id = R.id.imgBeautyDetail;
      ImageView imgBeautyDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgBeautyDetail == null) {
        break missingId;
      }

      id = R.id.tvBeautyDetailContent;
      TextView tvBeautyDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyDetailContent == null) {
        break missingId;
      }

      id = R.id.tvBeautyDetailExpiredDate;
      TextView tvBeautyDetailExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyDetailExpiredDate == null) {
        break missingId;
      }

      id = R.id.tvBeautyDetailTitle;
      TextView tvBeautyDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyDetailTitle == null) {
        break missingId;
      }

      id = R.id.viewBeautyDetailHeader;
      CommonHeaderView viewBeautyDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewBeautyDetailHeader == null) {
        break missingId;
      }

      return new FragmentBeautyDetailBinding((LinearLayout) rootView, btnInfoDetail, imgBeautyDetail,
          tvBeautyDetailContent, tvBeautyDetailExpiredDate, tvBeautyDetailTitle,
          viewBeautyDetailHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
