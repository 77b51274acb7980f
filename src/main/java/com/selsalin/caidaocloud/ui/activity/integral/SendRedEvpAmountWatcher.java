/*
 * After each text change, checks the number in personNoInput against the activity's memberCount
 * and corrects it, then recomputes the total tips.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class SendRedEvpAmountWatcher implements TextWatcher {
    private final SendRedEvpActivity activity;

    SendRedEvpAmountWatcher(SendRedEvpActivity activity) {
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
        String redPersonNo = activity.personNoInput.getEditableText().toString().trim();
        try {
            if (!TextUtils.isEmpty(redPersonNo)) {
                int personNum = Integer.parseInt(redPersonNo);
                // A memberCount of 0 turns off the upper limit. For example, with 20 members,
                // typing 25 shows a toast and resets the field to 20, while typing 0 clears it.
                if (personNum > activity.memberCount && activity.memberCount != 0) {
                    ToastUtils.show(activity.getResources().getString(R.string.integral_error_over_person));
                    // If this watcher is attached to personNoInput, setText fires it again. That
                    // second pass sees an in-range value and changes nothing.
                    activity.personNoInput.setText(String.valueOf(activity.memberCount));
                } else if (personNum == 0) {
                    activity.personNoInput.setText("");
                }
            }
        } catch (NumberFormatException e) {
            // Non-numeric input, or input beyond int range such as "99999999999", is treated as
            // over the limit and reset to memberCount.
            e.printStackTrace();
            ToastUtils.show(activity.getResources().getString(R.string.integral_error_over_person));
            activity.personNoInput.setText(String.valueOf(activity.memberCount));
        }
        // Runs after every edit, including ones corrected above, so the tips always match the
        // current field text.
        activity.updateTotalTips();
    }
}
