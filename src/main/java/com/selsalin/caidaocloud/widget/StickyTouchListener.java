/*
 * Item touch listener that intercepts any touch whose y falls within the pinned header's last
 * drawn height, so those touches don't go to the rows under it. Intercepted events are then
 * dropped, because onTouchEvent is empty.
 */
package com.selsalin.caidaocloud.widget;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

final class StickyTouchListener implements RecyclerView.OnItemTouchListener {

    final StickyHeaderDecoration decoration;

    StickyTouchListener(StickyHeaderDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Before the first draw headerHeight is 0, so only touches at y <= 0 are claimed.
        return e.getY() <= (float) this.decoration.headerHeight;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

}
