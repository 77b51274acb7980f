// Stand-in for the calendarview library's day-select listener under its short name z: told of
// the day the user picks on a CalendarView (or that paging to another month selects).
package com.haibin.calendarview;

public interface z {
    void a(CalendarData calendar);
}
