// Stand-in for the calendarview library's scroll-view contract under its short name n: a view
// below the calendar answers whether its list is scrolled to the top.
package com.haibin.calendarview;

public interface n {
    boolean a();
}
