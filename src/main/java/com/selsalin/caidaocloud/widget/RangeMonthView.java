/*
 * Draws each day cell of a month grid built on the calendar library's MonthView. The day number is
 * drawn in one of two paints, chosen by weekend, current month and today. For each scheme on the
 * day it draws either a small dot or a shaded circle with a white circle and the scheme text. The
 * constructor sets up every paint and converts fixed dp sizes to pixels once. The no-argument a()
 * recomputes radius, which the scheme drawing uses for the dot position and the circle size.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.haibin.calendarview.CalendarData;
import com.haibin.calendarview.MonthView;

import java.util.List;

public class RangeMonthView extends MonthView {


    private float dotRadius;

    private float circleRadius;

    private int radius; // circle radius

    private Paint textPaint = new Paint();

    private Paint titlePaint = new Paint();

    private Paint schemePaint = new Paint();

    private int textColor = Color.parseColor("#333333");
    private int weekendColor = Color.parseColor("#C7C7C7");
    private int accentColor = Color.parseColor("#FC9000");
    private float textBaseline;
    private int rangeColor = Color.parseColor("#FEECCE");
    private Paint rangePaint = new Paint();

    private int textOffset;
    private int padding;

    private Paint fillPaint = new Paint();

    public RangeMonthView(Context context) {

        super(context);

        textPaint.setTextSize(dpToPx(context, 8));
        textPaint.setColor(new Color().WHITE);
        //抗锯齿
        textPaint.setAntiAlias(true);
        l.setColor(textColor);

        titlePaint.setColor(0xff489dff);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setColor(Color.WHITE);

        //抗锯齿
        rangePaint.setAntiAlias(true);
        rangePaint.setStyle(Paint.Style.FILL);
        rangePaint.setColor(Color.parseColor("#E1F0FE"));

        //抗锯齿
        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setColor(accentColor);

        b.setFakeBoldText(false);
        j.setFakeBoldText(false);
        c.setFakeBoldText(false);

        circleRadius = dpToPx(getContext(), 7);
        padding = dpToPx(getContext(), 3);
        dotRadius = dpToPx(context, 2);
        textOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, getResources().getDisplayMetrics());
        Paint.FontMetrics metrics = fillPaint.getFontMetrics();
        // Places the scheme text inside the white circle of radius circleRadius. Example:
        // circleRadius 21, descent 6, bottom - top 28 and 1dp of 3 px give 21 - 6 + 14 + 3 = 32.
        textBaseline = circleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1);

        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        setLayerType(View.LAYER_TYPE_SOFTWARE, fillPaint);

        i.setColor(Color.parseColor("#0F8EE9"));
    }

    /**
     * dp转换成px
     */
    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * The integer division happens first: a minimum of 110 gives 110 / 11 * 5 = 50, and a minimum
     * of 100 gives 9 * 5 = 45.
     */
    @Override
    public final void a() {
        titlePaint.setTextSize(d.getTextSize());
        int minSize = Math.min(q, p);
        radius = minSize / 11 * 5;
    }

    @Override
    public final void a(Canvas canvas, CalendarData calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baseLine = r + y - dpToPx(getContext(), 1);
        int cx = x + q / 2;
        b.setColor(calendar.isWeekend() && calendar.isCurrentMonth() ? weekendColor : textColor);
        c.setColor(weekendColor);
        if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentMonth() ? b : c);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() || calendar.isCurrentMonth() ? b : c);
        }
    }

    @Override
    public final boolean a(Canvas canvas, int x, int y) {
        return true;
    }

    @Override
    public final void a(Canvas canvas, CalendarData calendar, int x, int y) {
        int cx = x + q / 2;
        int cy = y + p / 2;
        List<CalendarData.Scheme> schemes = calendar.getSchemes();
        for (int i = 0; i < schemes.size(); i++) {
            CalendarData.Scheme scheme = schemes.get(i);
            if (scheme.getType() == 1) {
                schemePaint.setColor(scheme.getShcemeColor() != 0 ? scheme.getShcemeColor() : accentColor);
                canvas.drawCircle(cx, cy + radius - textOffset + padding, dotRadius, schemePaint);
            } else {
                schemePaint.setColor(rangeColor);
                canvas.drawCircle(cx, cy, radius - textOffset, schemePaint);

                canvas.drawCircle(x + q - padding - circleRadius / 2, y + padding + circleRadius, circleRadius, fillPaint);
                textPaint.setColor(calendar.getSchemeColor());
                canvas.drawText(calendar.getScheme(), x + circleRadius / 2 + padding, y + textBaseline + padding, textPaint);
            }
        }
    }
}
