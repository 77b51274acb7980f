/*
 * Callback that receives a selected tab's position as an int.
 */
package com.selsalin.caidaocloud.widget;

public interface OnTabPositionSelectedListener {
    void onTabSelected(int position);
}
