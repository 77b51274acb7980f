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

        FieldSignListActivity mthis = this.activity;
        // A cached month is redrawn without a network call. Otherwise the month is fetched, and
        // FieldSignResultCallback caches and draws it.
        if (mthis.signCache.get(String.valueOf(year) + String.valueOf(month)) != null) {
            mthis.showSignRecords(mthis.signCache.get(String.valueOf(year) + String.valueOf(month)));
        } else {
            SignService signService=mthis.signClient;
            String year1=String.valueOf(year);
            String month1=String.valueOf(month);
            FieldSignResultCallback callback = new FieldSignResultCallback(mthis,year,month);
            ((SignApi) signService.getApi()).getFieldSignResult(year1, month1)
                    .enqueue(new FieldSignResultListParser(signService, callback));
        }

        // Pads the month to two digits, so month 3 shows as "-03".
        mthis.titleView.setText(String.format("%s-%02d", year, month));
    }
}
