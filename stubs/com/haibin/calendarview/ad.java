// Stand-in for the calendarview library's month-change listener under its short name ad: told
// of the month (1-12) a CalendarView moves to.
package com.haibin.calendarview;

public interface ad {
    void a(int year, int month);
}
