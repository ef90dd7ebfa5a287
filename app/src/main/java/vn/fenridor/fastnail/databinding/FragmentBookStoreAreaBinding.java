/*
 * Wraps fragment_book_store_area, a ConstraintLayout root holding a RecyclerView and a
 * CommonHeaderView. Both inflate overloads inflate the layout, optionally add it to parent and
 * call bind. bind finds recyclerView and then vHeader, and throws naming the first one absent.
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
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;

public final class FragmentBookStoreAreaBinding implements ViewBinding {
  /**
   * Root cast by bind to ConstraintLayout; getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonHeaderView vHeader;

  private FragmentBookStoreAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonHeaderView vHeader) {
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
  public static FragmentBookStoreAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must put getRoot into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; addView below does it when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_book_store_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreAreaBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its id.
    int id;
    // recyclerView is looked up before vHeader, so when both are absent only recyclerView is
    // named.
    missingId: {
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

      return new FragmentBookStoreAreaBinding((ConstraintLayout) rootView, recyclerView, vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
