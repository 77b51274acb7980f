package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of {@link UnderLineAndTabIndicator}: its title (dark when selected), no wider than the strip allows.
 */
final class TabView extends TextView {
    int position;
    final UnderLineAndTabIndicator indicator;

    TabView(UnderLineAndTabIndicator indicator, Context context) {
        super(context);
        this.indicator = indicator;
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setSingleLine(true);
        setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{Color.parseColor("#333333"), Color.parseColor("#999999")}));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (indicator.tabMaxWidth > 0 && getMeasuredWidth() > indicator.tabMaxWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(indicator.tabMaxWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
