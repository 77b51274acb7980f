// Stand-in for the calendarview library's CalendarView (not served by any registry; members under
// the short names the app calls): shows one month at a time through a MonthView subclass, weeks
// starting on Sunday. It keeps the selected day (today at first), the marked days (schemes), an
// optional range of selectable days, and tells its listeners when a day is picked (z) or the
// month changes (ad); when set, a month listener hears of the month shown, and a select listener
// of the selected day once the calendar is on screen.
//
// The MonthView subclass comes from setMonthView, or from the layout attribute month_view (the
// class name), or else a plain built-in one is used.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a single MonthView with no paging by swipe, unlike the library's CalendarView, which pages
 * months in a ViewPager; here the month changes only through a(), b(), refresh(), setRange or a
 * tap on a neighbouring month's day.
 */
public class CalendarView extends FrameLayout {
    /** Marked days by CalendarData.dayKey(). */
    private final Map<Integer, CalendarData> markedDays = new HashMap<>();
    private int shownYear;
    private int shownMonth;
    private CalendarData selected;
    private CalendarData minDay;
    private CalendarData maxDay;
    private boolean showOtherMonthDays = true;
    private z selectListener;
    private ad monthChangeListener;
    private MonthView monthView;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selected = new CalendarData();
        selected.setTimeInMillis(System.currentTimeMillis());
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        String monthViewClass = attributeValue(attrs, "month_view");
        Class<?> viewClass = PlainMonthView.class;
        if (monthViewClass != null && monthViewClass.length() > 0) {
            try {
                viewClass = Class.forName(monthViewClass);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("month_view class not found: " + monthViewClass, e);
            }
        }
        setMonthView(viewClass, true);
    }

    private static String attributeValue(AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        for (int index = 0; index < attrs.getAttributeCount(); index++) {
            if (name.equals(attrs.getAttributeName(index))) {
                return attrs.getAttributeValue(index);
            }
        }
        return null;
    }

    /**
     * Draws the months with a new instance of viewClass, a MonthView subclass with a (Context)
     * constructor. showOtherMonthDays: the grid also shows the days of the neighbouring months
     * that share its first and last week.
     */
    public void setMonthView(Class<?> viewClass, boolean showOtherMonthDays) {
        MonthView view;
        try {
            Constructor<?> constructor = viewClass.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            view = (MonthView) constructor.newInstance(getContext());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("not a MonthView with a (Context) constructor: " + viewClass, e);
        }
        if (monthView != null) {
            removeView(monthView);
        }
        this.showOtherMonthDays = showOtherMonthDays;
        monthView = view;
        view.host = this;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        redraw();
    }

    /**
     * The listener is told of the selected day once the calendar is shown, so that a screen loads
     * the day it opens on.
     */
    public void setOnCalendarSelectListener(z listener) {
        selectListener = listener;
        if (listener != null) {
            post(() -> listener.a(selected));
        }
    }

    /**
     * The listener is told of the month shown at once, so that a screen loads its first month.
     */
    public void setOnMonthChangeListener(ad listener) {
        monthChangeListener = listener;
        if (listener != null) {
            listener.a(shownYear, shownMonth);
        }
    }

    /**
     * The selected day (today until another is picked).
     */
    public CalendarData getSelectedCalendar() {
        return selected;
    }

    /**
     * Next month.
     */
    public void a() {
        moveMonth(1);
    }

    /**
     * Previous month.
     */
    public void b() {
        moveMonth(-1);
    }

    /**
     * Previous month, as b(): the app's 上月 control calls this.
     */
    public void refresh() {
        moveMonth(-1);
    }

    /**
     * Removes the marks of every day.
     */
    public void c() {
        markedDays.clear();
        updateCells();
    }

    /**
     * Marks the day of calendar with its schemes, scheme text, colour and type label. Marks of a day
     * that is already marked are added to it; its text, colour and label are replaced.
     */
    public void a(CalendarData calendar) {
        CalendarData mark = markedDays.get(calendar.dayKey());
        if (mark == null) {
            mark = new CalendarData();
            mark.setYear(calendar.getYear());
            mark.setMonth(calendar.getMonth());
            mark.setDay(calendar.getDay());
            markedDays.put(calendar.dayKey(), mark);
        }
        mark.getSchemes().addAll(calendar.getSchemes());
        mark.setScheme(calendar.getScheme());
        mark.setSchemeColor(calendar.getSchemeColor());
        mark.setTypeLabel(calendar.typeLabel);
        updateCells();
    }

    /**
     * Only the days from min to max (both included, either may be null for no bound) can be
     * selected or paged to; the others are shown as not belonging to the month. The calendar moves
     * into the range when it is outside.
     */
    public void setRange(CalendarData min, CalendarData max) {
        minDay = min;
        maxDay = max;
        if (!monthInRange(shownYear, shownMonth)) {
            CalendarData bound = min != null ? min : max;
            shownYear = bound.getYear();
            shownMonth = bound.getMonth();
        }
        if (!inRange(selected) || selected.getYear() != shownYear || selected.getMonth() != shownMonth) {
            selected = dayToSelect(shownYear, shownMonth);
        }
        redraw();
    }

    /**
     * Builds the shown month again and redraws it.
     */
    private void redraw() {
        updateCells();
        if (monthView != null) {
            monthView.requestLayout();
        }
    }

    /**
     * A day cell was tapped: it becomes the selected day (moving to its month if it belongs to a
     * neighbouring one). Days outside the range are ignored.
     */
    void onDayTapped(CalendarData day) {
        if (!inRange(day)) {
            return;
        }
        selected = day;
        if (day.getYear() != shownYear || day.getMonth() != shownMonth) {
            shownYear = day.getYear();
            shownMonth = day.getMonth();
            redraw();
            if (monthChangeListener != null) {
                monthChangeListener.a(shownYear, shownMonth);
            }
        } else {
            updateCells();
        }
        if (selectListener != null) {
            selectListener.a(selected);
        }
    }

    /**
     * Shows the month delta months away, unless it is outside the range. Its first day (today, in
     * the current month; the range's bound, where that comes later) is selected.
     */
    private void moveMonth(int delta) {
        int months = shownYear * 12 + (shownMonth - 1) + delta;
        int year = months / 12;
        int month = months % 12 + 1;
        if (!monthInRange(year, month)) {
            return;
        }
        shownYear = year;
        shownMonth = month;
        selected = dayToSelect(year, month);
        redraw();
        if (monthChangeListener != null) {
            monthChangeListener.a(year, month);
        }
        if (selectListener != null) {
            selectListener.a(selected);
        }
    }

    private CalendarData dayToSelect(int year, int month) {
        CalendarData day = new CalendarData();
        day.setTimeInMillis(System.currentTimeMillis());
        if (day.getYear() != year || day.getMonth() != month) {
            day.setYear(year);
            day.setMonth(month);
            day.setDay(1);
        }
        if (minDay != null && day.dayKey() < minDay.dayKey()) {
            day.setDay(minDay.getDay());
        } else if (maxDay != null && day.dayKey() > maxDay.dayKey()) {
            day.setDay(maxDay.getDay());
        }
        day.setCurrentMonth(true);
        return day;
    }

    private boolean monthInRange(int year, int month) {
        int key = year * 100 + month;
        return (minDay == null || key >= minDay.getYear() * 100 + minDay.getMonth())
                && (maxDay == null || key <= maxDay.getYear() * 100 + maxDay.getMonth());
    }

    private boolean inRange(CalendarData day) {
        return (minDay == null || day.dayKey() >= minDay.dayKey())
                && (maxDay == null || day.dayKey() <= maxDay.dayKey());
    }

    /**
     * Fills the month view with the weeks of the shown month, each day carrying its marks.
     */
    private void updateCells() {
        if (monthView == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(shownYear, shownMonth - 1, 1);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int count = (offset + daysInMonth + 6) / 7 * 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        List<CalendarData> cells = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            CalendarData day = new CalendarData();
            day.setYear(calendar.get(Calendar.YEAR));
            day.setMonth(calendar.get(Calendar.MONTH) + 1);
            day.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            boolean inMonth = day.getYear() == shownYear && day.getMonth() == shownMonth;
            if (!inMonth && !showOtherMonthDays) {
                cells.add(null);
                continue;
            }
            day.setCurrentMonth(inMonth && inRange(day));
            CalendarData mark = markedDays.get(day.dayKey());
            if (mark != null) {
                day.getSchemes().addAll(mark.getSchemes());
                day.setScheme(mark.getScheme());
                day.setSchemeColor(mark.getSchemeColor());
                day.setTypeLabel(mark.typeLabel);
            }
            cells.add(day);
        }
        monthView.cells = cells;
        monthView.invalidate();
    }

    /**
     * The month view used when none is named: the day number, a filled circle behind the selected
     * day and a dot under a marked one.
     */
    private static final class PlainMonthView extends MonthView {
        private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int radius;

        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected void a() {
            radius = Math.min(p, q) * 2 / 5;
        }

        @Override
        protected void a(Canvas canvas, CalendarData calendar, int x, int y) {
            int color = calendar.getSchemeColor();
            markPaint.setColor(color != 0 ? color : i.getColor());
            canvas.drawCircle(x + q / 2f, y + p / 2f + radius * 0.75f, radius / 8f + 1, markPaint);
        }

        @Override
        protected void a(Canvas canvas, CalendarData calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            Paint paint = isSelected ? k : !calendar.isCurrentMonth() ? c : calendar.isCurrentDay() ? l : b;
            canvas.drawText(String.valueOf(calendar.getDay()), x + q / 2f, y + r, paint);
        }

        @Override
        protected boolean a(Canvas canvas, int x, int y) {
            canvas.drawCircle(x + q / 2f, y + p / 2f, radius, i);
            return true;
        }
    }
}
