package com.selsalin.caidaocloud.ui.fragment;

public interface PeriodSelectListener {
    void onPeriodSelected(String str, String str2);
}
