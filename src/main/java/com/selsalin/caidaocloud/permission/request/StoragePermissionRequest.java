/*
 * Storage permission step: agreement starts the system request for STORAGE_PERMISSIONS on the
 * activity passed in, and refusal skips the request and tells the same activity through
 * onStorageDenied.
 */
package com.selsalin.caidaocloud.permission.request;

import com.selsalin.caidaocloud.permission.PermissionCallback;
import com.selsalin.caidaocloud.permission.PermissionCheckBaseActivity;

public final class StoragePermissionRequest extends PermissionCallback {

    public StoragePermissionRequest(PermissionCheckBaseActivity activity) {
        super(activity);
    }

    @Override
    public final void onAgreed(PermissionCheckBaseActivity activity) {
        // Storage results come back tagged STORAGE_REQUEST_CODE, so this code must differ from the
        // codes of the other request classes.
        androidx.core.app.ActivityCompat.requestPermissions(activity, PermissionCheckBaseActivity.STORAGE_PERMISSIONS, PermissionCheckBaseActivity.STORAGE_REQUEST_CODE);
    }

    @Override
    public final void onRefused() {
        // The reference is dereferenced without a null check, so the activity must still be
        // reachable at refusal time.
        activityRef.get().onStorageDenied();
    }
}
