/*
 * Binds the fragment_catalog_detail layout: a RecyclerView and a CommonHeaderView inside a
 * LinearLayout root. Both inflate overloads build the tree and delegate to bind, which finds the
 * two children by ID in order. bind either returns a complete binding or throws
 * NullPointerException naming the first missing view.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;

/**
 * View binding for fragment_catalog_detail.xml
 */
public final class FragmentCatalogDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonHeaderView vHeader;

  private FragmentCatalogDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonHeaderView vHeader) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root itself. If attaching, the root is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_catalog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so when a lookup returns null the break leaves it pointing
        // at that view. If recyclerView is missing, vHeader is never searched.
        MissingView: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break MissingView;
            }

            // Looked up only after recyclerView has been found.
            id = R.id.vHeader;
            CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break MissingView;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new FragmentCatalogDetailBinding((LinearLayout) rootView, recyclerView, vHeader);
        }
        // Only reachable via break; converts the failing ID into its full resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
