// Stand-in for the calendarview library's day model (named CalendarData in this app's build of
// it): a date with month 1-12, and the marks (schemes) shown on it.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarData implements Serializable {
    private int year;
    private int month;
    private int day;
    /** Set by CalendarView for the days it shows: the day belongs to the month on screen. */
    private boolean currentMonth;
    private List<Scheme> schemes;
    private String scheme;
    private int schemeColor;
    int typeLabel;

    public CalendarData() {
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * 1-12.
     */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Local midnight at the start of this day.
     */
    public long getTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    /**
     * Sets year, month and day to the local date of the given instant.
     */
    public void setTimeInMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void addScheme(Scheme item) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(item);
    }

    /**
     * The marks of this day, in the order they were added (empty when none).
     */
    public List<Scheme> getSchemes() {
        // With no mark added this gives a new empty list, whereas the library's
        // Calendar.getSchemes gives null.
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        return schemes;
    }

    boolean hasScheme() {
        // Only the marks list counts here, whereas the library's Calendar.hasScheme also counts a
        // non-empty scheme text.
        return schemes != null && !schemes.isEmpty();
    }

    public void setTypeLabel(int typeLabel) {
        this.typeLabel = typeLabel;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /**
     * The short text drawn on a marked day.
     */
    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Today, by the device clock.
     */
    public boolean isCurrentDay() {
        Calendar today = Calendar.getInstance();
        return year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) + 1
                && day == today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The day belongs to the month the calendar shows (and to its range, when one is set).
     */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /**
     * Saturday or Sunday.
     */
    public boolean isWeekend() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        return weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY;
    }

    boolean isSameDay(CalendarData other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    /**
     * yyyymmdd as a number, for ordering days.
     */
    int dayKey() {
        return year * 10000 + month * 100 + day;
    }

    /**
     * One mark of a day: its type, colour (0 for the view's own) and text.
     */
    public static class Scheme implements Serializable {
        private final int type;
        private final int shcemeColor;
        /** The mark's text; the views draw the day's own text (CalendarData.getScheme). */
        private final String scheme;

        public Scheme(int type, int shcemeColor, String scheme) {
            this.type = type;
            this.shcemeColor = shcemeColor;
            this.scheme = scheme;
        }

        public int getType() {
            return type;
        }

        public int getShcemeColor() {
            return shcemeColor;
        }
    }
}
