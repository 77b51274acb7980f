/*
 * Recomputes the total text under the amount field after each edit. It uses the count of selected
 * origins or members and the per-recipient amount that was typed.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class SendIntegralAmountWatcher implements TextWatcher {
    private final SendIntegralActivity activity;

    SendIntegralAmountWatcher(SendIntegralActivity activity) {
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
        // The text is read from the field rather than from s. Cleared or blank input trims to
        // empty and counts as 0.
        String num = activity.countInput.getEditableText().toString().trim();
        try {
            if (activity.isOrigin) {
                // The recipient count is the adapter count minus one. For example, an origin
                // adapter with 4 items and an input of 10 passes 3 and 10 to totalTextOf.
                activity.countTips.setText(SendIntegralActivity.totalTextOf(activity, (activity.orgAdapter.getItemCount() - 1), (TextUtils.isEmpty(num) ? 0L : Integer.parseInt(num))));

            } else {

                    activity.countTips.setText(SendIntegralActivity.totalTextOf(activity, (activity.personAdapter.getItemCount() - 1), (TextUtils.isEmpty(num) ? 0L : Integer.parseInt(num))));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtils.show(activity.getResources().getString(R.string.integral_error_over_limit));
        }

    }
}
