/*
 * Binds the views of the fragment_other_setting layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up the card, the RecyclerView and
 * the header by id among the root's descendants. It either returns a binding holding all three or
 * throws, so a binding never holds a null view.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;

public final class FragmentOtherSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so a root of any
   * other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardViewOtherSetting;

  @NonNull
  public final RecyclerView rvOtherSetting;

  @NonNull
  public final CommonHeaderView vOtherSettingHeader;

  private FragmentOtherSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewOtherSetting, @NonNull RecyclerView rvOtherSetting,
      @NonNull CommonHeaderView vOtherSettingHeader) {
    this.rootView = rootView;
    this.cardViewOtherSetting = cardViewOtherSetting;
    this.rvOtherSetting = rvOtherSetting;
    this.vOtherSettingHeader = vOtherSettingHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout parameters, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_other_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup and breaks out on null, so id names the first
    // missing view: with the card found but rvOtherSetting absent, the exception names
    // rvOtherSetting.
    missingId: {
      id = R.id.cardViewOtherSetting;
      MaterialCardView cardViewOtherSetting = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOtherSetting == null) {
        break missingId;
      }

      id = R.id.rvOtherSetting;
      RecyclerView rvOtherSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherSetting == null) {
        break missingId;
      }

      id = R.id.vOtherSettingHeader;
      CommonHeaderView vOtherSettingHeader = ViewBindings.findChildViewById(rootView, id);
      if (vOtherSettingHeader == null) {
        break missingId;
      }

      return new FragmentOtherSettingBinding((ConstraintLayout) rootView, cardViewOtherSetting,
          rvOtherSetting, vOtherSettingHeader);
    }
    // getResourceName expands the int id into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
