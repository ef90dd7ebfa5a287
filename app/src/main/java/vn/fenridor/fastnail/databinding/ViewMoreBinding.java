/*
 * Binds the view_more layout, a RelativeLayout root with an AppCompatImageView and three
 * LinearLayoutCompat rows for calendar, location and near-me. Both inflate overloads lead to bind,
 * which looks up imgCircle, llCalendar, llLocation and llNearMe in that order, returning an
 * instance only when every one is found. The first missing child ends the lookup and its id is
 * turned into the exception message. The root cast comes only after all four lookups succeed.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ViewMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgCircle;

  @NonNull
  public final LinearLayoutCompat llCalendar;

  @NonNull
  public final LinearLayoutCompat llLocation;

  @NonNull
  public final LinearLayoutCompat llNearMe;

  private ViewMoreBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imgCircle,
      @NonNull LinearLayoutCompat llCalendar, @NonNull LinearLayoutCompat llLocation,
      @NonNull LinearLayoutCompat llNearMe) {
    this.rootView = rootView;
    this.imgCircle = imgCircle;
    this.llCalendar = llCalendar;
    this.llLocation = llLocation;
    this.llNearMe = llNearMe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A root inflated this way has no parent and no container layout params until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and then calling addView means a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if several children are absent the message reports imgCircle.
      id = R.id.imgCircle;
      AppCompatImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      // The three rows are each required; finding one does not excuse the others.
      id = R.id.llCalendar;
      LinearLayoutCompat llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayoutCompat llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      // Last check, so its absence is reported only when the first three were found.
      id = R.id.llNearMe;
      LinearLayoutCompat llNearMe = ViewBindings.findChildViewById(rootView, id);
      if (llNearMe == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast only after all children exist.
      return new ViewMoreBinding((RelativeLayout) rootView, imgCircle, llCalendar, llLocation,
          llNearMe);
    }
    // id holds the view that was not found, for example R.id.llLocation when only that row is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
