/*
 * LinearLayout that keeps a caller-assigned RecyclerView and implements the calendar library's
 * callback a() by reporting whether that list has no vertical scroll offset.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CalendarLinearLayout extends LinearLayout implements com.haibin.calendarview.n {
    /**
     * Must be assigned by the owner after inflation; while it is null, a() returns false.
     */
    public RecyclerView recyclerView;
    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CalendarLinearLayout(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    /**
     * 列表是否已滚动到顶部
     */
    @Override
    public final boolean a() {
        // Returns false when no list is set. An offset of exactly 0 means true; any scroll, even
        // 1px, gives false.
        return recyclerView != null && recyclerView.computeVerticalScrollOffset() == 0;
    }
}
