/*
 * Holds typed references to the two child views of R.layout.item_header_search_result: an
 * AppCompatTextView and a TagFilterListView under a LinearLayoutCompat root. The inflate overloads
 * create the tree and pass its root to bind. bind finds both children by id and builds the holder,
 * or throws naming the first id it cannot find.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.TagFilterListView;

public final class ItemHeaderSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final TagFilterListView vTagList;

  private ItemHeaderSearchResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvEmpty, @NonNull TagFilterListView vTagList) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
    this.vTagList = vTagList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root rather than parent, while still using
    // parent for the root's layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_header_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // If tvEmpty is missing, the break skips the vTagList lookup, so the message names tvEmpty
    // even when both views are absent.
    missingId: {
      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.vTagList;
      TagFilterListView vTagList = ViewBindings.findChildViewById(rootView, id);
      if (vTagList == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayoutCompat; any other type fails with
      // ClassCastException here.
      return new ItemHeaderSearchResultBinding((LinearLayoutCompat) rootView, tvEmpty, vTagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
