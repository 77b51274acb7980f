package com.selsalin.caidaocloud.widget.dragmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.FrameLayout;

/**
 * A frame whose content appears in a growing circle from a point.
 */
public class RevealLayout extends FrameLayout {

    private static final long DURATION_MS = 400;

    private final Path clipPath = new Path();
    private float centerX;
    private float centerY;
    /** Share of the full radius shown, 0 (hidden) to 1 (all shown). */
    private float fraction = 1f;
    private ValueAnimator animator;

    public RevealLayout(Context context) {
        super(context);
    }

    /** Shows or hides the content at once. */
    public void setContentShown(boolean shown) {
        if (animator != null) {
            animator.cancel();
        }
        fraction = shown ? 1f : 0f;
        invalidate();
    }

    public boolean isContentShown() {
        return fraction > 0f;
    }

    /** Reveals the content in a circle growing from (x, y). */
    public void show(float x, float y) {
        centerX = x;
        centerY = y;
        animateTo(1f);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (fraction >= 1f) {
            super.dispatchDraw(canvas);
            return;
        }
        if (fraction <= 0f) {
            return;
        }
        float dx = Math.max(centerX, getWidth() - centerX);
        float dy = Math.max(centerY, getHeight() - centerY);
        float radius = (float) Math.hypot(dx, dy) * fraction;
        clipPath.rewind();
        clipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
