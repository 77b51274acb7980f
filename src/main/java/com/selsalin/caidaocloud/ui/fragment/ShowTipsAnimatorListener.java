/*
 * Shows the result banner with its text when the slide-in starts, and schedules the slide-out 200
 * ms after the slide-in ends.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;

final class ShowTipsAnimatorListener implements Animator.AnimatorListener {
    final ApprovalFragment fragment;
    final String text;

    ShowTipsAnimatorListener(ApprovalFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.tipsContent.setVisibility(View.VISIBLE);

        fragment.tipsText.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removes any earlier pending hide first, so back-to-back loads leave only one hide
        // scheduled, 200 ms after the latest slide-in.
        fragment.tipsContent.removeCallbacks(fragment.hideRunnable);
        fragment.tipsContent.postDelayed(fragment.hideRunnable, 200);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
