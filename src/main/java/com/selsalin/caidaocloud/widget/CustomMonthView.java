/*
 * Draws the cells of a month grid for the calendar library: the day number, a filled disc behind
 * today, scheme markers and the selected-day disc. Sizes in pixels are fixed in the constructor,
 * and selectRadius is set in a() from q and p; each drawing method centres its work at x + q / 2,
 * y + p / 2. Schemes of type 1 become a small coloured dot below the centre, while other types add
 * a filled disc, a corner marker and the scheme text. Inherited paints are recoloured for every
 * cell, because one set of paints serves the whole grid.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.haibin.calendarview.CalendarData;
import com.haibin.calendarview.MonthView;

import java.util.List;

public class CustomMonthView extends MonthView {
    private int selectRadius;
    private Paint schemeTextPaint = new Paint();
    private Paint lunarTextPaint = new Paint();
    private Paint schemeCirclePaint = new Paint();
    private Paint todayPaint = new Paint();
    private Paint schemeDotPaint = new Paint();

    private int textColor = Color.parseColor("#333333");
    private int otherMonthTextColor = Color.parseColor("#C7C7C7");
    private int schemeColor = Color.parseColor("#FC9000");
    private int schemeBgColor = Color.parseColor("#FEECCE");
    /**
     * Radius of the corner marker circle: 7dp, rounded by dpToPx.
     */
    private float markerRadius;
    /**
     * Vertical offset of the scheme text below markerOffset, computed once from font metrics in
     * the constructor.
     */
    private float schemeTextY;
    private int markerOffset;
    private float dotRadius;
    private int radiusInset;

    public CustomMonthView(Context context) {
        super(context);
        schemeTextPaint.setTextSize(dpToPx(context, 8));
        schemeTextPaint.setColor(Color.WHITE);
        schemeTextPaint.setAntiAlias(true);

        l.setColor(textColor);

        lunarTextPaint.setColor(0xff489dff);
        lunarTextPaint.setAntiAlias(true);
        lunarTextPaint.setTextAlign(Paint.Align.CENTER);

        schemeDotPaint.setAntiAlias(true);
        schemeDotPaint.setStyle(Paint.Style.FILL);
        schemeDotPaint.setTextAlign(Paint.Align.CENTER);
        schemeDotPaint.setColor(Color.WHITE);

        todayPaint.setAntiAlias(true);
        todayPaint.setStyle(Paint.Style.FILL);
        todayPaint.setColor(Color.parseColor("#E1F0FE"));

        schemeCirclePaint.setAntiAlias(true);
        schemeCirclePaint.setStyle(Paint.Style.FILL);
        schemeCirclePaint.setTextAlign(Paint.Align.CENTER);
        schemeCirclePaint.setColor(schemeColor);

        b.setFakeBoldText(false);
        j.setFakeBoldText(false);
        c.setFakeBoldText(false);
        markerRadius = dpToPx(getContext(), 7);
        markerOffset = dpToPx(getContext(), 3);
        dotRadius = dpToPx(context, 2);
        // Truncates instead of rounding as dpToPx does, so at density 1.5 this gives 10 while
        // dpToPx(7) gives 11.
        radiusInset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
        Paint.FontMetrics fontMetrics = schemeDotPaint.getFontMetrics();
        // Uses schemeDotPaint's font metrics: the marker radius, minus the descent, plus half the
        // line height, plus 1dp.
        schemeTextY = markerRadius - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + dpToPx(getContext(), 1);

        // The second call replaces the layer paint set by the first, so the software layer ends up
        // using schemeDotPaint.
        setLayerType(LAYER_TYPE_SOFTWARE, i);
        setLayerType(LAYER_TYPE_SOFTWARE, schemeDotPaint);

        i.setColor(Color.parseColor("#0F8EE9"));
    }


    private static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 7dp at density 1.5 is 10.5 +
        // 0.5, which gives 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public final void a() {
        lunarTextPaint.setTextSize(d.getTextSize());
        // Integer division happens before the multiply: a minimum of 120 gives 120 / 11 = 10,
        // times 5 = 50, and 100 gives 9 × 5 = 45.
        selectRadius = Math.min(q, p) / 11 * 5;
    }

    /**
     * 绘制标记的事件
     *
     * @param canvas   canvas
     * @param calendar 日历日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     */
    @Override
    public final void a(Canvas canvas, CalendarData calendar, int x, int y) {
        int cx = x + q / 2;
        int cy = y + p / 2;
        List<CalendarData.Scheme> schemes = calendar.getSchemes();
        // The scheme list must be non-null here, since this method reads its size without
        // checking.
        for (int i = 0; i < schemes.size(); i++) {
            CalendarData.Scheme scheme = schemes.get(i);
            if (scheme.getType() == 1) {
                //点
                int shcemeColor = scheme.getShcemeColor();
                if (shcemeColor == 0) {
                    shcemeColor = schemeColor;
                }
                schemeCirclePaint.setColor(shcemeColor);
                // The dot sits below the centre by selectRadius - radiusInset + markerOffset; with
                // 50, 21 and 9 that is cy + 38.
                canvas.drawCircle(cx, cy + markerOffset + selectRadius - radiusInset, dotRadius, schemeCirclePaint);
            } else {
                // The result of a(calendar) picks between the inherited paint i and the scheme
                // background colour for the disc.
                if (a(calendar)) {
                    canvas.drawCircle(cx, cy, selectRadius - radiusInset, this.i);
                } else {
                    // schemeCirclePaint is also recoloured in the type 1 branch, so its colour is
                    // set again before each use.
                    schemeCirclePaint.setColor(schemeBgColor);
                    canvas.drawCircle(cx, cy, selectRadius - radiusInset, schemeCirclePaint);
                }
                //圆点
                canvas.drawCircle(x + q - markerOffset - markerRadius / 2, y + markerOffset + markerRadius, markerRadius, schemeDotPaint);
                // The text and colour come from the calendar entry, not from the scheme, so each
                // non-type-1 scheme redraws the same text at the same spot.
                schemeTextPaint.setColor(calendar.getSchemeColor());
                canvas.drawText(calendar.getScheme(), x + markerOffset + markerRadius / 2, y + markerOffset + schemeTextY, schemeTextPaint);
            }
        }
    }


    /**
     * 绘制文本
     *
     * @param canvas      canvas
     * @param calendar    日历日历calendar
     * @param x           日历Card x起点坐标
     * @param y           日历Card y起点坐标
     * @param hasScheme   是否有标记
     * @param isSelected  是否选中
     */
    @Override
    public final void a(Canvas canvas, CalendarData calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        int cy = y + p / 2;
        // The baseline comes from r offset by the cell's y and raised by 1dp.
        float baselineY = r + y - dpToPx(getContext(), 1);
        // Today's background disc is skipped when the day is selected, because the selected disc
        // is drawn separately by a(canvas, x, y).
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, selectRadius - radiusInset, todayPaint);
        }

        boolean hasDot = false;
        // A single scheme of type 2 is enough to switch the day text to the scheme colour.
        if(calendar.getSchemes()!=null && calendar.getSchemes().size()!=0) {
            for (int i = 0; i < calendar.getSchemes().size(); i++) {
                if(calendar.getSchemes().get(i).getType() == 2){
                    hasDot = true;
                    break;
                }
            }
        }
        // b and c are assigned in every branch so that colours set for one cell do not carry over
        // to the next.
        if (hasDot) {
            b.setColor(schemeColor);
            c.setColor(schemeColor);
        } else {
            // Weekend days of the shown month take otherMonthTextColor, while other current-month
            // days take textColor.
            if (calendar.isWeekend() && calendar.isCurrentMonth()){
                b.setColor(otherMonthTextColor);
            }else{
                b.setColor(textColor);
            }

            c.setColor(otherMonthTextColor);
        }
        // Selected days use k. For other days, b is used for the current month and c otherwise,
        // except that in the last branch the current day always uses b.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, k);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentMonth() ? b : c);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? b :
                            calendar.isCurrentMonth() ? b : c);
        }
    }

    /**
     * 绘制选中的日期
     *
     * @param canvas   canvas
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     * @return true 绘制 false 不绘制
     */
    @Override
    public final boolean a(Canvas canvas, int x, int y) {
        // Fills the selected disc at the cell centre with the same radius as today's disc, and
        // returns true each time.
        int cx = x + q / 2;
        int cy = y + p / 2;
        canvas.drawCircle(cx, cy, selectRadius - radiusInset, i);
        return true;
    }
}
