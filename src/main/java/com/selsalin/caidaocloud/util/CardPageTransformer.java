/*
 * Shrinks and fades pager pages by their distance from the centre.
 */
package com.selsalin.caidaocloud.util;

import android.view.View;

import com.selsalin.caidaocloud.widget.BasePageTransformer;

/**
 * Card pager look: the cards beside the current one are drawn smaller and a little faded.
 */
public class CardPageTransformer extends BasePageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.7f;

    @Override
    public void onTransformPage(View page, float position) {
        // Distance is capped at 1, so pages further away than a neighbour stop changing. Position
        // 0.5 gives scale 0.95 and alpha 0.85, while position 1 or more gives 0.9 and 0.7.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
