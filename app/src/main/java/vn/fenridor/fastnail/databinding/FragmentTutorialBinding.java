/*
 * Holds the tutorial layout's pager, page indicator, three buttons and guideline under a
 * ConstraintLayout root. Callers get an instance from inflate or bind. bind checks the six
 * children in declaration order and only then calls the private constructor, so an instance never
 * holds a missing view. The indicator class comes from the circleindicator library and the buttons
 * from the app's widget package, so the layout's view classes must match these types for the typed
 * lookups to succeed.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.PrimaryButton;
import vn.fenridor.fastnail.arch.widgets.SecondlyButton;

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnEnd and btnNext share the PrimaryButton type, so only their ids tell them apart when bound.
   */
  @NonNull
  public final PrimaryButton btnEnd;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final SecondlyButton btnPrevious;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CircleIndicator3 pageIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton btnEnd,
      @NonNull PrimaryButton btnNext, @NonNull SecondlyButton btnPrevious,
      @NonNull Guideline guideline, @NonNull CircleIndicator3 pageIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.guideline = guideline;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout params here. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that child's id. It skips the constructor
    // and falls through to the error below.
    missingId: {
      id = R.id.btnEnd;
      PrimaryButton btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      SecondlyButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      // Found here but not connected to viewPager. Any pairing of the two is left to the code that
      // holds the binding.
      CircleIndicator3 pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, btnEnd, btnNext, btnPrevious,
          guideline, pageIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
