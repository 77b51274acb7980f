/*
 * Mutable drawing state for one cell, shared by the animation listeners: position, radius, size,
 * scale, running animator and translation.
 */
package com.selsalin.caidaocloud.ui.view.pattern;

import android.animation.ValueAnimator;

public final class CellState {

    int row;
    int column;
    float radius;
    float size;
    float scale = 1f;

    public ValueAnimator animator;

    public float translationX = Float.MIN_VALUE;
    public float translationY = Float.MIN_VALUE;
}
