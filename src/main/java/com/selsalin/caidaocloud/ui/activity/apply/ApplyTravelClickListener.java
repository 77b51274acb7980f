package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.qingyue.cloud.R;

/**
 * Action bar clicks for ApplyTravelActivity. Back finishes the screen, the handle button runs
 * checkAndCountTime, and any other id is ignored.
 */
final class ApplyTravelClickListener implements View.OnClickListener {
    private final ApplyTravelActivity activity;

    ApplyTravelClickListener(ApplyTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(view.getId()){
            case R.id.custom_actionbar_back:
                activity.finish();
                break;
            case R.id.custom_actionbar_handle:
                activity.checkAndCountTime();
                break;
            default:
                break;
        }
    }
}
