/*
 * Rx source that, when subscribed, saves the given policy to the local database through
 * DbHelper.saveOrUpdate and then emits a single null item. It signals only through onNext and
 * makes no onCompleted call, so subscribers react in onNext.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.enity.policy.PolicyModel;

import rx.Observable;
import rx.Subscriber;

/**
 * Note：已读相关
 */

final class MarkReadOnSubscribe implements Observable.OnSubscribe {
    final PolicyModuleFragment fragment;
    final PolicyModel policy;
    MarkReadOnSubscribe(PolicyModuleFragment fragment, PolicyModel policy) {
        this.fragment = fragment;
        this.policy = policy;
    }
    @Override public final void call(Object o) {
        Subscriber<? super Object> subscriber = (Subscriber<? super Object>) o;
        // 设置已读状态
        DbHelper.saveOrUpdate(fragment.getActivity(), policy);

        subscriber.onNext(null);
    }
}
