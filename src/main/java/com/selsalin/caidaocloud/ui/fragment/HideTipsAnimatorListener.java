/*
 * Hides the ApprovalFragment result banner once its slide-out animation ends; the other animation
 * events are ignored.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.animation.Animator;
import android.view.View;

final class HideTipsAnimatorListener implements Animator.AnimatorListener {
    final ApprovalFragment fragment;

    HideTipsAnimatorListener(ApprovalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Uses GONE rather than INVISIBLE, so the banner takes no space until
        // ShowTipsAnimatorListener shows it again.
        fragment.tipsContent.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
