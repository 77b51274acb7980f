/*
 * Callback with one no-argument method for callers to implement as an action.
 */
package com.selsalin.caidaocloud.widget;

public interface OnActionListener {
    public void onAction();
}
