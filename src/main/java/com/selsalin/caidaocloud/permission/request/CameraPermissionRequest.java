/*
 * Camera permission step: when the user agrees, it asks the system for CAMERA_PERMISSIONS on the
 * activity passed in, so the answer comes back to that activity's permission-result handling. A
 * refusal sends no request and calls no activity method.
 */
package com.selsalin.caidaocloud.permission.request;

import com.selsalin.caidaocloud.permission.PermissionCallback;
import com.selsalin.caidaocloud.permission.PermissionCheckBaseActivity;

public final class CameraPermissionRequest extends PermissionCallback {

    /**
     * The activity goes to PermissionCallback, which provides it later as activityRef.
     */
    public CameraPermissionRequest(PermissionCheckBaseActivity activity) {
        super(activity);
    }

    @Override
    public final void onAgreed(PermissionCheckBaseActivity activity) {
        // Results come back tagged CAMERA_REQUEST_CODE, so this code must stay distinct from the
        // codes used by the other request classes.
        androidx.core.app.ActivityCompat.requestPermissions(activity, PermissionCheckBaseActivity.CAMERA_PERMISSIONS, PermissionCheckBaseActivity.CAMERA_REQUEST_CODE);
    }

    @Override
    public final void onRefused() {
        activityRef.get();
    }
}
