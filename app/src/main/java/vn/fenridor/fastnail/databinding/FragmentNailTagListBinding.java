/*
 * Wraps the fragment_nail_tag_list layout, exposing a RecyclerView and a TagHeaderView under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind finds both children
 * by id, recyclerView first, and returns them with the root in a new instance.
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

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.TagHeaderView;

public final class FragmentNailTagListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the app's TagHeaderView, so the view at this id must be of that class, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TagHeaderView vHeader;

  private FragmentNailTagListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TagHeaderView vHeader) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNailTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNailTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nail_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNailTagListBinding bind(@NonNull View rootView) {
    // Tracks which lookup is in progress; if recyclerView exists but vHeader does not, id is left
    // at R.id.vHeader and the thrown message names vHeader.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vHeader;
      TagHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new FragmentNailTagListBinding((ConstraintLayout) rootView, recyclerView, vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
