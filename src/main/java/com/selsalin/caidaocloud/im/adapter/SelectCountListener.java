/*
 * Receives the current number of checked contacts after the contact adapter's selection changes.
 */
package com.selsalin.caidaocloud.im.adapter;

public interface SelectCountListener {
    void onSelectCountChanged(int count);
}
