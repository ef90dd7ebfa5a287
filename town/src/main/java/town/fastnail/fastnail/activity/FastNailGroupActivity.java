package town.fastnail.fastnail.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;

/**
 * One tab's stack of screens. Screens are started inside this group by id (push), shown one at a
 * time, and leave it by pop, removeActivty, back or their own finish.
 */
public class FastNailGroupActivity extends ActivityGroup {

    /**
     * ids and intents are parallel lists. The same index belongs to the same screen, and the last
     * entry is the one shown.
     */
    private final ArrayList<String> ids = new ArrayList<>();
    private final ArrayList<Intent> intents = new ArrayList<>();

    /** Starts the screen under this id (replacing one already there) and shows it on top. */
    public void push(String id, Intent intent) {
        // The id is removed first, so it never appears twice and the screen starts fresh with the
        // new intent.
        removeActivty(id);
        ids.add(id);
        intents.add(intent);
        show(id, intent);
    }

    /** Closes the screen under this id (the name keeps the callers' spelling). */
    public void removeActivty(String id) {
        int index = ids.indexOf(id);
        if (index < 0) {
            return;
        }
        ids.remove(index);
        intents.remove(index);
        // The second argument true also finishes the destroyed activity.
        getLocalActivityManager().destroyActivity(id, true);
    }

    /** Closes the top screen and shows the one below it. */
    public void pop() {
        // The bottom screen of the tab is never popped here. Back then goes to the tab host
        // instead (see onBackPressed).
        if (ids.size() <= 1) {
            return;
        }
        removeActivty(ids.get(ids.size() - 1));
        showTop();
    }

    /** Same as pop, handing the points in use back to the screen below as its "point" extra. */
    public void pop(int point) {
        if (ids.size() > 1) {
            // The extra goes on the stored intent of the screen below, which showTop hands to
            // startActivity again.
            intents.get(ids.size() - 2).putExtra("point", point);
        }
        pop();
    }

    /** The layout of the screen shown (its context is that screen's activity). */
    public View getCurrentView() {
        Activity current = getLocalActivityManager().getCurrentActivity();
        if (current == null) {
            return null;
        }
        ViewGroup content = (ViewGroup) current.getWindow().getDecorView().findViewById(android.R.id.content);
        return content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
    }

    @Override
    public void onBackPressed() {
        if (ids.size() > 1) {
            pop();
        } else if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /** A screen that finishes itself leaves the stack instead of closing the whole tab. */
    @Override
    public void finishFromChild(Activity child) {
        // The search runs from the top, because a finishing child is usually the screen shown.
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (getLocalActivityManager().getActivity(ids.get(i)) == child) {
                boolean top = i == ids.size() - 1;
                removeActivty(ids.get(i));
                // Only removing the top screen changes what is shown. Removing a lower one leaves
                // the current view in place.
                if (top && !ids.isEmpty()) {
                    showTop();
                }
                return;
            }
        }
    }

    private void showTop() {
        show(ids.get(ids.size() - 1), intents.get(ids.size() - 1));
    }

    private void show(String id, Intent intent) {
        Window window = getLocalActivityManager().startActivity(id, intent);
        if (window != null) {
            // When no window comes back, the previous content stays on screen.
            setContentView(window.getDecorView());
        }
    }
}
