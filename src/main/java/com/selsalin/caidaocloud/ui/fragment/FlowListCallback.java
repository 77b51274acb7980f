/*
 * Receives the flow summary list requested by IndexFragment.loadFlowItems and hands it to
 * showFlowItems. On error it shows the hint as a toast. Both paths stop the refresh spinner.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.enity.IndexFlowItem;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class FlowListCallback implements ApiCallback {
    final IndexFragment fragment;

    FlowListCallback(IndexFragment indexFragment) {
        this.fragment = indexFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast is unchecked. A null result reaches showFlowItems, which then hides the whole
        // summary section.
        List<IndexFlowItem> list = (List<IndexFlowItem>) obj;
        this.fragment.showFlowItems(list);
        this.fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onError(String errorHint) {
        ToastUtils.show(errorHint);
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
