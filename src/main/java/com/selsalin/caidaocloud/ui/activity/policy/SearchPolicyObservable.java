/*
 * RxJava OnSubscribe that writes one policy model to the local database through
 * DbHelper.saveOrUpdate and then emits a single null. It runs on whatever scheduler the chain
 * chooses, and SearchPolicyResultItemClickListener chooses the io scheduler.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.enity.policy.PolicyModel;

import rx.Observable;
import rx.Subscriber;

final class SearchPolicyObservable implements Observable.OnSubscribe {
    final SearchPolicyActivity activity;
    final PolicyModel model;

    SearchPolicyObservable(SearchPolicyActivity activity1, PolicyModel model1) {
        this.activity = activity1;
        this.model = model1;
    }

    @Override
    public void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        DbHelper.saveOrUpdate(activity, model);
        subscriber.onNext(null);
    }
}
