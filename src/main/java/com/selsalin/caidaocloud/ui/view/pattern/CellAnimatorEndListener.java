/*
 * Clears a cell's animator reference when that animation ends, so the cell no longer holds a
 * finished animator.
 */
package com.selsalin.caidaocloud.ui.view.pattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class CellAnimatorEndListener extends AnimatorListenerAdapter {
    final PatternView view;
    final CellState cell;

    CellAnimatorEndListener(PatternView view, CellState cell) {
        this.view = view;
        this.cell = cell;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        cell.animator = null;
    }
}
