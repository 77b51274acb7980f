/*
 * Receives the label and the id of the pay period the user tapped.
 */
package com.selsalin.caidaocloud.ui.fragment;

public interface PeriodSelectListener {
    void onPeriodSelected(String period, String periodId);
}
