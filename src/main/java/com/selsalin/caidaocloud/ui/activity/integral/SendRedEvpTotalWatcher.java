/*
 * Recomputes the total tips each time the watched text changes, leaving all parsing to
 * SendRedEvpActivity.updateTotalTips.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.text.Editable;
import android.text.TextWatcher;

import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class SendRedEvpTotalWatcher implements TextWatcher {
    private final SendRedEvpActivity activity;

    SendRedEvpTotalWatcher(SendRedEvpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A NumberFormatException from that update, such as for a non-numeric or out-of-range
        // amount, is caught here and shown as an over-limit toast. The text is left as typed.
        try {
            activity.updateTotalTips();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtils.show(activity.getResources().getString(R.string.integral_error_over_limit));
        }
    }
}
