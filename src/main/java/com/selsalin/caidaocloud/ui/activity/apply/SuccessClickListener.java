/*
 * Closes the success screen from any of its three buttons.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.qingyue.cloud.R;

final class SuccessClickListener implements View.OnClickListener{

    final ApplySuccessActivity activity;

    SuccessClickListener(final ApplySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // The submit, back and action-bar handle buttons all share this one action.
            case R.id.apply_common_submit:
            case R.id.custom_actionbar_back:
            case R.id.custom_actionbar_handle: {
                activity.finish();
            }
            break;
            default:
                break;
        }
    }
}
