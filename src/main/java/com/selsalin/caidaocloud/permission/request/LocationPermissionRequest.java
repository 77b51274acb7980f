package com.selsalin.caidaocloud.permission.request;

import com.selsalin.caidaocloud.permission.PermissionCallback;
import com.selsalin.caidaocloud.permission.PermissionCheckBaseActivity;

public final class LocationPermissionRequest extends PermissionCallback {

    public LocationPermissionRequest(PermissionCheckBaseActivity activity) {
        super(activity);
    }

    @Override
    public final void onAgreed(PermissionCheckBaseActivity activity) {
        // Location results come back tagged 476. A refusal is handed to the activity through
        // onLocationDenied instead.
        androidx.core.app.ActivityCompat.requestPermissions(activity, PermissionCheckBaseActivity.LOCATION_PERMISSIONS, 476);
    }

    @Override
    public final void onRefused() {
        activityRef.get().onLocationDenied();
    }
}
