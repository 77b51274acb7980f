/*
 * Sends the resignation form's clicks to their actions: the date picker, the reason dialog, the
 * check before submitting, and closing the form.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.qingyue.cloud.R;

final class QuiteClickListener implements View.OnClickListener {

    final ApplyQuiteActivity activity;

    QuiteClickListener(final ApplyQuiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_quite_choose_beginTime: {
                activity.showDatePicker();
            }
            break;
            case R.id.apply_quite_choose_reason: {
                // The reason list is filled by QuiteReasonCallback. Until it has arrived, or when
                // it came back empty, tapping the reason row does nothing.
                if (activity.reasonList == null || activity.reasonList.size() == 0) {
                    return;
                }
                ApplyQuiteActivity.showReasonDialog(activity, activity.reasonList);
            }
            break;
            case R.id.custom_actionbar_handle: {
                // Submitting goes through checkAndSubmit instead of submitting directly.
                ApplyQuiteActivity.checkAndSubmit(activity);
            }
            break;
            case R.id.custom_actionbar_back: {
                activity.finish();
            }
            break;
            default:
                break;
        }
    }
}
