/*
 * Reacts to the red envelope type radio group. It sets multiplyAmount from the checked id, swaps
 * the count label, clears the amount and refreshes the total tips.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.widget.RadioGroup;

import com.qingyue.cloud.R;

final class SendRedEvpTypeListener implements RadioGroup.OnCheckedChangeListener {
    private final SendRedEvpActivity activity;

    SendRedEvpTypeListener(SendRedEvpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the common type sets multiplyAmount, and any other checked id clears it.
        activity.multiplyAmount = checkedId == R.id.send_red_eve_type_common;
        activity.countTips.setText(activity.multiplyAmount ? activity.getResources().getString(R.string.integral_label_count_single) : activity.getResources().getString(R.string.integral_label_count));
        // The amount is cleared first, so updateTotalTips works from an empty input after each
        // type change.
        activity.countInput.setText("");
        activity.updateTotalTips();
    }
}
