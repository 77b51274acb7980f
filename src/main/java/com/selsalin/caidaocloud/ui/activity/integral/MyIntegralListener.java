/*
 * Routes sign-task clicks from the activity's task list. A signed entry opens the integral policy
 * screen, and a task opens its own sign detail screen.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.adapter.SignTaskListener;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTask;

final class MyIntegralListener implements SignTaskListener {
    private final MyIntegralActivity activity;

    MyIntegralListener(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSignedClick() {
        activity.startActivity(IntegralPolicyInfoActivity.buildIntent(activity, IntegralPolicyInfoActivity.class));
    }

    @Override
    public void onSignClick(IntegralSignTask task) {
        // Request code 18 identifies this result when it returns to the activity.
        activity.startActivityForResult(IntegralSignDetailActivity.newIntent(activity, task), 18);
    }
}
