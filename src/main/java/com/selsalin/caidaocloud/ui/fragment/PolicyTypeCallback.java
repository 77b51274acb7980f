/*
 * Receives the PolicyType dictionary for PolicyModuleFragment. A non-empty list is appended to the
 * pager adapter's dictItems, and the adapter is told to rebuild, which adds one tab per type. The
 * tab strip is shown only when types arrived; a null or empty list hides it and leaves only the
 * all page. Errors are shown as a toast.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

import java.util.List;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

/**
 * Note：类型加载回调
 */

final class PolicyTypeCallback implements ApiCallback {
    final PolicyModuleFragment fragment;
    PolicyTypeCallback(PolicyModuleFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override public final void onSuccess(Object o) {
        List<DictItemModel> dictTypes = (List<DictItemModel>) o;
        if (dictTypes != null && dictTypes.size() != 0) {
            PolicyPagerAdapter pagerAdapter = fragment.pagerAdapter;
            if (dictTypes != null && dictTypes.size() > 0) {
                pagerAdapter.dictItems.addAll(dictTypes);
                pagerAdapter.notifyDataSetChanged();
            }
        }
        // 状态处理
        fragment.tabLayout.setVisibility(dictTypes == null || dictTypes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override public final void onError(String errorMsg) {
        fragment.getContext();
        ToastUtils.show(errorMsg);
    }
}
