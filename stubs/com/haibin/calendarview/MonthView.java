// Stand-in for the calendarview library's MonthView (hooks under their short names): one month
// as a grid of day cells. For each day it calls the subclass's hooks: a(Canvas, x, y) draws the
// selection, a(Canvas, day, x, y) the marks and a(Canvas, day, x, y, hasScheme, isSelected) the
// day number; (x, y) is the top left of the cell.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends CalendarPage {

    public MonthView(Context context) {
        super(context);
    }

    /**
     * Draws the marks of a marked day.
     */
    protected abstract void a(Canvas canvas, CalendarData calendar, int x, int y);

    /**
     * Draws the day number.
     */
    protected abstract void a(Canvas canvas, CalendarData calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /**
     * Draws the selection behind the selected day; false means nothing was drawn, and then a marked
     * day's marks are left out too.
     */
    protected abstract boolean a(Canvas canvas, int x, int y);

    @Override
    protected void onDraw(Canvas canvas) {
        if (cells.isEmpty() || q <= 0 || p <= 0) {
            return;
        }
        a();
        for (int index = 0; index < cells.size(); index++) {
            CalendarData day = cells.get(index);
            if (day == null) {
                continue;
            }
            int x = (index % 7) * q;
            int y = (index / 7) * p;
            boolean selected = a(day);
            boolean hasScheme = day.hasScheme();
            // The selection hook gets only the cell's corner in this stub, while the library's
            // selection hook also receives the day and whether it is marked.
            boolean selectionDrawn = selected && a(canvas, x, y);
            if (hasScheme && (!selected || selectionDrawn)) {
                a(canvas, day, x, y);
            }
            a(canvas, day, x, y, hasScheme, selected);
        }
    }
}
