/*
 * Binds the fragment_search_tag layout, whose LinearLayoutCompat root contains a ScrollView, a
 * CommonHeaderView header and two TagListView views, vTagList and vTagMore. inflate creates the
 * views from R.layout.fragment_search_tag and passes the root to bind. bind looks each child up by
 * ID and returns a binding, or throws a NullPointerException naming the first ID it could not
 * find.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.TagListView;

public final class FragmentSearchTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CommonHeaderView vHeader;

  /**
   * vTagList and vTagMore share the TagListView type but come from distinct IDs, so each field
   * refers to its own view.
   */
  @NonNull
  public final TagListView vTagList;

  @NonNull
  public final TagListView vTagMore;

  private FragmentSearchTagBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ScrollView scrollView, @NonNull CommonHeaderView vHeader,
      @NonNull TagListView vTagList, @NonNull TagListView vTagMore) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.vHeader = vHeader;
    this.vTagList = vTagList;
    this.vTagMore = vTagMore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; where the root goes in a hierarchy is left to the
   * caller.
   */
  @NonNull
  public static FragmentSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root itself because attachToRoot is false, and bind relies
    // on receiving that root.
    View root = inflater.inflate(R.layout.fragment_search_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTagBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    // Each lookup sets id before searching, so at a break id holds the ID that failed. For a
    // layout without vTagMore the message names vTagMore, after the other three have already been
    // found.
    missingId: {
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.vHeader;
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vTagList;
      TagListView vTagList = ViewBindings.findChildViewById(rootView, id);
      if (vTagList == null) {
        break missingId;
      }

      id = R.id.vTagMore;
      TagListView vTagMore = ViewBindings.findChildViewById(rootView, id);
      if (vTagMore == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayoutCompat; any other root type throws
      // ClassCastException instead of the missing-ID error.
      return new FragmentSearchTagBinding((LinearLayoutCompat) rootView, scrollView, vHeader,
          vTagList, vTagMore);
    }
    // Reached only after a break; the integer ID is converted to its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
