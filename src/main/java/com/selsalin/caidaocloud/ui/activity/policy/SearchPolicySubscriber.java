/*
 * Action1 passed to subscribe for the database save; its call receives the emitted value and does
 * nothing with it.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import rx.functions.Action1;

final class SearchPolicySubscriber implements Action1<Object> {
    final SearchPolicyActivity activity;

    SearchPolicySubscriber(SearchPolicyActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void call(Object o) {

    }
}
