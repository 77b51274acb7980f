// The indicator drawable of ProgressItemView (the loading indicator view in src/main/java): three
// dots that pulse one after another while it runs. ProgressItemView colours it through the public
// paint a.
package com.chad.library.adapter.base;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class n extends Drawable implements Animatable {
    private static final int DOTS = 3;
    private static final long CYCLE = 750;

    public final Paint a = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Animation phase, 0..1 over one cycle. */
    private float phase;
    private ValueAnimator animator;

    public n() {
        a.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float spacing = 4;
        float radius = Math.min((bounds.width() - spacing * (DOTS - 1)) / (DOTS * 2f), bounds.height() / 2f);
        if (radius <= 0) {
            return;
        }
        float cy = bounds.exactCenterY();
        float x = bounds.exactCenterX() - (radius * 2 + spacing);
        for (int dot = 0; dot < DOTS; dot++) {
            // each dot shrinks and grows a third of a cycle after the previous one
            float t = (phase + dot / (float) DOTS) % 1f;
            float scale = 0.4f + 0.6f * Math.abs(1f - 2f * t);
            canvas.drawCircle(x, cy, radius * scale, a);
            x += radius * 2 + spacing;
        }
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        a.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        a.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
