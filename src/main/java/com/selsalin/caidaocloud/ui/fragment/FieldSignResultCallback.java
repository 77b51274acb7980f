/*
 * Receives one month's sign records. It caches the list under the key MonthChangeListener checks
 * and then marks the calendar. Year and month are captured when the request is made, so a reply is
 * cached under the month that was asked for. Errors only toast and cache nothing, so that month is
 * requested again on its next visit.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class FieldSignResultCallback implements ApiCallback{
	final int year;
    final int month;
    final FieldSignListActivity activity;


    FieldSignResultCallback(FieldSignListActivity activity, int year,int month) {
        this.activity = activity;
        this.year = year;
        this.month=month;
    }

    @Override
    public final void onSuccess(Object t){
        List team = (List) t;
        activity.signCache.put(String.valueOf(year) + String.valueOf(month), team);
        activity.showSignRecords(team);
    }

    @Override
    public final void onError(String message){
        ToastUtils.show(message);
    }
}
