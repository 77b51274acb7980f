/*
 * Phone-state permission step: agreement starts the system request for PHONE_STATE_PERMISSIONS on
 * the activity passed in, and refusal skips that request and reports straight to the same
 * activity.
 */
package com.selsalin.caidaocloud.permission.request;

import com.selsalin.caidaocloud.permission.PermissionCallback;
import com.selsalin.caidaocloud.permission.PermissionCheckBaseActivity;

public final class PhoneStatePermissionRequest extends PermissionCallback {

    public PhoneStatePermissionRequest(PermissionCheckBaseActivity activity) {
        super(activity);
    }

    @Override
    public final void onAgreed(PermissionCheckBaseActivity activity) {
        // Phone-state results come back tagged PHONE_STATE_REQUEST_CODE. A refusal is handed to the
        // activity through onPhoneStateDenied instead.
        androidx.core.app.ActivityCompat.requestPermissions(activity, PermissionCheckBaseActivity.PHONE_STATE_PERMISSIONS, PermissionCheckBaseActivity.PHONE_STATE_REQUEST_CODE);
    }

    @Override
    public final void onRefused() {
        // The reference is dereferenced without a null check, so the activity must still be
        // reachable when the user refuses.
        activityRef.get().onPhoneStateDenied();
    }
}
