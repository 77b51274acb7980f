/*
 * Clear button handler that returns the screen to history mode: it hides the results, empties the
 * input, sets keyword to null so pull-to-refresh will not search again, resets the result adapter
 * and its filtered flag, and reloads the history.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import android.view.View;

final class SearchPolicyClearInputListener implements View.OnClickListener {
    final SearchPolicyActivity activity;

    SearchPolicyClearInputListener(SearchPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshLayout.setVisibility(View.GONE);
        activity.historyHead.setVisibility(View.VISIBLE);
        activity.searchEdit.setText("");
        activity.searchEdit.clearComposingText();
        activity.keyword = null;
        activity.searchEdit.getText().clear();

        activity.resetResults();
        activity.resultAdapter.filtered = false;
        activity.loadHistory();
    }
}
