/*
 * Binds the fragment_news_detail layout: a header, title and date text, and a WebView for the
 * body. inflate builds the view tree and hands it to bind, which collects the four children or
 * throws. A returned holder therefore has every field non-null.
 */
package vn.fenridor.fastnail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vn.fenridor.fastnail.R;
import vn.fenridor.fastnail.arch.widgets.CommonHeaderView;

public final class FragmentNewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView tvNewsDetailContent;

  @NonNull
  public final TextView tvNewsDetailDate;

  @NonNull
  public final TextView tvNewsDetailTitle;

  @NonNull
  public final CommonHeaderView vNewsDetailHeader;

  /**
   * This is private, so the only way to get an instance is through bind, after each argument has
   * been checked.
   */
  private FragmentNewsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull WebView tvNewsDetailContent, @NonNull TextView tvNewsDetailDate,
      @NonNull TextView tvNewsDetailTitle, @NonNull CommonHeaderView vNewsDetailHeader) {
    this.rootView = rootView;
    this.tvNewsDetailContent = tvNewsDetailContent;
    this.tvNewsDetailDate = tvNewsDetailDate;
    this.tvNewsDetailTitle = tvNewsDetailTitle;
    this.vNewsDetailHeader = vNewsDetailHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent decides the root's layout params while
    // bind still receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    // Checks go in field order and stop at the first null. A layout missing tvNewsDetailContent is
    // reported by that id, even if later views are missing too.
    missingId: {
      id = R.id.tvNewsDetailContent;
      WebView tvNewsDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDetailContent == null) {
        break missingId;
      }

      id = R.id.tvNewsDetailDate;
      TextView tvNewsDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDetailDate == null) {
        break missingId;
      }

      id = R.id.tvNewsDetailTitle;
      TextView tvNewsDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDetailTitle == null) {
        break missingId;
      }

      id = R.id.vNewsDetailHeader;
      CommonHeaderView vNewsDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (vNewsDetailHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentNewsDetailBinding((LinearLayout) rootView, tvNewsDetailContent,
          tvNewsDetailDate, tvNewsDetailTitle, vNewsDetailHeader);
    }
    // Turns the integer id into its resource name, so the message reads like
    // package:id/tvNewsDetailDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
