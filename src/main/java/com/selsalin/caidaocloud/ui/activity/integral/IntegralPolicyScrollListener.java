/*
 * Scroll listener that hides the action button of IntegralPolicyInfoActivity while content scrolls
 * down and shows it again otherwise.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.view.View;

final class IntegralPolicyScrollListener implements View.OnScrollChangeListener {
    private final IntegralPolicyInfoActivity activity;

    IntegralPolicyScrollListener(IntegralPolicyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Any downward step, even one pixel, hides the button. An upward scroll or no change,
        // where scrollY equals oldScrollY, shows it.
        if (scrollY > oldScrollY) {
            IntegralPolicyInfoActivity.hideActionButton(activity);
        } else {
            IntegralPolicyInfoActivity.showActionButton(activity);
        }
    }
}
