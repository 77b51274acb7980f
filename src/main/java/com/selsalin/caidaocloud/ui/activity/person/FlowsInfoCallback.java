/*
 * Passes the flow info list from a request to the opinion layout of PersonModifyDetailActivity.
 * Errors are ignored, so the layout keeps whatever it showed before.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.List;

final class FlowsInfoCallback implements ApiCallback {
    final PersonModifyDetailActivity activity;

    FlowsInfoCallback(PersonModifyDetailActivity act) {
        activity = act;
    }

    @Override
    public final void onSuccess(Object result) {
        List flowsInfoList = (List) result;
        activity.opinionLayout.setFlowsInfoList(flowsInfoList);
    }

    @Override
    public final void onError(String msg) {
    }
}
