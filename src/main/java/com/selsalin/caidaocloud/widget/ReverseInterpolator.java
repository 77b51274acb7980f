/*
 * Runs animation progress backwards: 0 maps to 1, 1 maps to 0, and 0.25 maps to 0.75. Math.abs
 * keeps overshooting input positive, so 1.5 gives 0.5.
 */
package com.selsalin.caidaocloud.widget;

import android.view.animation.Interpolator;

final class ReverseInterpolator implements Interpolator {

    final CircleIndicator indicator;

    private ReverseInterpolator(CircleIndicator indicatorVal) {
        indicator = indicatorVal;
    }

    ReverseInterpolator(CircleIndicator indicatorVal, byte unused) {
        this(indicatorVal);
    }

    @Override
    public float getInterpolation(float input) {
        return Math.abs(1.0f - input);
    }
}
