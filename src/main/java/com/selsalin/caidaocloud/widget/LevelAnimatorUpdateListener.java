/*
 * Animator callback that copies each animated Integer into the LevelView's sweepAngle and
 * invalidates the view. The animator must produce Integer values for the cast to hold.
 */
package com.selsalin.caidaocloud.widget;

import android.animation.ValueAnimator;

final class LevelAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final com.selsalin.caidaocloud.widget.LevelView view;

    LevelAnimatorUpdateListener(com.selsalin.caidaocloud.widget.LevelView view) {
        this.view = view;
    }

    public final void onAnimationUpdate(ValueAnimator it) {
        this.view.sweepAngle = (Integer) it.getAnimatedValue();
        this.view.invalidate();
    }

}
