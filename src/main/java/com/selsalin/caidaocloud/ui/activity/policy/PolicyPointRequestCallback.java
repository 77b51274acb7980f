/*
 * Handles the result of one point-like request, using the page it was built with to pick the
 * refresh layout's mode: page 0 ends the refresh spinner and replaces the adapter items, any other
 * page ends the load-more state and appends. Every outcome, including a null or empty list and an
 * error, clears the matching spinner so the layout is not left busy.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import com.selsalin.caidaocloud.enity.policy.PolicyPointPerson;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class PolicyPointRequestCallback implements ApiCallback {
    final PolicyPointLikeActivity activity;
    final int page;

    PolicyPointRequestCallback(PolicyPointLikeActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(Object response) {
        List<PolicyPointPerson> tempList = (List<PolicyPointPerson>) response;
        if (null != tempList && tempList.size() > 0) {
            if (page == 0) {
                activity.refreshLayout.setRefreshStatus(false);
                activity.adapter.setItems(tempList);
            } else {
                activity.refreshLayout.setLoading(false);
                activity.adapter.addItems(tempList);
            }
        } else {
            // An empty or null page leaves the current items untouched.
            if (page == 0) {
                activity.refreshLayout.setRefreshStatus(false);
            } else {
                activity.refreshLayout.setLoading(false);
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.show(error);
        if (page == 0) {
            activity.refreshLayout.setRefreshStatus(false);
        } else {
            activity.refreshLayout.setLoading(false);
        }
    }
}
