/*
 * Stand-in for com.nex3z:flowlayout (not served by any registry reachable here): a layout that
 * places its children in rows and wraps to the next row when one is full, handing that work on to
 * the served FlexboxLayout (com.google.android.flexbox) with wrapping on. It compiles with the app
 * module (stubs/android is one of its source folders) because it extends a class of an AAR, which
 * the plain-jar stubs/sdk module cannot see.
 */
package com.nex3z.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Unlike the library's FlowLayout, this stub has no child or row spacing settings.
 */
public class FlowLayout extends FlexboxLayout {
  public FlowLayout(Context context) {
    this(context, null);
  }

  public FlowLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setFlexWrap(FlexWrap.WRAP);
  }
}
