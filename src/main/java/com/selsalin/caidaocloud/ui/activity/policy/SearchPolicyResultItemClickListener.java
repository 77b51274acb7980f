/*
 * Opens a tapped search result: it sets the model's empid to the current user's, marks it read and
 * adds one to its view count. It then saves the model on an io thread through
 * SearchPolicyObservable and starts PolicyWebActivity for a result. The intent is built as soon as
 * subscribe returns, without waiting for the database write.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.ui.activity.PolicyWebActivity;
import com.selsalin.caidaocloud.util.UserUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 结果列表item监听
 */
final class SearchPolicyResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchPolicyActivity activity;

    SearchPolicyResultItemClickListener(SearchPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPolicy = activity.resultAdapter.getItem(position);
        activity.selectedPolicy.setEmpid(UserUtils.getUser(activity).getEmpid());
        activity.selectedPolicy.setIsRead(true);
        activity.selectedPolicy.setViewCount(activity.selectedPolicy.getViewCount() + 1);
        Observable.create(new SearchPolicyObservable(activity, activity.selectedPolicy))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchPolicySubscriber(activity));
        Intent intent = PolicyWebActivity.createFirstReadIntent(activity, activity.selectedPolicy, false);
        activity.startActivityForResult(intent, 68);

    }
}
