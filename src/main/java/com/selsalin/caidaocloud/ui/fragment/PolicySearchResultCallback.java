/*
 * Network callback for PolicyModuleFragment's keyword search; it puts either the results or an
 * error state into the fragment's filterPopup.
 */
package com.selsalin.caidaocloud.ui.fragment;

import java.util.List;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.network.ApiCallback;

/**
 * Note：处理搜索结果
 */

final class PolicySearchResultCallback implements ApiCallback {
    final PolicyModuleFragment fragment;
    PolicySearchResultCallback(PolicyModuleFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override public final void onSuccess(Object o) {
        List<PolicyModel> policyList = (List<PolicyModel>) o;
        // The spinner stops on every success, even when the list is null; a null list then leaves
        // the shown results and the state as they were.
        fragment.filterPopup.setRefreshing(false);
        if (policyList != null) {
            fragment.filterPopup.showResults(fragment.keyword, policyList);
            // Example: an empty list shows no rows and sets the empty flag with the error flag
            // false; three items clear both flags.
            fragment.filterPopup.updateRefreshState(false, policyList.size() == 0);
        }
    }

    /**
     * On error the error flag is set and the empty flag is cleared.
     */
    @Override public final void onError(String errorMsg) {
        fragment.filterPopup.setRefreshing(false);
        fragment.filterPopup.updateRefreshState(true, false);
    }
}
