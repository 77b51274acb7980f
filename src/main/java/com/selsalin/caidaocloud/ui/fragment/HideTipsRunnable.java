/*
 * Slides the ApprovalFragment result banner up out of view when posted after the banner has been
 * shown.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;

final class HideTipsRunnable implements Runnable {
    final ApprovalFragment fragment;

    HideTipsRunnable(ApprovalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Moves the banner from 0 to 100 pixels up over 500 ms, speeding up, and leaves hiding to
        // HideTipsAnimatorListener at the end.
        ObjectAnimator anim = ObjectAnimator.ofFloat(fragment.tipsContent,
                "translationY", 0, -100);

        anim.setDuration(500);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.addListener(new HideTipsAnimatorListener(fragment));
        anim.start();
    }
}
