/*
 * Moves a cell's drawn translation along a straight line while a ValueAnimator runs, and redraws
 * the view on each frame.
 */
package com.selsalin.caidaocloud.ui.view.pattern;

import android.animation.ValueAnimator;

final class CellMoveListener implements ValueAnimator.AnimatorUpdateListener {

    final PatternView view;
    final CellState cell;
    final float startX, startY, endX, endY;

    /**
     * The argument order is startX, endX, startY, endY, which differs from the order the fields
     * are declared in.
     */
    CellMoveListener(PatternView view, CellState cell, float startX, float endX, float startY, float endY) {
        this.view = view;
        this.cell = cell;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        // t is the animated fraction and must be a Float; for example, start 0, end 10 and t 0.25
        // give 2.5.
        float t = (Float) anim.getAnimatedValue();
        cell.translationX = (startX * (1 - t) + endX * t);
        cell.translationY = (startY * (1 - t) + endY * t);
        view.invalidate();
    }
}
