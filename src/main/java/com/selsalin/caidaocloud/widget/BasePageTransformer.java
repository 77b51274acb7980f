/*
 * Base ViewPager page transformer whose final transformPage forwards every call to
 * onTransformPage, a no-op that subclasses override to move pages by scroll position.
 */
package com.selsalin.caidaocloud.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    private boolean enabled = true;

    @Override
    public final void transformPage(View page, float position) {
        onTransformPage(page, position);
    }

    public void onTransformPage(View page, float position) { }
}
