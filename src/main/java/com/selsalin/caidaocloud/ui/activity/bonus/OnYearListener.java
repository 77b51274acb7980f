/*
 * Callback through which a host receives a selected year; BonusActivity stores it and reloads.
 */
package com.selsalin.caidaocloud.ui.activity.bonus;

public interface OnYearListener {

    public void onYearSelected(String year);
}
