/*
 * Rx source that loads cached policies for the current employee when subscribed. It first
 * refreshes the fragment's pendingIds from queryStoredPolicyIds. It then fills employeeIdFormat
 * with the logged-in user's empid and emits one list from DbHelper.queryWithOrder, ordered by
 * publishTime.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.util.UserUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Note：加载本地数据（按发布时间排序）
 */
final class PolicyListOnSubscribe implements Observable.OnSubscribe {
    final PolicyListFragment fragment;
    PolicyListOnSubscribe(PolicyListFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void call(Object o) {
        Subscriber<? super List<PolicyModel>> subscriber = (Subscriber<? super List<PolicyModel>>) o;
        fragment.pendingIds = fragment.queryStoredPolicyIds();

        UserModel userModel = UserUtils.getUserModel(fragment.getActivity());
        // The empid is converted to a String before formatting, so employeeIdFormat must use a %s
        // placeholder.
        String filter = String.format(fragment.employeeIdFormat, String.valueOf(userModel.getEmpid()));
        subscriber.onNext(DbHelper.queryWithOrder(fragment.getActivity(), PolicyModel.class, filter, "publishTime"));
    }

}
