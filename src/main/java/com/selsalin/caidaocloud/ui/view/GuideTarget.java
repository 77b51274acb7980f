/*
 * Holder of three values whose fields are final and set only by the constructor, though the rect
 * object itself can still be changed.
 */
package com.selsalin.caidaocloud.ui.view;

import android.graphics.RectF;
import android.view.View;

/**
 * One guide tip of a {@link GuideLayout}: the tip's view, where it goes beside its anchor, and the anchor's
 * rect on screen.
 */
public class GuideTarget {
    public final View view;
    public final GuideLayout.LayoutParams params;
    public final RectF rect;

    public GuideTarget(View view, GuideLayout.LayoutParams params, RectF rect) {
        this.view = view;
        this.params = params;
        this.rect = rect;
    }
}
