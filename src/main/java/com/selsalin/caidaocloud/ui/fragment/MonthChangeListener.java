/*
 * Handles month changes of the field sign calendar. A month already in signCache is marked
 * straight from the cache. Otherwise its records are requested with year and month as strings, and
 * FieldSignResultCallback caches and shows them. The title updates at once in either case.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.network.api.SignApi;
import com.selsalin.caidaocloud.network.request.FieldSignResultListParser;
import com.selsalin.caidaocloud.network.request.SignService;

final class MonthChangeListener implements com.haibin.calendarview.ad {
    final FieldSignListActivity activity;

    MonthChangeListener(FieldSignListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int year, int month) {

        if (activity.signCache.get(String.valueOf(year) + String.valueOf(month)) != null) {
            activity.showSignRecords(activity.signCache.get(String.valueOf(year) + String.valueOf(month)));
        } else {
            SignService signService=activity.signClient;
            String year1=String.valueOf(year);
            String month1=String.valueOf(month);
            FieldSignResultCallback callback = new FieldSignResultCallback(activity,year,month);
            ((SignApi) signService.getApi()).getFieldSignResult(year1, month1)
                    .enqueue(new FieldSignResultListParser(signService, callback));
        }

        // %02d pads the month to two digits, so month 3 shows as the year followed by -03.
        activity.titleView.setText(String.format("%s-%02d", year, month));
    }
}
