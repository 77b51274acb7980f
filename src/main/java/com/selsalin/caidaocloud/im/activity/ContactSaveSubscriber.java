/*
 * Subscriber that waits for the contact save to finish and then shows the list given at
 * construction. Emitted items and errors are ignored, so a failed save shows nothing.
 */
package com.selsalin.caidaocloud.im.activity;

import java.util.List;

import rx.Subscriber;

final class ContactSaveSubscriber extends Subscriber {
    final IMMyFriendActivity activity;
    final List contacts;

    ContactSaveSubscriber(IMMyFriendActivity activity, List contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    /**
     * Once saving completes, the saved contacts are handed to showFriends.
     */
    @Override
    public final void onCompleted() {
        activity.showFriends(contacts);
    }

    @Override
    public final void onError(Throwable e) {}

    @Override
    public final void onNext(Object obj) {}
}
