/*
 * Binds the fragment_option_color layout, exposing a header, a RecyclerView, and a submit button
 * with its container as final non-null fields. Callers either inflate through the two inflate
 * overloads or pass an existing tree to bind. Both paths share the same ordered lookup and failure
 * message.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class FragmentOptionColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnSubmit;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final RecyclerView recyclerViewColor;

  @NonNull
  public final CommonHeaderView vHeader;

  /**
   * Only bind calls this, so each reference has already been checked non-null.
   */
  private FragmentOptionColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnSubmit, @NonNull LinearLayout llSubmit,
      @NonNull RecyclerView recyclerViewColor, @NonNull CommonHeaderView vHeader) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llSubmit = llSubmit;
    this.recyclerViewColor = recyclerViewColor;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs. parent, when
    // given, only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_option_color, parent, false);
    // addView on a null parent throws NullPointerException, so attachToParent true requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionColorBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // btnSubmit is looked up first. If both it and recyclerViewColor are gone, the error names
    // btnSubmit, because the block exits at the first null.
    missingId: {
      id = R.id.btnSubmit;
      PrimaryButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.llSubmit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.recyclerViewColor;
      RecyclerView recyclerViewColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColor == null) {
        break missingId;
      }

      id = R.id.vHeader;
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      return new FragmentOptionColorBinding((ConstraintLayout) rootView, btnSubmit, llSubmit,
          recyclerViewColor, vHeader);
    }
    // The id is turned into its resource name, of the form package:id/entry, before the exception
    // is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
