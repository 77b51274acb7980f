/*
 * Click listener that starts IndexActivity from IntegralPolicyInfoActivity with the intent from
 * IndexActivity.buildIntent. The policy screen is not finished, so it stays on the back stack.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.view.View;

import com.selsalin.caidaocloud.ui.activity.IndexActivity;

final class IntegralPolicyHomeListener implements View.OnClickListener {
    private final IntegralPolicyInfoActivity activity;

    IntegralPolicyHomeListener(IntegralPolicyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(IndexActivity.buildIntent(activity, IndexActivity.class));
    }
}
