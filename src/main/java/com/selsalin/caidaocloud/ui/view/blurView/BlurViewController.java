/*
 * Controller that owns the capture-and-blur cycle for one BlurView. updateBlur draws the root view
 * into a small bitmap and hands it to the strategy, and draw scales the result back up over the
 * view. The capturing flag makes the BlurView skip itself while the root is being drawn. While
 * autoUpdate is on, layout and scroll listeners on the root call updateBlur.
 */
package com.selsalin.caidaocloud.ui.view.blurView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Blurs what a root view draws under a {@link BlurView}: the part of the root under the view is drawn, at an
 * eighth of its size, over the window background into a bitmap, which the strategy blurs and the view draws
 * scaled back up.
 */
public class BlurViewController implements BlurController {

    private static final float SCALE_FACTOR = 8f;
    private static final float BLUR_RADIUS = 16f;

    private final BlurView blurView;
    private final ViewGroup rootView;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] blurViewLocation = new int[2];
    private final int[] rootLocation = new int[2];
    private Drawable windowBackground;
    private BlurStrategy blurStrategy;
    private Bitmap blurred;
    private boolean capturing;
    private boolean autoUpdate;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            updateBlur();
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            updateBlur();
        }
    };

    public BlurViewController(BlurView blurView, ViewGroup rootView) {
        this.blurView = blurView;
        this.rootView = rootView;
        // autoUpdate starts false, so this call registers both listeners.
        setAutoUpdate(true);
    }

    @Override
    public void setAutoUpdate(boolean enabled) {
        // Repeated calls with the same value do nothing, so the listeners are never added twice.
        if (enabled == autoUpdate) {
            return;
        }
        autoUpdate = enabled;
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        if (enabled) {
            observer.addOnGlobalLayoutListener(layoutListener);
            observer.addOnScrollChangedListener(scrollListener);
        } else {
            observer.removeOnGlobalLayoutListener(layoutListener);
            observer.removeOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    public void setWindowBackground(Drawable background) {
        this.windowBackground = background;
    }

    @Override
    public void setBlurStrategy(BlurStrategy strategy) {
        // Passing the current strategy again keeps it alive.
        if (blurStrategy != null && blurStrategy != strategy) {
            blurStrategy.destroy();
        }
        this.blurStrategy = strategy;
    }

    @Override
    public void updateBlur() {
        int width = blurView.getWidth();
        int height = blurView.getHeight();
        if (width == 0 || height == 0 || blurStrategy == null) {
            return;
        }
        // Example: a 1080 x 300 view gives a 135 x 38 bitmap, because 300 / 8 = 37.5 rounds up;
        // the floor of 1 keeps very small views valid.
        int bw = Math.max(1, (int) Math.ceil(width / SCALE_FACTOR));
        int bh = Math.max(1, (int) Math.ceil(height / SCALE_FACTOR));
        Bitmap bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SCALE_FACTOR, 1f / SCALE_FACTOR);
        if (windowBackground != null) {
            // Bounds are given in full-size units because the canvas is already scaled to one
            // eighth.
            windowBackground.setBounds(0, 0, width, height);
            windowBackground.draw(canvas);
        }
        blurView.getLocationOnScreen(blurViewLocation);
        rootView.getLocationOnScreen(rootLocation);
        // Moves the root so the part under the blur view lands at the canvas origin: with the root
        // at screen y 0 and the blur view at y 600, the translation is -600.
        canvas.translate(rootLocation[0] - blurViewLocation[0], rootLocation[1] - blurViewLocation[1]);
        // While this is set, the BlurView reached through rootView.draw gets false from draw and
        // paints nothing, so it does not appear in its own source. The finally block clears the
        // flag even if drawing throws.
        capturing = true;
        try {
            rootView.draw(canvas);
        } finally {
            capturing = false;
        }
        // Each call allocates a new bitmap, and the strategy's result replaces the previous one.
        blurred = blurStrategy.blur(bitmap, BLUR_RADIUS);
        blurView.invalidate();
    }

    @Override
    public boolean draw(Canvas canvas) {
        if (capturing) {
            return false;
        }
        if (blurred != null) {
            canvas.save();
            // Scales back up: for the 135 x 38 example this is 8 horizontally and about 7.89
            // vertically, and the filtering paint smooths the enlarged pixels.
            canvas.scale(blurView.getWidth() / (float) blurred.getWidth(),
                    blurView.getHeight() / (float) blurred.getHeight());
            canvas.drawBitmap(blurred, 0, 0, paint);
            canvas.restore();
        }
        return true;
    }

    @Override
    public void destroy() {
        // Removing the listeners first means layout and scroll changes no longer trigger updates.
        setAutoUpdate(false);
        if (blurStrategy != null) {
            blurStrategy.destroy();
        }
        blurred = null;
    }
}
