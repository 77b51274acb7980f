/*
 * Receives search results: it stops the spinner, shows the list through showResults, then shows
 * the empty state when the list has zero items. On error it stops the spinner and shows the error
 * state; a null list only stops the spinner.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.List;

final class SearchPolicyRequestCallback implements ApiCallback {
    final SearchPolicyActivity activity;

    SearchPolicyRequestCallback(SearchPolicyActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onSuccess(Object o) {
        List<PolicyModel> res = (List<PolicyModel>) o;
        activity.setRefreshing(false);
        if (res != null) {
            activity.showResults(activity.keyword, res);
            activity.showLoadingState(false, res.size() == 0);
        }
    }

    @Override
    public void onError(String errorMsg) {
        activity.setRefreshing(false);
        activity.showLoadingState(true, false);
    }
}
