/*
 * RxJava Action1 that stores each emitted PolicyModel through DbHelper.saveOrUpdate, with the
 * activity as context; any other value type fails the cast with ClassCastException.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.enity.policy.PolicyModel;

import rx.functions.Action1;

final class PolicyCollectAction implements Action1 {

    final PolicyWebActivity activity;

    PolicyCollectAction(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object o) {
        PolicyModel s = (PolicyModel) o;
        DbHelper.saveOrUpdate(activity, s);
    }
}
