/*
 * Swaps the red packet's faces while the rotation runs. On frames at or past 90 degrees it hides
 * the pending layout, shows the detail layout with the count, and starts a repeating star fade.
 * The fragment and count are fixed when the rotation is built.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

final class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final OpenRedEvpFragment owner;
    final int count;

    RotateUpdateListener(OpenRedEvpFragment fragment, int count) {
        this.owner = fragment;
        this.count = count;
    }

    // Once the flip passes halfway, swap the pending face for the detail face
    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is rotationY in degrees from 0 to 180, and intValue truncates, so
        // 89.9 still counts as below 90. The block runs on every frame from 90 onward, not just
        // once.
        if (((Float) valueAnimator.getAnimatedValue()).intValue() >= 90) {
            owner.pendingLayout.setVisibility(View.GONE);
            owner.detailLayout.setVisibility(View.VISIBLE);
            owner.countView.setText(String.valueOf(count));
            if (owner.alphaAnimator == null) {
                // Star alpha goes from 1 to 0 to 1 over 400 ms and repeats until
                // OpenRedEvpFragment cancels it on dismissal.
                owner.alphaAnimator = ObjectAnimator.ofFloat(owner.starImage, "alpha", 1.0f, 0.0f, 1.0f);
                owner.alphaAnimator.setDuration(400);
                owner.alphaAnimator.setRepeatCount(-1);
            } else {
                owner.alphaAnimator.cancel();
            }
            owner.alphaAnimator.start();
        }
    }
}
