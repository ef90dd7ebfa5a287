/*
 * Binds the item_time layout, a LinearLayoutCompat root holding one AppCompatTextView and seven
 * TimeView children named after weekdays. bind looks up tvTime and then each TimeView. If every
 * lookup succeeds it builds the holder; otherwise it throws, naming the first absent id. The
 * inflate overloads inflate R.layout.item_time and hand the root to bind.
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
import vn.fenridor.fastnail.arch.widgets.TimeView;

public final class ItemTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The only text field; the weekday slots are all TimeView.
   */
  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final TimeView vFri;

  @NonNull
  public final TimeView vMon;

  @NonNull
  public final TimeView vSat;

  @NonNull
  public final TimeView vSun;

  /**
   * Spelled vThur, while the other weekday fields use three letters. Code using it must keep this
   * spelling, and bind looks it up by R.id.vThur.
   */
  @NonNull
  public final TimeView vThur;

  @NonNull
  public final TimeView vTue;

  @NonNull
  public final TimeView vWed;

  /**
   * Seven parameters share the TimeView type, so the compiler cannot catch two swapped arguments.
   * The call in bind must keep the same alphabetical order vFri, vMon, vSat, vSun, vThur, vTue,
   * vWed.
   */
  private ItemTimeBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView tvTime,
      @NonNull TimeView vFri, @NonNull TimeView vMon, @NonNull TimeView vSat, @NonNull TimeView vSun,
      @NonNull TimeView vThur, @NonNull TimeView vTue, @NonNull TimeView vWed) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.vFri = vFri;
    this.vMon = vMon;
    this.vSat = vSat;
    this.vSun = vSun;
    this.vThur = vThur;
    this.vTue = vTue;
    this.vWed = vWed;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation with attach false still uses the parent for layout params. The separate addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // tvTime is checked first, then the weekdays alphabetically. If tvTime and vSun are both
      // missing, the loop of checks stops at tvTime, so only tvTime is reported.
      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vFri;
      TimeView vFri = ViewBindings.findChildViewById(rootView, id);
      if (vFri == null) {
        break missingId;
      }

      id = R.id.vMon;
      TimeView vMon = ViewBindings.findChildViewById(rootView, id);
      if (vMon == null) {
        break missingId;
      }

      id = R.id.vSat;
      TimeView vSat = ViewBindings.findChildViewById(rootView, id);
      if (vSat == null) {
        break missingId;
      }

      id = R.id.vSun;
      TimeView vSun = ViewBindings.findChildViewById(rootView, id);
      if (vSun == null) {
        break missingId;
      }

      id = R.id.vThur;
      // Looked up under R.id.vThur, matching the field name rather than a three-letter form.
      TimeView vThur = ViewBindings.findChildViewById(rootView, id);
      if (vThur == null) {
        break missingId;
      }

      id = R.id.vTue;
      TimeView vTue = ViewBindings.findChildViewById(rootView, id);
      if (vTue == null) {
        break missingId;
      }

      id = R.id.vWed;
      TimeView vWed = ViewBindings.findChildViewById(rootView, id);
      if (vWed == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a LinearLayoutCompat or
      // this cast throws.
      return new ItemTimeBinding((LinearLayoutCompat) rootView, tvTime, vFri, vMon, vSat, vSun, vThur,
          vTue, vWed);
    }
    // id still holds whichever lookup broke out of the block, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
