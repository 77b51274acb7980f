/*
 * Marks a popup as animated once its show animation starts, so that dismiss() slides the content
 * out.
 */
package com.selsalin.caidaocloud.widget;

import android.view.animation.Animation;

final class PopupShowAnimationListener implements Animation.AnimationListener {
    final BasePopupWindow popup;

    PopupShowAnimationListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // From here on, dismiss() plays the hide animation instead of closing at once.
        popup.animationIdle = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
