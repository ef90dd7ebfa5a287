/*
 * Binds the fragment_search_result layout: a RelativeLayout root holding a RecyclerView, a
 * CustomSearchView header and a view named vPopupWindowMooring. inflate turns
 * R.layout.fragment_search_result into views and passes the root to bind. bind resolves the three
 * children by ID and builds the binding, or throws with the resource name of the first missing ID.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CustomSearchView;

public final class FragmentSearchResultBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSearchView vHeader;

  @NonNull
  public final View vPopupWindowMooring;

  /**
   * Only bind calls this, so every field is set to a view that was actually found.
   */
  private FragmentSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CustomSearchView vHeader,
      @NonNull View vPopupWindowMooring) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.vHeader = vHeader;
    this.vPopupWindowMooring = vPopupWindowMooring;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; attaching
    // follows separately when requested.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    // With recyclerView present but vHeader missing, the break leaves id equal to R.id.vHeader, so
    // the message names vHeader and vPopupWindowMooring is never searched.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vHeader;
      CustomSearchView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vPopupWindowMooring;
      View vPopupWindowMooring = ViewBindings.findChildViewById(rootView, id);
      if (vPopupWindowMooring == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; for any other view type the cast throws even when all
      // three children exist.
      return new FragmentSearchResultBinding((RelativeLayout) rootView, recyclerView, vHeader,
          vPopupWindowMooring);
    }
    // Resolves the failing integer ID to its resource name so the exception states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
