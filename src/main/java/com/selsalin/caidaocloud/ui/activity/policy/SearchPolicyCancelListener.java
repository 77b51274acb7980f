/*
 * Cancel button handler that hides the soft keyboard tied to searchEdit and then finishes the
 * activity.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import android.view.View;

import com.selsalin.caidaocloud.util.KeyboardUtil;

final class SearchPolicyCancelListener implements View.OnClickListener {
    final SearchPolicyActivity activity;

    SearchPolicyCancelListener(SearchPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtil.hide(activity, activity.searchEdit);
        activity.finish();
    }
}
