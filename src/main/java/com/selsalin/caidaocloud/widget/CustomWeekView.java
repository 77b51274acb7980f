/*
 * Draws one week row of a calendar. The constructor sets up the paints and the dp-based sizes. a()
 * derives selectRadius once q and p are known, and the other three a overloads paint each day
 * cell's selection circle, scheme marks and day number. Scheme drawing walks every scheme of the
 * day: type 1 adds a small dot below the cell centre, and any other type fills a centre circle and
 * adds a corner circle plus the scheme text. Day text colour depends on whether the day has a
 * scheme of type 2.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.haibin.calendarview.CalendarData;
import com.haibin.calendarview.WeekView;

import java.util.List;

public class CustomWeekView extends WeekView {

    /**
     * Radius of the centre circles before radiusPx is subtracted. It is set in a() from q and p,
     * so it stays 0 until that runs.
     */
    private int selectRadius;

    /**
     * 自定义标记的文本画笔
     */
    private Paint schemeTextPaint = new Paint();

    private Paint todayTextPaint = new Paint();

    /**
     * 自定义标记的圆形背景画笔
     */
    private Paint schemePaint = new Paint();

    private Paint currentDayPaint = new Paint();

    /**
     * Radius of the corner circle, 7 dp via dp2px. Half of it also offsets the corner circle and
     * the scheme text horizontally.
     */
    private float circleRadius;

    /**
     * 7 dp converted by TypedValue without dp2px's half-pixel rounding. It is subtracted from
     * selectRadius for every centre circle and also places the type 1 dot.
     */
    private int radiusPx;

    /**
     * Fixed y offset of the scheme text. It is computed once in the constructor from
     * dotTextPaint's metrics, so later text size changes on schemeTextPaint do not move it.
     */
    private float textBaseline;

    private int dotMargin;

    private float dotRadius;

    private Paint dotTextPaint = new Paint();

    private int normalTextColor = Color.parseColor("#333333");

    private int disabledTextColor = Color.parseColor("#C7C7C7");

    /**
     * Fallback dot colour when a type 1 scheme reports colour 0. It is also the day text colour
     * when a type 2 scheme exists.
     */
    private int schemeColor = Color.parseColor("#FC9000");

    /**
     * Fill of the centre circle for non-type-1 schemes when a(calendar) returns false.
     */
    private int lightSchemeColor = Color.parseColor("#FEECCE");

    public CustomWeekView(Context context) {
        super(context);

        //标记的文字
        schemeTextPaint.setTextSize(dp2px(context, 8));
        schemeTextPaint.setColor(Color.WHITE);
        schemeTextPaint.setAntiAlias(true);

        l.setColor(normalTextColor);

        todayTextPaint.setColor(0xFF489DFF);
        todayTextPaint.setAntiAlias(true);
        todayTextPaint.setTextAlign(Paint.Align.CENTER);

        dotTextPaint.setAntiAlias(true);
        dotTextPaint.setStyle(Paint.Style.FILL);
        dotTextPaint.setTextAlign(Paint.Align.CENTER);
        dotTextPaint.setColor(Color.WHITE);


        currentDayPaint.setAntiAlias(true);
        currentDayPaint.setStyle(Paint.Style.FILL);
        currentDayPaint.setColor(Color.parseColor("#E1F0FE"));

        //标记
        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setColor(schemeColor);


        //取消加粗效果
        b.setFakeBoldText(false);
        j.setFakeBoldText(false);
        c.setFakeBoldText(false);
        //确定圆的半径
        circleRadius = dp2px(getContext(), 7);

        dotMargin = dp2px(getContext(), 3);

        dotRadius = dp2px(context, 2);

        radiusPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                7, getResources().getDisplayMetrics());

        Paint.FontMetrics metrics = dotTextPaint.getFontMetrics();
        // Baseline = circleRadius - descent + half the full font height + 1 dp, read from
        // dotTextPaint at its default text size.
        textBaseline = circleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dp2px(getContext(), 1);
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        setLayerType(View.LAYER_TYPE_SOFTWARE, dotTextPaint);

        i.setColor(Color.parseColor("#0F8EE9"));
    }

    /**
     * dp2px
     */
    private static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel. For example, 7 dp at density 2.75 gives 19.25 + 0.5 =
        // 19.75, which truncates to 19.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public final void a() {
        todayTextPaint.setTextSize(d.getTextSize());

        // Integer division runs before the multiply, so a minimum of 110 gives 10 * 5 = 50, while
        // 100 gives 9 * 5 = 45.
        selectRadius = Math.min(q, p) / 11 * 5;
    }


    @Override
    public final void a(Canvas canvas, CalendarData calendar, int x) {
        int cx = x + q / 2;//获取当前日历所在x轴中心点

        int cy = p / 2;//获取所在y轴中心点

        int shcemeColor = 0;
        List<CalendarData.Scheme> schemes = calendar.getSchemes();
        for (int i = 0; i < schemes.size(); i++) {
            CalendarData.Scheme scheme = schemes.get(i);
            if (scheme.getType() == 1) {
                shcemeColor = scheme.getShcemeColor();
                // A scheme colour of 0 means none was given, so the class-wide schemeColor is used
                // instead.
                schemePaint.setColor(shcemeColor != 0 ? shcemeColor : schemeColor);
                // Places the dot below the centre at cy + (selectRadius - radiusPx) + dotMargin,
                // which is just past the edge of the centre circle's radius.
                canvas.drawCircle(cx, cy - radiusPx + selectRadius + dotMargin, dotRadius, schemePaint);
            } else {
                // The centre fill depends on a(calendar): a light scheme tint when it returns
                // false, and paint i when it returns true.
                if (!a(calendar)) {
                    schemePaint.setColor(lightSchemeColor);
                    canvas.drawCircle(cx, cy, selectRadius - radiusPx, schemePaint);
                } else {
                    canvas.drawCircle(cx, cy, selectRadius - radiusPx, this.i);
                }

                canvas.drawCircle(x + q - dotMargin - circleRadius / 2, dotMargin + circleRadius, circleRadius, dotTextPaint);

                schemeTextPaint.setColor(calendar.getSchemeColor());
                // The text colour comes from the calendar entry itself, not from the scheme being
                // looped over.
                canvas.drawText(calendar.getScheme(), x + dotMargin + circleRadius / 2, textBaseline + dotMargin, schemeTextPaint);
            }
        }
    }

    @Override
    public final void a(Canvas canvas, CalendarData calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        int cy = p / 2;

        // The day number sits 1 dp above r.
        float baselineY = r - dp2px(getContext(), 1);

        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, selectRadius - radiusPx, currentDayPaint);
        }

        // Set when any scheme of the day has type 2. A null or empty scheme list leaves it false.
        boolean isHas = false;
        if (calendar.getSchemes() != null && calendar.getSchemes().size() != 0) {
            for (int i = 0; i < calendar.getSchemes().size(); i++) {
                if (calendar.getSchemes().get(i).getType() == 2) {
                    isHas = true;
                    break;
                }
            }
        }

        if (isHas) {
            b.setColor(schemeColor);
        } else {
            // Weekend days of the current month get the grey disabled colour, unless a type 2
            // scheme already chose schemeColor.
            if (calendar.isWeekend() && calendar.isCurrentMonth()) {
                b.setColor(disabledTextColor);
            } else {
                b.setColor(normalTextColor);
            }
            // c is only recoloured in this branch, so with a type 2 scheme it keeps its previous
            // colour.
            c.setColor(disabledTextColor);
        }
        // Precedence is: selected (paint k), then has-scheme (b for current month, else c), then
        // plain (b for today or the current month, else c).
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, k);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentMonth() ? b : c);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() || calendar.isCurrentMonth() ? b :  c);
        }
    }

    @Override
    public final boolean a(Canvas canvas, int x) {
        // Fills the selected cell's centre circle with i and returns true.
        canvas.drawCircle(x + q / 2, p / 2, selectRadius - radiusPx, i);
        return true;
    }
}
