/*
 * Finishes an animated popup close after the slide-up animation ends.
 */
package com.selsalin.caidaocloud.widget;

import android.view.animation.Animation;

/**
 * 窗体隐藏的动画
 */
final class PopupHideAnimationListener implements Animation.AnimationListener {

    final BasePopupWindow popup;

    PopupHideAnimationListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (popup.popView != null) {
            // Posted rather than run directly, so dismiss() runs after this animation callback has
            // returned.
            popup.popView.post(popup.dismissRunnable);
        }
        // Clearing the flag lets a later close start a new hide animation.
        popup.hiding = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
