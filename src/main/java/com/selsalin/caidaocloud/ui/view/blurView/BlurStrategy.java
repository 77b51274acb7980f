/*
 * Pluggable blur step that BlurViewController applies to each downscaled capture.
 */
package com.selsalin.caidaocloud.ui.view.blurView;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap.
 */
public interface BlurStrategy {
    /** The blurred image (it may be the given bitmap, blurred in place). */
    Bitmap blur(Bitmap bitmap, float radius);

    /**
     * Called when the controller replaces this strategy or is destroyed.
     */
    void destroy();
}
