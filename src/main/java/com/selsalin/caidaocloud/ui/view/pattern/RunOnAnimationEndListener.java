/*
 * Animator listener that runs a given Runnable when the animation ends, which lets callers chain
 * work after an animation; Android also calls onAnimationEnd after a cancel.
 */
package com.selsalin.caidaocloud.ui.view.pattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RunOnAnimationEndListener extends AnimatorListenerAdapter {

    final PatternView view;
    final Runnable action;

    RunOnAnimationEndListener(PatternView view, Runnable action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        action.run();
    }

}
