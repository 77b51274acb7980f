/*
 * Shifts banner pages as they scroll. A page at or left of centre is not offset. A page at offset
 * f in (0,1] is moved left by half its width times f, so width 400 at 0.5 gives -100.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class BannerPageTransformer implements ViewPager.PageTransformer {
    final IndexFragment fragment;

    public BannerPageTransformer(IndexFragment indexFragment) {
        this.fragment = indexFragment;
    }

    @Override
    public final void transformPage(View view, float f) {
        if (f <= 0.0f) {
            view.setTranslationX(0.0f);
        } else if (f > 0.0f && f <= 1.0f) {
            view.setTranslationX((float) ((-(view.getWidth() / 2)) * f));
        }
    }
}
