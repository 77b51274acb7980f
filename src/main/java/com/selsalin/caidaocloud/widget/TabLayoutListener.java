package com.selsalin.caidaocloud.widget;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Once a tab is laid out, gives it its share of the strip's width and sizes the underline to its title.
 */
final class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UnderLineAndTabIndicator indicator;
    final TabView tab;
    final int width;

    TabLayoutListener(UnderLineAndTabIndicator indicator, TabView tab, int width) {
        this.indicator = indicator;
        this.tab = tab;
        this.width = width;
    }

    @Override
    public void onGlobalLayout() {
        tab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams lp = tab.getLayoutParams();
        if (width > 0 && lp != null && lp.width != width) {
            lp.width = width;
            if (lp instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) lp).weight = 0;
            }
            tab.setLayoutParams(lp);
        }
        CharSequence text = tab.getText();
        indicator.indicatorWidth = (int) tab.getPaint().measureText(text == null ? "" : text.toString());
        indicator.invalidate();
    }
}
