/*
 * A small empty LinearLayout used as a selectable marker, whose background shows a selected or a
 * normal drawable and whose flag records which one was last set.
 */
package town.fastnail.fastnail.introduction;

import android.content.Context;
import android.widget.LinearLayout;

import town.fastnail.fastnail.R;

public class IntroductionPoint extends LinearLayout {

    /**
     * Members
     */
    private boolean isSelected = false;

    /***
     * Constructor
     *
     * @param context
     */
    public IntroductionPoint(Context context) {
        super(context);
    }

    /**
     * Only updates the flag and leaves the background as it is, so call changeState to keep the
     * flag and the drawable in step.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    /***
     * This method will change the state of the point.
     */
    public void changeState(boolean isSelected){

        if(isSelected) {
            setBackgroundResource(R.drawable.background_introduction_selected);
        }
        else {
            setBackgroundResource(R.drawable.background_introduction_normal);
        }

        // The flag is written after the background, so after the call it matches the drawable
        // shown.
        this.isSelected = isSelected;
    }
}
