/*
 * Wraps one instance of the view_search layout, whose root is a CardView, and holds references to
 * it and to the five children found inside it. The inflate overloads build the tree and hand it to
 * bind, and bind can also wrap a tree inflated by other code. The root is held twice: the private
 * rootView and the public cardViewHeaderSearch refer to the same CardView object. bind returns
 * only when all five child lookups succeed; otherwise it throws, naming the first missing ID.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;

public final class ViewSearchBinding implements ViewBinding {
  /**
   * Same object as cardViewHeaderSearch; getRoot returns it typed as CardView rather than View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewHeaderSearch;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText edtInputSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final AppCompatTextView tvFilter;

  private ViewSearchBinding(@NonNull CardView rootView, @NonNull CardView cardViewHeaderSearch,
      @NonNull ConstraintLayout clSearch, @NonNull EditText edtInputSearch,
      @NonNull ImageView imgBack, @NonNull ImageView imgSearch,
      @NonNull AppCompatTextView tvFilter) {
    this.rootView = rootView;
    this.cardViewHeaderSearch = cardViewHeaderSearch;
    this.clSearch = clSearch;
    this.edtInputSearch = edtInputSearch;
    this.imgBack = imgBack;
    this.imgSearch = imgSearch;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params;
    // addView then attaches only when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // The root itself needs no lookup; this cast throws ClassCastException before any child
      // lookup if the root is not a CardView.
      CardView cardViewHeaderSearch = (CardView) rootView;

      // Lookups run in field order, clSearch through tvFilter, and id is set before each one, so a
      // break leaves id on the first child that was not found.
      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.edtInputSearch;
      EditText edtInputSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtInputSearch == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      AppCompatTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same reference already held in
      // cardViewHeaderSearch.
      return new ViewSearchBinding((CardView) rootView, cardViewHeaderSearch, clSearch,
          edtInputSearch, imgBack, imgSearch, tvFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
