/*
 * Draws one indicator drawable inside the view's padding, sized between fixed minimum and maximum
 * bounds and centered so it keeps its aspect ratio. Attaching, becoming visible or calling
 * setVisibility with a visible value marks an Animatable indicator to start, and the actual
 * start() call happens on the next onDraw; detaching or hiding stops it at once. The view
 * registers itself as the drawable's callback, so invalidateDrawable repaints only the drawable's
 * bounds. Drawable state and hotspot changes are passed on to the indicator.
 */
package com.chad.library.adapter.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class ProgressItemView extends View {
    private static final String e = "ProgressItemView";

    long f = -1;
    boolean g;
    boolean h;
    boolean i;
    private final Runnable j = new l(this);
    private final Runnable k = new m(this);
    private n l;
    /**
     * Color kept here so that setIndicator can reapply it to each new indicator, and it survives
     * indicator swaps.
     */
    private int m = Color.parseColor("#666666");
    /**
     * Pending-start flag: b() sets it for an Animatable indicator, and onDraw consumes it by
     * calling start() once and clearing it.
     */
    private boolean n;

    /**
     * a and b are the minimum and maximum drawn width, and c and d the minimum and maximum height,
     * all used by the clamp in onMeasure.
     */
    int a;
    int b;
    int c;
    int d;


    public ProgressItemView(Context context) {
        super(context);

        f = -1;
        g = false;
        h = false;
        i = false;
        a();
    }

    public ProgressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        f = -1;
        g = false;
        h = false;
        i = false;
        a();
    }

    public ProgressItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        f = -1;
        g = false;
        h = false;
        i = false;
        a();
    }


    /**
     * Sets both axes to a 24..48 range and installs a freshly created indicator, so each
     * constructor ends with a drawable in place.
     */
    private void a() {
        this.a = 24;
        this.b = 48;
        this.c = 24;
        this.d = 48;

        n d = new n();
        setIndicator(d);
    }

    /**
     * Does nothing unless the view is VISIBLE, and it does not start the animation itself, only
     * flags it so onDraw starts it after the next draw.
     */
    private void b() {
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        if (l instanceof Animatable) {
            n = true;
        }
        postInvalidate();
    }

    /**
     * Stops the animation immediately and clears any pending start, so a later onDraw will not
     * restart it.
     */
    private void c() {
        if (l instanceof Animatable) {
            ((Animatable) l).stop();
            n = false;
        }
        postInvalidate();
    }

    private void d() {
        int[] state = getDrawableState();
        Drawable d = l;
        if (d != null && d.isStateful()) {
            d.setState(state);
        }
    }

    private void e() {
        removeCallbacks(j);
        removeCallbacks(k);
    }

    @TargetApi(21)
    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        if (l != null) {
            l.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        d();
    }

    public n getIndicator() {
        return l;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // onDraw translates by the padding before drawing, so the drawable's bounds are in content
        // coordinates; adding scroll and padding converts them to view coordinates. Example:
        // bounds (0,0,48,48), padding left 10 and top 5, no scroll, invalidates (10,5,58,53).
        if (verifyDrawable(drawable)) {
            final Rect dirty = drawable.getBounds();
            final int scrollX = getScrollX() + getPaddingLeft();
            final int scrollY = getScrollY() + getPaddingTop();

            invalidate(dirty.left + scrollX, dirty.top + scrollY,
                    dirty.right + scrollX, dirty.bottom + scrollY);
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Flags a start if visible, then removes both posted runnables.
        b();
        e();
    }

    @Override
    protected void onDetachedFromWindow() {
        c();
        super.onDetachedFromWindow();
        e();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Drawable d = l;
        if (d != null) {
            // Saving and restoring keeps the padding translation from affecting anything drawn
            // after the indicator.
            int count = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());

            d.draw(canvas);

            canvas.restoreToCount(count);

            // The start is deferred to here, after the drawable has been drawn with its current
            // bounds.
            if (n && d instanceof Animatable) {
                ((Animatable) d).start();
                n = false;
            }
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dw = 0;
        int dh = 0;
        Drawable drawable = l;
        if (drawable != null) {
            // Clamps the intrinsic size into the min..max range. Example: intrinsic width 100
            // gives min(48,100)=48, then max(24,48)=48; width 10 gives max(24,10)=24; a drawable
            // reporting -1 also ends at 24.
            dw = Math.max(a, Math.min(b, drawable.getIntrinsicWidth()));
            dh = Math.max(c, Math.min(d, drawable.getIntrinsicHeight()));
        }

        // Refreshes the drawable's state before measuring finishes.
        d();

        dw += getPaddingLeft() + getPaddingRight();
        dh += getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(
                resolveSizeAndState(dw, widthMeasureSpec, 0),
                resolveSizeAndState(dh, heightMeasureSpec, 0));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // right and bottom start as the content width and height; the bounds are relative to the
        // padding origin, matching the translate in onDraw.
        int right = w - getPaddingRight() - getPaddingLeft();
        int bottom = h - getPaddingTop() - getPaddingBottom();
        if (l != null) {
            float scale = (float) l.getIntrinsicWidth() / (float) l.getIntrinsicHeight();
            float target = (float) right / (float) bottom;
            int top = 0;
            int left = 0;
            if (scale != target) {
                // A wider area than the drawable gets full height and a centered width. Example:
                // content 100x50 with a square drawable (scale 1, target 2) gives width 50, delta
                // 50, bounds left 25 to right 75. The else branch does the same vertically, using
                // height = right / scale.
                if (target > scale) {
                    int width = (int) ((float) bottom * scale);
                    int delta = right - width;
                    left = delta / 2;
                    right = left + width;
                } else {
                    int height = (int) ((float) right * (1.0F / scale));
                    int delta = bottom - height;
                    top = delta / 2;
                    bottom = top + height;
                }
            }
            l.setBounds(left, top, right, bottom);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // changedView may be this view or an ancestor; any visible value flags a start, any hidden
        // one stops.
        if (visibility != View.GONE && visibility != View.INVISIBLE) {
            b();
        } else {
            c();
        }
    }

    /**
     * Same indicator is a no-op; otherwise the old one is detached from this view's callback and
     * its scheduled frames are cancelled before swapping. A null indicator is accepted and then
     * skipped by drawing and measuring.
     */
    public void setIndicator(n indicator) {
        if (this.l != indicator) {
            if (this.l != null) {
                this.l.setCallback(null);
                unscheduleDrawable(this.l);
            }

            this.l = indicator;
            setIndicatorColor(m);
            if (indicator != null) {
                indicator.setCallback(this);
            }

            postInvalidate();
        }
    }

    /**
     * The color is stored even with no indicator, so the next setIndicator applies it.
     */
    public void setIndicatorColor(int color) {
        this.m = color;
        if (l != null) {
            l.a.setColor(color);
        }
    }

    @Override
    public void setVisibility(int v) {
        // Only a real change reaches the start/stop logic, so repeated calls with the same value
        // do not restart the animation.
        if (getVisibility() != v) {
            super.setVisibility(v);

            if (v != View.GONE && v != View.INVISIBLE) {
                b();
            } else {
                c();
            }
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Recognizing the indicator lets invalidation and scheduling requests from it be handled
        // by this view.
        return who == l || super.verifyDrawable(who);
    }


}
