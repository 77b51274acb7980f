/*
 * Puts the fetched policy list into the fragment's policy adapter. A null result keeps the current
 * rows. Errors are dropped silently, with no toast and no spinner change.
 */
package com.selsalin.caidaocloud.ui.fragment;

import java.util.List;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.network.ApiCallback;

final class PolicyListCallback implements ApiCallback {
    final IndexFragment fragment;

    PolicyListCallback(IndexFragment indexFragment) {
        this.fragment = indexFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        List<PolicyModel> list = (List) obj;
        if (list != null) {
            this.fragment.policyAdapter.setNewData(list);
        }
    }

    @Override
    public final void onError(String str) {
    }
}
