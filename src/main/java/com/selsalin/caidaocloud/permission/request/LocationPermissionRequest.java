/*
 * Location permission step: agreement starts the system request for LOCATION_PERMISSIONS on the
 * activity passed in, and refusal skips that request and reports straight to the same activity.
 */
package com.selsalin.caidaocloud.permission.request;

import com.selsalin.caidaocloud.permission.PermissionCallback;
import com.selsalin.caidaocloud.permission.PermissionCheckBaseActivity;

public final class LocationPermissionRequest extends PermissionCallback {

    public LocationPermissionRequest(PermissionCheckBaseActivity activity) {
        super(activity);
    }

    @Override
    public final void onAgreed(PermissionCheckBaseActivity activity) {
        // Location results come back tagged LOCATION_REQUEST_CODE. A refusal is handed to the
        // activity through onLocationDenied instead.
        androidx.core.app.ActivityCompat.requestPermissions(activity, PermissionCheckBaseActivity.LOCATION_PERMISSIONS, PermissionCheckBaseActivity.LOCATION_REQUEST_CODE);
    }

    @Override
    public final void onRefused() {
        // The reference is dereferenced without a null check, so the activity must still be
        // reachable when the user refuses.
        activityRef.get().onLocationDenied();
    }
}
