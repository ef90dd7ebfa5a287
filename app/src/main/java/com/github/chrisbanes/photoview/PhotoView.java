/*
 * Stand-in for com.github.chrisbanes:PhotoView (not served by any registry reachable here): the
 * type the zoom page's layout names, handing all the work (pinch zoom, double tap, fling) on to
 * the served fork io.getstream:photoview. It lives in the app module because it extends a class
 * of an AAR, which the plain-jar stubs/sdk module cannot see.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends io.getstream.photoview.PhotoView {
  public PhotoView(Context context) {
    super(context);
  }

  public PhotoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PhotoView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
