/*
 * Gives ViewPager pages a shrink-and-fade effect. A page within one page-width of center scales
 * down toward 0.85, shifts sideways and fades toward half opacity. A page further out is reset to
 * its normal size, opacity and offset.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class CyclePageTransformer implements ViewPager.PageTransformer {

    final CyclePageActivity activity;

    public CyclePageTransformer(CyclePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void transformPage(View view, float position) {
        // Off-screen pages are reset so they don't keep a transform from an earlier scroll.
        if (position < -1 || position > 1) {
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setAlpha(1f);
            view.setTranslationX(0.0f);
        } else {
            float height = view.getHeight();
            float width = view.getWidth();

            // Example: position 0.1 gives scale 0.9; any position of 0.15 or more is clamped to
            // 0.85.
            float scale = Math.max(0.85f, 1 - Math.abs(position));

            float leftAndRight = (height * (1 - scale)) / 2;
            float topAndBottom = (width * (1 - scale)) / 2;

            // Pivot to the center
            view.setPivotY(0.5f * height);
            view.setPivotX(0.5f * width);

            // The same offset is used with opposite sign on each side of center, so left and right
            // neighbours shift as mirror images.
            if (position < 0) {
                view.setTranslationX(topAndBottom - leftAndRight / 2);
            } else {
                view.setTranslationX(-topAndBottom + leftAndRight / 2);
            }

            // Scale the page
            view.setScaleX(scale);
            // Alpha then maps scale 0.85..1 linearly onto 0.5..1; for example, scale 0.9 gives
            // about 0.67.
            view.setScaleY(scale);

            // Fade the page relative to its size.
            view.setAlpha(0.5f + (scale - 0.85f) / (1 - 0.85f) * (1 - 0.5f));
        }

    }
}
