/*
 * Writes one policy to the local database when subscribed, on whatever thread the subscription
 * runs. It then emits a single null so the subscriber can react once the write is done.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.enity.policy.PolicyModel;

import rx.Observable;
import rx.Subscriber;

final class SavePolicyOnSubscribe implements Observable.OnSubscribe {
    final PolicyListFragment owner;
    final PolicyModel policy;

    SavePolicyOnSubscribe(final PolicyListFragment owner, final PolicyModel policy) {
        this.owner = owner;
        this.policy = policy;
    }

    @Override
    public final void call(Object o) {
        Subscriber subscriber = (Subscriber)o;
        DbHelper.saveOrUpdate(this.owner.getActivity(), this.policy);
        subscriber.onNext(null);
    }
}
