package com.selsalin.caidaocloud.widget;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

final class StickyTouchListener implements RecyclerView.OnItemTouchListener {

    final StickyHeaderDecoration decoration;

    StickyTouchListener(StickyHeaderDecoration decoration) {
        this.decoration = decoration;
    }

    /**
     * True for touches within headerHeight of the list top, the band the pinned header covers.
     */
    public boolean a(MotionEvent e) {
        return e.getY() <= (float) this.decoration.headerHeight;
    }

    public void b(MotionEvent e) {
    }

}
