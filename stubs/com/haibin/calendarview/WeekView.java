// Stand-in for the calendarview library's WeekView (hooks under their short names): one row of
// seven day cells, drawn through the subclass's hooks like MonthView's, without the y coordinate.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends CalendarPage {

    public WeekView(Context context) {
        super(context);
    }

    /**
     * Draws the marks of a marked day.
     */
    protected abstract void a(Canvas canvas, CalendarData calendar, int x);

    /**
     * Draws the day number.
     */
    protected abstract void a(Canvas canvas, CalendarData calendar, int x, boolean hasScheme, boolean isSelected);

    /**
     * Draws the selection behind the selected day; false means nothing was drawn, and then a marked
     * day's marks are left out too.
     */
    protected abstract boolean a(Canvas canvas, int x);

    @Override
    protected void onDraw(Canvas canvas) {
        if (cells.isEmpty() || q <= 0 || p <= 0) {
            return;
        }
        a();
        for (int index = 0; index < Math.min(cells.size(), 7); index++) {
            CalendarData day = cells.get(index);
            if (day == null) {
                continue;
            }
            int x = index * q;
            boolean selected = a(day);
            boolean hasScheme = day.hasScheme();
            // The selection hook gets only the cell's x in this stub, while the library's
            // selection hook also receives the day and whether it is marked.
            boolean selectionDrawn = selected && a(canvas, x);
            if (hasScheme && (!selected || selectionDrawn)) {
                a(canvas, day, x);
            }
            a(canvas, day, x, hasScheme, selected);
        }
    }
}
