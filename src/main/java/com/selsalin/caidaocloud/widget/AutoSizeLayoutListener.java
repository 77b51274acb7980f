/*
 * Re-runs the owning TextAutoSizer's fit whenever the observed view lays out, so the text size
 * follows changes in the view's width; TextAutoSizer.setEnabled adds and removes it.
 */
package com.selsalin.caidaocloud.widget;

import android.view.View;

final class AutoSizeLayoutListener implements View.OnLayoutChangeListener {
    final TextAutoSizer owner;

    private AutoSizeLayoutListener(TextAutoSizer ownerVal) {
        owner = ownerVal;

    }

    AutoSizeLayoutListener(TextAutoSizer ownerVal, byte unused) {
        this(ownerVal);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        owner.refit();

    }
}
