/*
 * Animation listener that, once the QR zoom-in on the purchase-finish screen ends, makes that
 * screen's save button clickable and gives it the active app colour.
 */
package town.fastnail.fastnail.activity;

import android.view.animation.Animation;

import town.fastnail.fastnail.R;

class AnimationEndListener implements Animation.AnimationListener {
    final BuyItemFinishActivity activity;

    AnimationEndListener(BuyItemFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end callback acts; the start and repeat callbacks are empty.
        activity.btnSave.setClickable(true);
        activity.btnSave.setCardBackgroundColor(activity.getResources().getColor(R.color.app_color_500));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
