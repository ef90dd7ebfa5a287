package town.fastnail.fastnail.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/** A ListView whose scrolling can be switched off (the news panel scrolls only while it is open). */
public class ScrollableListview extends ListView {
    private boolean scrollable = true;

    public ScrollableListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is off the list never intercepts, so touches go on to the rows and taps
        // still reach them.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only moves are dropped. Down and up still reach the ListView, so item clicks work while
        // scrolling is off.
        if (!scrollable && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
