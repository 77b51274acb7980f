/*
 * Callback for a pick-row tap: next tells which row, uuid the node id.
 */
package com.selsalin.caidaocloud.adapter;

public interface PickListener {
    void onPick(boolean next, String uuid);
}
