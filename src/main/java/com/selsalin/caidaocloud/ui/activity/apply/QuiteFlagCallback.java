/*
 * Stores on the activity whether the user has already applied to resign.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;

final class QuiteFlagCallback implements ApiCallback {

    final ApplyQuiteActivity activity;

    QuiteFlagCallback(final ApplyQuiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        Boolean response = (Boolean) o;
        activity.hasApplied = response;
    }

    /**
     * On error hasApplied keeps its previous value.
     */
    @Override
    public final void onError(String msg) {
    }
}
