/*
 * Deferred task that shrinks a cell's radius from half the activated dot size back to half the
 * normal dot size, using the view's shrink interpolator.
 */
package com.selsalin.caidaocloud.ui.view.pattern;

final class CellStartRunnable implements Runnable {

    final PatternView view;
    final CellState cell;

    CellStartRunnable(PatternView view, CellState cell) {
        this.view = view;
        this.cell = cell;
    }

    @Override
    public final void run() {
        view.startRadiusAnimation(view.activatedDotSize / 2, view.dotSize / 2, view.shrinkInterpolator, cell);
    }
}
