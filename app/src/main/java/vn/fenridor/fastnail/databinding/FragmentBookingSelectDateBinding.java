/*
 * Binds the fragment_booking_select_date layout under a LinearLayoutCompat root: a header, a
 * store-name text, previous and next texts at top and bottom, and an included week layout. bind
 * looks each one up by ID and wraps the included layout in an ItemSelectDateBinding of its own.
 * The two inflate overloads end in bind, so the lookups and the failure path are shared by every
 * way of creating an instance.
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
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;

/**
 * View binding for fragment_booking_select_date.xml
 */
public final class FragmentBookingSelectDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as the included layout's binding rather than a View, so its children are reached through
   * this object.
   */
  @NonNull
  public final ItemSelectDateBinding llWeek;

  @NonNull
  public final AppCompatTextView tvNextBottom;

  @NonNull
  public final AppCompatTextView tvNextTop;

  @NonNull
  public final AppCompatTextView tvPreviousBottom;

  @NonNull
  public final AppCompatTextView tvPreviousTop;

  @NonNull
  public final AppCompatTextView tvStoreName;

  @NonNull
  public final CommonHeaderView vHeader;

  /**
   * Private; instances come only from bind, after every required view has been found.
   */
  private FragmentBookingSelectDateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemSelectDateBinding llWeek, @NonNull AppCompatTextView tvNextBottom,
      @NonNull AppCompatTextView tvNextTop, @NonNull AppCompatTextView tvPreviousBottom,
      @NonNull AppCompatTextView tvPreviousTop, @NonNull AppCompatTextView tvStoreName,
      @NonNull CommonHeaderView vHeader) {
    this.rootView = rootView;
    this.llWeek = llWeek;
    this.tvNextBottom = tvNextBottom;
    this.tvNextTop = tvNextTop;
    this.tvPreviousBottom = tvPreviousBottom;
    this.tvPreviousTop = tvPreviousTop;
    this.tvStoreName = tvStoreName;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; attaching happens on
    // the next lines and only if requested.
    View root = inflater.inflate(R.layout.fragment_booking_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingSelectDateBinding bind(@NonNull View rootView) {
        int id;
        MissingView: {
            id = R.id.llWeek;
            // The include's root is found as a plain View, because its type is fixed by the
            // included layout, not by this one.
            View llWeek = ViewBindings.findChildViewById(rootView, id);
            if (llWeek == null) {
                break MissingView;
            }
            // Wraps the found view in ItemSelectDateBinding before the remaining six lookups run.
            // If that bind call throws, those text views and the header are never checked.
            ItemSelectDateBinding binding_llWeek = ItemSelectDateBinding.bind(llWeek);

            // The four navigation texts are checked next-bottom, next-top, previous-bottom,
            // previous-top, so a layout missing several of them reports the first in that order.
            id = R.id.tvNextBottom;
            AppCompatTextView tvNextBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvNextBottom == null) {
                break MissingView;
            }

            id = R.id.tvNextTop;
            AppCompatTextView tvNextTop = ViewBindings.findChildViewById(rootView, id);
            if (tvNextTop == null) {
                break MissingView;
            }

            id = R.id.tvPreviousBottom;
            AppCompatTextView tvPreviousBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviousBottom == null) {
                break MissingView;
            }

            id = R.id.tvPreviousTop;
            AppCompatTextView tvPreviousTop = ViewBindings.findChildViewById(rootView, id);
            if (tvPreviousTop == null) {
                break MissingView;
            }

            id = R.id.tvStoreName;
            AppCompatTextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreName == null) {
                break MissingView;
            }

            id = R.id.vHeader;
            CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
            if (vHeader == null) {
                break MissingView;
            }

            // The root must be a LinearLayoutCompat or the cast throws ClassCastException; the
            // included layout is passed as its binding, not as the raw view.
            return new FragmentBookingSelectDateBinding((LinearLayoutCompat) rootView,
                binding_llWeek, tvNextBottom, tvNextTop, tvPreviousBottom, tvPreviousTop,
                tvStoreName, vHeader);
        }
        // id still holds the ID whose lookup returned null. getResourceName expands it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
