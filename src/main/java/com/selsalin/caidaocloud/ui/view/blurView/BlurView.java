package com.selsalin.caidaocloud.ui.view.blurView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layer that shows a blurred, whitened picture of the content under it, with its own children on top.
 * The picture comes from its {@link BlurController}.
 */
public class BlurView extends FrameLayout {

    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    private BlurController blurController;
    /** Whether the controller was destroyed at a detach, so an attach must start it again. */
    private boolean detached;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setBlurController(BlurController controller) {
        if (blurController != null) {
            blurController.destroy();
        }
        blurController = controller;
    }

    @Override
    public void draw(Canvas canvas) {
        if (blurController != null && !blurController.draw(canvas)) {
            // The content under this view is being captured: this view is not part of it.
            return;
        }
        canvas.drawColor(OVERLAY_COLOR);
        super.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (blurController != null && w > 0 && h > 0) {
            blurController.updateBlur();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (detached && blurController != null) {
            // Attached again (as in a pager or list): auto update and the picture that the detach dropped
            // come back, auto update only with hardware acceleration, as the caller sets it.
            detached = false;
            blurController.setAutoUpdate(isHardwareAccelerated());
            blurController.updateBlur();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (blurController != null) {
            blurController.destroy();
            detached = true;
        }
    }
}
