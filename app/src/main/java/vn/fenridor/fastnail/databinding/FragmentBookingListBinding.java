/*
 * Binds the booking-list layout, whose root is itself a `RecyclerView`. Because of that, `bind`
 * does no child lookup, and the `recyclerView` field and `getRoot` return the same object.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import vn.fenridor.fastnail.R;

public final class FragmentBookingListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBookingListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_booking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingListBinding bind(@NonNull View rootView) {
    // Explicit null check, because no child lookup runs that would otherwise reject a null root;
    // the message names only the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so a layout whose root has any other class throws
    // `ClassCastException` here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    // The same object is passed twice: once as the root and once as the list reference.
    return new FragmentBookingListBinding((RecyclerView) rootView, recyclerView);
  }
}
