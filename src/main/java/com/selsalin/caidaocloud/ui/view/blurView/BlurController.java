/*
 * Interface between BlurView and the object that builds its blurred backdrop; BlurView itself
 * calls only draw, updateBlur and destroy.
 */
package com.selsalin.caidaocloud.ui.view.blurView;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Makes and draws the blurred picture of what lies under a {@link BlurView}.
 */
public interface BlurController {
    /** Re-blur whenever the content under the view is laid out or scrolled. */
    void setAutoUpdate(boolean enabled);

    /** Drawn first, behind the captured content. */
    void setWindowBackground(Drawable background);

    /**
     * The strategy blurs each captured bitmap.
     */
    void setBlurStrategy(BlurStrategy strategy);

    /** Captures the content under the view again and blurs it. */
    void updateBlur();

    /** Draws the blurred picture; false while the content is being captured (the view draws nothing then). */
    boolean draw(Canvas canvas);

    /**
     * BlurView calls this when its controller is replaced or the view is detached.
     */
    void destroy();
}
