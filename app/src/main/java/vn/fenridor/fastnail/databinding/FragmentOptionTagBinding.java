/*
 * Binds the fragment_option_tag layout, which has two tag list views, a scroll view, a header and
 * submit controls. bind resolves six children in order and throws on the first that is missing.
 * inflate creates the tree, attaches it if asked, then binds it. The resulting fields are final
 * and non-null.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;
import vn.fenridor.fastnail.arch.widgets.TagListView;

public final class FragmentOptionTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton btnSubmit;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CommonHeaderView vHeader;

  /**
   * vTagList and vTagMore share a type, so mixing up their ids or the constructor's argument order
   * would still compile. Only the ids tell them apart.
   */
  @NonNull
  public final TagListView vTagList;

  @NonNull
  public final TagListView vTagMore;

  /**
   * Private. bind passes the six views in field order after checking each one.
   */
  private FragmentOptionTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnSubmit, @NonNull LinearLayout llSubmit,
      @NonNull ScrollView scrollView, @NonNull CommonHeaderView vHeader,
      @NonNull TagListView vTagList, @NonNull TagListView vTagMore) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llSubmit = llSubmit;
    this.scrollView = scrollView;
    this.vHeader = vHeader;
    this.vTagList = vTagList;
    this.vTagMore = vTagMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionTagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so this returns the inflated root. parent, if present, only supplies layout
    // params, and attaching is done next.
    View root = inflater.inflate(R.layout.fragment_option_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionTagBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // The block ends early at the first null. If vTagList and vTagMore are both missing, id is
    // R.id.vTagList and only that name is reported.
    missingId: {
      id = R.id.btnSubmit;
      PrimaryButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.llSubmit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.vHeader;
      CommonHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vTagList;
      TagListView vTagList = ViewBindings.findChildViewById(rootView, id);
      if (vTagList == null) {
        break missingId;
      }

      id = R.id.vTagMore;
      TagListView vTagMore = ViewBindings.findChildViewById(rootView, id);
      if (vTagMore == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentOptionTagBinding((ConstraintLayout) rootView, btnSubmit, llSubmit,
          scrollView, vHeader, vTagList, vTagMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
