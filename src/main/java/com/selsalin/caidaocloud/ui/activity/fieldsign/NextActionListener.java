/*
 * Starts a field sign-in. Rapid repeat taps are filtered by ClickGuard, then the server time is
 * requested and ApplySignCallback opens the apply screen with it.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign;

import android.view.View;

import com.selsalin.caidaocloud.network.api.SignApi;
import com.selsalin.caidaocloud.network.request.LongCallback;
import com.selsalin.caidaocloud.network.request.SignService;
import com.selsalin.caidaocloud.widget.datepicker.util.ClickGuard;

final class NextActionListener implements View.OnClickListener {

    final FieldSignActivity activity;

    NextActionListener(FieldSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The guard is keyed on nextActionView, so a burst of taps sends one server-time request.
        if (!ClickGuard.isFastClick(activity.nextActionView)) {
            // Creates the shared SignService if loadSignRecords has not already done so.
            if (activity.requestHelper == null) {
                activity.requestHelper = new SignService(activity);
            }
            SignService service = activity.requestHelper;
            ApplySignCallback callback = new ApplySignCallback(activity);
            ((SignApi) service.getApi()).getSystemServerTime().enqueue(new LongCallback(service, callback));
        }
    }
}
