/*
 * Stand-in for com.github.chrisbanes:PhotoView (not served by any registry reachable here): the
 * zoomable image view the zoom page's layout names. It hands the work (pinch zoom, double tap,
 * fling) on to the attacher of the served fork io.getstream:photoview, whose own PhotoView class is
 * final. It compiles with the app module (stubs/android is one of its source folders) because it
 * uses classes of an AAR, which the plain-jar stubs/sdk module cannot see.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import io.getstream.photoview.PhotoViewAttacher;

/**
 * Unlike the library's PhotoView, this stub has none of its zoom methods or listeners, such as
 * setScale or getAttacher.
 */
public class PhotoView extends AppCompatImageView {
  private final PhotoViewAttacher attacher;

  public PhotoView(Context context) {
    this(context, null);
  }

  public PhotoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PhotoView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    attacher = new PhotoViewAttacher(this);
    super.setScaleType(ScaleType.MATRIX);
  }

  @Override
  public void setScaleType(ScaleType scaleType) {
    if (attacher == null) {
      super.setScaleType(scaleType);
    } else {
      attacher.setScaleType(scaleType);
    }
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    if (attacher != null) attacher.update();
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    if (attacher != null) attacher.update();
  }

  @Override
  public void setImageURI(Uri uri) {
    super.setImageURI(uri);
    if (attacher != null) attacher.update();
  }

  @Override
  protected boolean setFrame(int l, int t, int r, int b) {
    boolean changed = super.setFrame(l, t, r, b);
    if (changed && attacher != null) attacher.update();
    return changed;
  }
}
