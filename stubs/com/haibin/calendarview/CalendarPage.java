// Part of the stand-in for the calendarview library: what MonthView and WeekView share. A page
// shows a grid of days (seven per row) that its CalendarView hands it, keeps the paints and cell
// sizes its subclasses draw with, and reports a tapped day to the CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

abstract class CalendarPage extends View {
    /** Day number of a day of the month shown. */
    protected Paint b = textPaint(15, 0xFF333333);
    /** Day number of a day of a neighbouring month (or outside the range). */
    protected Paint c = textPaint(15, 0xFFC7C7C7);
    /** Small second line under the day number. */
    protected Paint d = textPaint(10, 0xFF999999);
    /** Fill of the selected day. */
    protected Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Text of a day's mark. */
    protected Paint j = textPaint(10, Color.WHITE);
    /** Day number of the selected day. */
    protected Paint k = textPaint(15, Color.WHITE);
    /** Day number of today. */
    protected Paint l = textPaint(15, 0xFF0F8EE9);
    /** Height of one day cell. */
    protected int p;
    /** Width of one day cell. */
    protected int q;
    /** Baseline of the day number, from the top of its cell. */
    protected float r;

    CalendarView host;
    /** The days shown, row by row; a null cell stays blank. */
    List<CalendarData> cells = new ArrayList<>();

    private final int defaultItemHeight;
    private final int touchSlop;
    private float downX;
    private float downY;

    CalendarPage(Context context) {
        super(context);
        i.setStyle(Paint.Style.FILL);
        i.setColor(0xFF0F8EE9);
        defaultItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private Paint textPaint(float sizeSp, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        paint.setColor(color);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getContext().getResources().getDisplayMetrics()));
        return paint;
    }

    /**
     * Called before each drawing of the page, once p and q are known.
     */
    protected abstract void a();

    /**
     * The day is the selected one.
     */
    protected boolean a(CalendarData calendar) {
        return host != null && calendar.isSameDay(host.getSelectedCalendar());
    }

    int rows() {
        return (cells.size() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = Math.max(rows(), 1);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = defaultItemHeight * 7;
        }
        int height = rows * defaultItemHeight;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY
                || (heightMode == MeasureSpec.AT_MOST && MeasureSpec.getSize(heightMeasureSpec) < height)) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        q = width / 7;
        p = height / rows;
        Paint.FontMetrics metrics = b.getFontMetrics();
        r = p / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    CalendarData day = dayAt(event.getX(), event.getY());
                    if (day != null && host != null) {
                        host.onDayTapped(day);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The day in the cell under the point, or null.
     */
    CalendarData dayAt(float x, float y) {
        if (q <= 0 || p <= 0 || x < 0 || y < 0) {
            return null;
        }
        int col = (int) (x / q);
        int row = (int) (y / p);
        int index = row * 7 + col;
        if (col > 6 || index >= cells.size()) {
            return null;
        }
        return cells.get(index);
    }
}
