/*
 * Holds the views of the fragment_search_selection layout: a LinearLayoutCompat root with a
 * CommonHeaderView header, a RecyclerView, and a submit area made of llSubmit and the btnSubmit
 * PrimaryButton. Both inflate overloads build R.layout.fragment_search_selection and end in bind.
 * bind searches the tree for the four child IDs in order, stores them in public final fields, and
 * throws if any is absent.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;

public final class FragmentSearchSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PrimaryButton btnSubmit;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonHeaderView vHeader;

  /**
   * Private and reached only from bind, after every lookup has succeeded.
   */
  private FragmentSearchSelectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PrimaryButton btnSubmit, @NonNull LinearLayout llSubmit,
      @NonNull RecyclerView recyclerView, @NonNull CommonHeaderView vHeader) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llSubmit = llSubmit;
    this.recyclerView = recyclerView;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root that bind needs;
    // attaching happens afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchSelectionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    // Only the first absent child is reported. If both llSubmit and vHeader are missing, the
    // message names llSubmit, because the break happens before vHeader is looked up.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vHeader;
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Reached only with all four children found. The cast means the bound view must be a
      // LinearLayoutCompat, or a ClassCastException is thrown here.
      return new FragmentSearchSelectionBinding((LinearLayoutCompat) rootView, btnSubmit, llSubmit,
          recyclerView, vHeader);
    }
    // Turns the integer ID that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
