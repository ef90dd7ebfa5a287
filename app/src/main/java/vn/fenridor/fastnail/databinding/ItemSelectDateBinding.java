/*
 * Binds the item_select_date layout, a LinearLayoutCompat root holding a RecyclerView, a
 * month-year text and seven DateView children named after weekdays. bind finds the ten children
 * one at a time and passes them to the private constructor. The inflate overloads inflate the
 * layout and route it through bind. The binding only holds references; filling or configuring the
 * views is done by whoever receives it.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.DateView;

public final class ItemSelectDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A RecyclerView reference only; the binding attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvMonthYear;

  /**
   * The seven DateView fields are declared alphabetically by name, from vFri through vWed, not in
   * weekday order.
   */
  @NonNull
  public final DateView vFri;

  @NonNull
  public final DateView vMon;

  @NonNull
  public final DateView vSat;

  @NonNull
  public final DateView vSun;

  @NonNull
  public final DateView vThu;

  @NonNull
  public final DateView vTue;

  @NonNull
  public final DateView vWed;

  /**
   * Seven parameters share the DateView type, so swapping two of them still compiles. A wrong
   * order here or at the call in bind would, for example, put the vSat view into the vSun field
   * without any error.
   */
  private ItemSelectDateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvMonthYear,
      @NonNull DateView vFri, @NonNull DateView vMon, @NonNull DateView vSat, @NonNull DateView vSun,
      @NonNull DateView vThu, @NonNull DateView vTue, @NonNull DateView vWed) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvMonthYear = tvMonthYear;
    this.vFri = vFri;
    this.vMon = vMon;
    this.vSat = vSat;
    this.vSun = vSun;
    this.vThu = vThu;
    this.vTue = vTue;
    this.vWed = vWed;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. attachToParent true with a null
    // parent throws at addView below.
    View root = inflater.inflate(R.layout.item_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run recyclerView, tvMonthYear, then the weekdays alphabetically. With vMon and
      // vThu both missing, vFri passes and vMon fails, so the message names vMon and vThu is never
      // searched.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMonthYear;
      AppCompatTextView tvMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthYear == null) {
        break missingId;
      }

      id = R.id.vFri;
      // A view with this id that is not a DateView fails this assignment with ClassCastException
      // rather than producing the missing-view exception.
      DateView vFri = ViewBindings.findChildViewById(rootView, id);
      if (vFri == null) {
        break missingId;
      }

      id = R.id.vMon;
      DateView vMon = ViewBindings.findChildViewById(rootView, id);
      if (vMon == null) {
        break missingId;
      }

      id = R.id.vSat;
      DateView vSat = ViewBindings.findChildViewById(rootView, id);
      if (vSat == null) {
        break missingId;
      }

      id = R.id.vSun;
      DateView vSun = ViewBindings.findChildViewById(rootView, id);
      if (vSun == null) {
        break missingId;
      }

      id = R.id.vThu;
      DateView vThu = ViewBindings.findChildViewById(rootView, id);
      if (vThu == null) {
        break missingId;
      }

      id = R.id.vTue;
      DateView vTue = ViewBindings.findChildViewById(rootView, id);
      if (vTue == null) {
        break missingId;
      }

      id = R.id.vWed;
      DateView vWed = ViewBindings.findChildViewById(rootView, id);
      if (vWed == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the alphabetical field
      // order; the cast needs a LinearLayoutCompat root.
      return new ItemSelectDateBinding((LinearLayoutCompat) rootView, recyclerView, tvMonthYear,
          vFri, vMon, vSat, vSun, vThu, vTue, vWed);
    }
    // Runs only after a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
