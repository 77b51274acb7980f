/*
 * SwipeRefreshLayout subclass whose overrides each return or call the superclass result unchanged,
 * so it behaves like the library class while marking canChildScrollUp final.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CommonRefreshLayout extends SwipeRefreshLayout {
    public CommonRefreshLayout(Context context) {
        super(context);
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean canChildScrollUp() {
        return super.canChildScrollUp();
    }

    @Override
    protected boolean canAnimate() {
        return super.canAnimate();
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return super.isNestedScrollingEnabled();
    }
}
