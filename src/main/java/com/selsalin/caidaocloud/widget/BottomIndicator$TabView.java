package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import com.qingyue.cloud.R;

/**
 * One tab that draws its count badge on top of the normal TextView content.
 */
public final class BottomIndicator$TabView extends TextView {
    int index;
    private int     count;
    final BottomIndicator    indicator;
    private boolean circleEnabled;

    public BottomIndicator$TabView(BottomIndicator bottomIndicator, Context context) {
        super(context, null, R.attr.buttom_Indicator_text_attr);
        this.circleEnabled = true;
        indicator = bottomIndicator;
        // On API 21 and later it uses the theme's borderless item background if one is found. Any
        // failure is logged and the default background is kept.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                Drawable drawable1 = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless}).getDrawable(0);
                if (drawable1 != null) {
                    setBackgroundDrawable(drawable1);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int setCount(BottomIndicator$TabView tabView, int count1) {
        tabView.count = count1;
        return count1;
    }

    public static boolean disableCircle(BottomIndicator$TabView tabView) {
        tabView.circleEnabled = false;
        return false;
    }

    public final int getIndex() {
        return index;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The badge centre sits one radius right of the horizontal middle and one radius below the
        // top padding. For example, width 200 and radius 21 put it at (121, paddingTop + 21).
        final float left = getWidth() / 2f + indicator.circlePointSize;
        final float top = getPaddingTop() + indicator.circlePointSize;
        if (count > 0) {
            if (circleEnabled) {
                canvas.drawCircle(left, top, indicator.circlePointSize, indicator.circlePaint);
                final Paint.FontMetrics fontMetrics = indicator.textPaint.getFontMetrics();
                // Puts the text baseline so the digits are centred vertically on the badge.
                final float baseline = top + ((fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom);
                indicator.textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(String.valueOf(count), left, baseline, indicator.textPaint);
            } else {
                // With the circle disabled, a plain dot of half the radius is drawn one radius
                // further right and the count is not drawn.
                canvas.drawCircle(indicator.circlePointSize + left, top, indicator.circlePointSize / 2f, indicator.circlePaint);
            }
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures a second time with an AT_MOST cap only when the first pass went over
        // maxTabWidth.
        if (indicator.maxTabWidth > 0 && getMeasuredWidth() > indicator.maxTabWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(indicator.maxTabWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
        }
    }
}
