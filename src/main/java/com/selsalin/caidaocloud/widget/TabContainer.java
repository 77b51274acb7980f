package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.widget.LinearLayout;

/**
 * The row that holds the tabs of {@link UnderLineAndTabIndicator}, with an optional divider between tabs.
 */
final class TabContainer extends LinearLayout {

    TabContainer(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** Divider drawable between tabs, its width and the margin kept above and below it. */
    void setDivider(int dividerWidth, int verticalMargin, Drawable divider) {
        if (divider == null) {
            setShowDividers(SHOW_DIVIDER_NONE);
            return;
        }
        // A shape drawable has no size of its own, so the divider is given the width asked for.
        setDividerDrawable(new InsetDrawable(divider, 0) {
            @Override
            public int getIntrinsicWidth() {
                return dividerWidth > 0 ? dividerWidth : super.getIntrinsicWidth();
            }
        });
        setDividerPadding(verticalMargin);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }
}
