/*
 * Copies each animated Float value into the cell's radius and asks the pattern view to redraw, so
 * the animator sets the drawn dot size.
 */
package com.selsalin.caidaocloud.ui.view.pattern;

import android.animation.ValueAnimator;

final class CellRadiusListener implements ValueAnimator.AnimatorUpdateListener {

    final PatternView view;
    final CellState cell;

    CellRadiusListener(PatternView view, CellState cell) {
        this.view = view;
        this.cell = cell;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        cell.radius = (Float) anim.getAnimatedValue();
        view.invalidate();
    }
}
