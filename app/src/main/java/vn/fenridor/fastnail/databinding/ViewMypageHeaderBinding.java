/*
 * Binds the view_mypage_header layout, a ConstraintLayout root with a settings ImageView and a
 * title TextView. The inflate overloads inflate the layout and pass its root to bind, which looks
 * up imgSetting and then tvTitle. The first child not found stops bind with an exception naming
 * its id, so an instance is built only when both exist. The root is cast to ConstraintLayout only
 * after both lookups succeed.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ViewMypageHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final TextView tvTitle;

  private ViewMypageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSetting, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgSetting = imgSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMypageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMypageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below, not the inflater, attaches the root, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_mypage_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMypageHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before tvTitle, so when both are absent the message names imgSetting.
      id = R.id.imgSetting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      // id is reassigned before this lookup so a failure here reports tvTitle, not imgSetting.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast applies only once both children were found.
      return new ViewMypageHeaderBinding((ConstraintLayout) rootView, imgSetting, tvTitle);
    }
    // getResourceName maps the failed id to a readable name, such as one ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
