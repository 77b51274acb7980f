/*
 * Callback a WheelView calls once a drag or fling has settled on a row.
 */
package com.selsalin.caidaocloud.widget.datepicker.wheel;

/**
 * Told when a wheel has come to rest on an item.
 */
public interface OnScrollFinishedListener {
    void onScrollFinished();
}
