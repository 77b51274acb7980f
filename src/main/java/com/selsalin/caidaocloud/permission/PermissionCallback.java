/*
 * Base class for permission request actions that holds its activity only through a WeakReference,
 * so the callback alone does not keep the activity from being collected. notifyAgreed forwards to
 * onAgreed only while the activity still exists, and onRefused receives no activity.
 */
package com.selsalin.caidaocloud.permission;

import java.lang.ref.WeakReference;

public abstract class PermissionCallback {

    protected final WeakReference<PermissionCheckBaseActivity> activityRef;

    protected PermissionCallback(PermissionCheckBaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    protected final void notifyAgreed() {
        PermissionCheckBaseActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        onAgreed(activity);
    }

    protected abstract void onAgreed(PermissionCheckBaseActivity activity);

    protected abstract void onRefused();
}
