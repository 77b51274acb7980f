package com.selsalin.caidaocloud.permission.request;

import com.selsalin.caidaocloud.permission.PermissionCallback;
import com.selsalin.caidaocloud.permission.PermissionCheckBaseActivity;

public final class StoragePermissionRequest extends PermissionCallback {

    public StoragePermissionRequest(PermissionCheckBaseActivity activity) {
        super(activity);
    }

    @Override
    public final void onAgreed(PermissionCheckBaseActivity activity) {
        // Storage results come back tagged 3808, so this code must differ from the codes of the
        // other request classes.
        androidx.core.app.ActivityCompat.requestPermissions(activity, PermissionCheckBaseActivity.STORAGE_PERMISSIONS, 3808);
    }

    @Override
    public final void onRefused() {
        activityRef.get().onStorageDenied();
    }
}
