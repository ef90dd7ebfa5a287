/*
 * Gives typed access to the fragment_booking_option layout: a submit PrimaryButton, its
 * LinearLayout holder, a RecyclerView and a CommonHeaderView, under a LinearLayoutCompat root. The
 * inflate overloads build the view tree and delegate to bind. bind resolves the four children in a
 * fixed order and either returns a complete binding or throws, so no half-filled instance can
 * exist.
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

/**
 * View binding for fragment_booking_option.xml
 */
public final class FragmentBookingOptionBinding implements ViewBinding {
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

  private FragmentBookingOptionBinding(@NonNull LinearLayoutCompat rootView,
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

  /**
   * With no parent, the inflated root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentBookingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation rather than by the inflater, so bind always
    // receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_booking_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingOptionBinding bind(@NonNull View rootView) {
        int id;
        // The four lookups run top to bottom, and each assigns id first. A null result breaks to
        // the code after the block with id still naming the view that failed; later lookups are
        // skipped.
        MissingView: {
            id = R.id.btnSubmit;
            PrimaryButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break MissingView;
            }

            id = R.id.llSubmit;
            LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
            if (llSubmit == null) {
                break MissingView;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break MissingView;
            }

            id = R.id.vHeader;
            CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break MissingView;
            }

            // The root is cast to LinearLayoutCompat; a layout whose root is another type throws
            // ClassCastException here.
            return new FragmentBookingOptionBinding((LinearLayoutCompat) rootView, btnSubmit,
                llSubmit, recyclerView, vHeader);
        }
        // Runs only after a break, so id is always the ID of a missing view; its resource name
        // goes into the NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
