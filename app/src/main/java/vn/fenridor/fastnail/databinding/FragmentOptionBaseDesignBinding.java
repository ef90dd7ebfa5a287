/*
 * Gives typed access to the fragment_option_base_design layout: a header, a list, and a submit
 * button inside its container. Inflation and binding are split, so a view tree made elsewhere can
 * be wrapped too. bind checks the four children in order and throws on the first one it cannot
 * find.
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

public final class FragmentOptionBaseDesignBinding implements ViewBinding {
  /**
   * getRoot returns this view, the outermost one in the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnSubmit;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final RecyclerView recyclerViewBaseDesign;

  @NonNull
  public final CommonHeaderView vHeader;

  private FragmentOptionBaseDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnSubmit, @NonNull LinearLayout llSubmit,
      @NonNull RecyclerView recyclerViewBaseDesign, @NonNull CommonHeaderView vHeader) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llSubmit = llSubmit;
    this.recyclerViewBaseDesign = recyclerViewBaseDesign;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionBaseDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach. The caller must attach or return the result
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionBaseDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_option_base_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionBaseDesignBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // A labeled block lets each failed lookup jump past the constructor with id still set to the
    // absent view. For example, if btnSubmit is found but llSubmit is not, id is R.id.llSubmit
    // when the block ends.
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

      id = R.id.recyclerViewBaseDesign;
      RecyclerView recyclerViewBaseDesign = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBaseDesign == null) {
        break missingId;
      }

      id = R.id.vHeader;
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Reached only if all four lookups returned non-null. The cast to ConstraintLayout throws
      // ClassCastException if the layout's top view is another type.
      return new FragmentOptionBaseDesignBinding((ConstraintLayout) rootView, btnSubmit, llSubmit,
          recyclerViewBaseDesign, vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the resource name, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
