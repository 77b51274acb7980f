/*
 * Trash button on the history header: delegates to clearHistory, which removes the saved history
 * and rebuilds the history list empty.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import android.view.View;

final class SearchPolicyHistoryClearListener implements View.OnClickListener {
    final SearchPolicyActivity activity;

    SearchPolicyHistoryClearListener(SearchPolicyActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        activity.clearHistory();
    }
}
