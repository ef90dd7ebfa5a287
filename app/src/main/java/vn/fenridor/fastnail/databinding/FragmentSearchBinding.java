/*
 * Binds the fragment_search layout, rooted in a ScrollView, to a LinearLayout, two TextViews and a
 * CustomSearchView. inflate builds the tree and passes the root to bind, which checks each id in
 * turn and returns a binding only when all four are found; otherwise it throws with the name of
 * the first missing id.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CustomSearchView;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ScrollView once all lookups succeed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llSelection;

  @NonNull
  public final TextView tvDetailSearching;

  @NonNull
  public final TextView tvRecommendSelection;

  @NonNull
  public final CustomSearchView vSearch;

  private FragmentSearchBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llSelection,
      @NonNull TextView tvDetailSearching, @NonNull TextView tvRecommendSelection,
      @NonNull CustomSearchView vSearch) {
    this.rootView = rootView;
    this.llSelection = llSelection;
    this.tvDetailSearching = tvDetailSearching;
    this.tvRecommendSelection = tvRecommendSelection;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters; attachment is done by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the first view not found, e.g.
    // R.id.tvRecommendSelection when llSelection and tvDetailSearching exist.
    missingId: {
      id = R.id.llSelection;
      LinearLayout llSelection = ViewBindings.findChildViewById(rootView, id);
      if (llSelection == null) {
        break missingId;
      }

      id = R.id.tvDetailSearching;
      TextView tvDetailSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSearching == null) {
        break missingId;
      }

      id = R.id.tvRecommendSelection;
      TextView tvRecommendSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSelection == null) {
        break missingId;
      }

      id = R.id.vSearch;
      CustomSearchView vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      return new FragmentSearchBinding((ScrollView) rootView, llSelection, tvDetailSearching,
          tvRecommendSelection, vSearch);
    }
    // getResourceName expands that id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
