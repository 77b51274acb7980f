/*
 * Item-click handler for PolicyModuleFragment's policy list. It stamps the current employee id
 * onto the tapped policy and saves it through MarkReadOnSubscribe on the io thread.
 * PolicyRefreshAction then refreshes on the main thread, while PolicyWebActivity opens with
 * request code 68.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.ui.activity.PolicyWebActivity;
import com.selsalin.caidaocloud.util.UserUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Note：Item点击事件
 */

final class PolicyModuleItemClickListener implements AdapterView.OnItemClickListener {
    final PolicyModuleFragment fragment;

    PolicyModuleItemClickListener(PolicyModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is updated in memory first (owner, read flag, view count plus one). The
        // database write and the web page then both see the new values.
        fragment.selectedPolicy = (PolicyModel) fragment.policyAdapter.getItem(position);
        fragment.selectedPolicy.setEmpid(UserUtils.getUserModel(fragment.getActivity()).getEmpid());
        fragment.selectedPolicy.setIsRead(true);
        fragment.selectedPolicy.setViewCount(fragment.selectedPolicy.getViewCount() + 1);

        // 已读标示
        Observable.create(new MarkReadOnSubscribe(fragment, fragment.selectedPolicy)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PolicyRefreshAction(fragment));
        // Unlike the main policy list, the first-read flag here is always false, and results
        // arrive at the activity under request code 68 rather than 34.
        fragment.getActivity()
                .startActivityForResult(PolicyWebActivity.createFirstReadIntent(fragment.getActivity(), fragment.selectedPolicy, false),
                        68);
    }

}
