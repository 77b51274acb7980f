/*
 * RxJava Action1 tied to a PolicyWebActivity; its call accepts any emitted value and changes
 * nothing.
 */
package com.selsalin.caidaocloud.ui.activity;

import rx.functions.Action1;

final class PolicyIgnoreAction implements Action1 {

    final PolicyWebActivity activity;

    PolicyIgnoreAction(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object o) {

    }
}
