package com.selsalin.caidaocloud.widget;

import android.view.View;

/**
 * <p>The callback to draw group header of the recycler view.</p>
 */
public interface StickyHeaderCallback {

    /** Determines whether is header or not. */
    boolean isHeader(int pos);

    /** Returns the id of a data. */
    int getHeaderId(int pos);

    /** To bind view id and its data */
    void bindHeader(View header, int headerId);

}
