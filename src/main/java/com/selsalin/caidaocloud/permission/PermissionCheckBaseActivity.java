/*
 * Base activity that runs runtime permission requests for camera, location, storage or a
 * caller-chosen set, then routes the system's answers to overridable hooks. Each request method
 * first checks PermissionUtil.hasPermissions, then shows a rationale dialog whose buttons drive a
 * PermissionCallback, and otherwise calls ActivityCompat.requestPermissions with a per-group
 * request code. onRequestPermissionsResult dispatches on that code. For a denial where
 * shouldShowRationale is false, it shows one shared settings dialog kept in rationaleDialog.
 * onCreate and onDestroy add and remove the activity in ActivityTracker.
 */
package com.selsalin.caidaocloud.permission;

import com.selsalin.caidaocloud.util.PermissionUtil;
import android.Manifest;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.selsalin.caidaocloud.permission.request.AudioPermissionRequest;
import com.selsalin.caidaocloud.permission.request.CameraPermissionRequest;
import com.selsalin.caidaocloud.permission.request.ContactsPermissionRequest;
import com.selsalin.caidaocloud.permission.request.LocationPermissionRequest;
import com.selsalin.caidaocloud.permission.request.PhoneStatePermissionRequest;
import com.selsalin.caidaocloud.permission.request.StoragePermissionRequest;
import com.renvitix.ad.base.manager.ActivityTracker;

import java.util.ArrayList;

/**
 * Every hook below is empty by default, so a result that a subclass does not override is dropped
 * with no effect.
 */
public abstract class PermissionCheckBaseActivity extends AppCompatActivity {

    /**
     * 相机requestCode
     */
    public static final int CAMERA_REQUEST_CODE = 238;

    /**
     * 联系人requestCode
     */
    public static final int CONTACTS_REQUEST_CODE = 119;

    /**
     * 存储requestCode
     */
    public static final int STORAGE_REQUEST_CODE = 3808;

    /**
     * 位置信息requestCode
     */
    public static final int LOCATION_REQUEST_CODE = 476;

    /**
     * 录音requestCode
     */
    public static final int AUDIO_REQUEST_CODE = 952;

    /**
     * 手机信息requestCode
     */
    public static final int PHONE_STATE_REQUEST_CODE = 1904;

    /**
     * 同时请求多个权限的 requestCode
     */
    public static final int PERMISSIONS_REQUEST_CODE = 7616;

    /**
     * Each group is passed both to the hasPermissions and shouldShowRationale checks and to
     * requestPermissions, so adding an entry changes what is requested and also what must be
     * granted before the granted hook runs.
     */
    public static final String[] CONTACTS_PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

    public static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] AUDIO_PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO};

    public static final String[] PHONE_STATE_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE};

    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Combines the storage, phone-state and fine-location groups under no single-group request
     * code; requestMissingPermissions is the method here that accepts an arbitrary group, and it
     * reports under PERMISSIONS_REQUEST_CODE.
     */
    public static final String[] STORAGE_PHONE_LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Settings dialog shared by all request codes. It is created lazily in showRationaleDialog and
     * left package-visible so DialogRefuseListener and SettingsOpenListener can dismiss it.
     */
    AlertDialog rationaleDialog;

    private void showRationaleDialog(String desc, PermissionCallback callback) {
        // Locking on the activity stops two concurrent calls from both seeing a null field and
        // building two dialogs.
        synchronized (this) {
            // The first call builds the dialog with listeners bound to that call's callback. Later
            // calls reuse it and replace only the message, so the negative button keeps reporting
            // to the first callback passed.
            if (rationaleDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setPositiveButton("同意", new SettingsOpenListener(this))
                        .setNegativeButton("拒绝", new DialogRefuseListener(this, callback))
                        .setCancelable(false)  // 禁止通过点击对话框之外区域来关闭对话框
                        .setMessage(desc);
                rationaleDialog = builder.create();
            } else {
                rationaleDialog.setMessage(desc);
            }
            // The isShowing check prevents a second show when another denied result arrives while
            // the dialog is already up; the newer message set above is what gets displayed.
            if (rationaleDialog != null && !rationaleDialog.isShowing()) {
                rationaleDialog.show();
            }
        }
    }

    /**
     * Uses the one-off dialog from showPermissionRationale, not the shared rationaleDialog, with a
     * CameraPermissionRequest as its callback.
     */
    private void showCameraRationale() {
        showPermissionRationale("需要开启相机权限", new CameraPermissionRequest(this));
    }

    /**
     * 拥有当前应用的相机权限会调用
     */
    public void onCameraGranted() {
    }

    /**
     * 拥有当前应用的录音权限会调用
     */
    public void onAudioGranted() {
    }

    /**
     * 拥有当前应用的存储权限会调用
     */
    public void onStorageGranted() {
    }

    /**
     * 存储权限被拒绝时调用
     */
    public void onStorageDenied() {
    }

    /**
     * Called from onRequestPermissionsResult when grantResults for PHONE_STATE_REQUEST_CODE are
     * all granted.
     */
    public void onPhoneStateGranted() {
    }

    /**
     * Called for the phone-state code in two cases: when the target SDK is below 23 and the
     * permission is not held, or when the request is denied while shouldShowRationale is still
     * true.
     */
    public void onPhoneStateDenied() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Register and unregister are paired across onCreate and onDestroy, so the tracker's
        // entries match the activities that are still alive.
        ActivityTracker.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().removeActivity(this);
    }

    /**
     * 系统的权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback;
        String desc;
        // Each case handles one request code. A result with any other code falls to default and is
        // ignored.
        switch (requestCode) {
            case CAMERA_REQUEST_CODE: {
                // The block runs when the target SDK is at least 23 or the camera permission is
                // already held. For example, with target SDK 22 and the permission not held, no
                // hook is called; with target SDK 30, the grant results are examined.
                if (PermissionUtil.getTargetSdkVersion(this) >= 23
                        || PermissionUtil.hasPermissions(this, CAMERA_PERMISSIONS)) {
                    if (PermissionUtil.allGranted(grantResults)) {
                        onCameraGranted();
                    } else {
                        // When shouldShowRationale is true, the method returns without calling any
                        // hook. Only a denial where it is false reaches the settings dialog.
                        if (PermissionUtil.shouldShowRationale(this, CAMERA_PERMISSIONS)) {
                            return;
                        }
                        // 系统不再弹出授权时，提示前往设置开启权限
                        callback = new CameraPermissionRequest(this);
                        desc = "您已经禁止了相机权限，可能造成某些功能无法使用，请前往设置开启权限";
                        showRationaleDialog(desc, callback);
                    }
                }
            }
            break;
            case CONTACTS_REQUEST_CODE: {
                if (PermissionUtil.getTargetSdkVersion(this) >= 23
                        || PermissionUtil.hasPermissions(this, CONTACTS_PERMISSIONS)) {
                    // Contacts has no granted hook, so a full grant does nothing, and only a
                    // denial without rationale reaches the settings dialog.
                    if (!PermissionUtil.allGranted(grantResults)) {
                        if (PermissionUtil.shouldShowRationale(this, CONTACTS_PERMISSIONS)) {
                            return;
                        }
                        callback = new ContactsPermissionRequest(this);
                        desc = "您已经禁止了联系人权限，可能造成某些功能无法使用，请前往设置开启权限";
                        showRationaleDialog(desc, callback);
                    }
                }
            }
            break;
            case STORAGE_REQUEST_CODE: {
                // Unlike camera and audio, storage calls its denied hook in two situations: for
                // target SDK below 23 without the permission, and for a denial where a rationale
                // could still be shown, rather than returning silently. Location and phone state
                // follow the same pattern.
                if (PermissionUtil.getTargetSdkVersion(this) < 23
                        && !PermissionUtil.hasPermissions(this, STORAGE_PERMISSIONS)) {
                    onStorageDenied();
                } else {
                    if (PermissionUtil.allGranted(grantResults)) {
                        onStorageGranted();
                    } else {
                        if (PermissionUtil.shouldShowRationale(this, STORAGE_PERMISSIONS)) {
                            onStorageDenied();
                        } else {
                            // 系统不再弹出授权时，提示前往设置开启权限
                            callback = new StoragePermissionRequest(this);
                            desc = "您已经禁止了存储权限，可能造成某些功能无法使用，请前往设置开启权限";
                            showRationaleDialog(desc, callback);
                        }
                    }
                }
            }
            break;
            case LOCATION_REQUEST_CODE: {
                if (PermissionUtil.getTargetSdkVersion(this) < 23
                        && !PermissionUtil.hasPermissions(this, LOCATION_PERMISSIONS)) {
                    onLocationDenied();
                } else {
                    if (PermissionUtil.allGranted(grantResults)) {
                        onLocationGranted();
                    } else {
                        if (PermissionUtil.shouldShowRationale(this, LOCATION_PERMISSIONS)) {
                            onLocationDenied();
                        } else {
                            // 系统不再弹出授权时，提示前往设置开启权限
                            callback = new LocationPermissionRequest(this);
                            desc = "您已经禁止了定位权限，可能造成某些功能无法使用，请前往设置开启权限";
                            showRationaleDialog(desc, callback);
                        }
                    }
                }
            }
            break;
            // Audio mirrors the camera case, including the silent return when shouldShowRationale
            // is true.
            case AUDIO_REQUEST_CODE: {
                if (PermissionUtil.getTargetSdkVersion(this) >= 23
                        || PermissionUtil.hasPermissions(this, AUDIO_PERMISSIONS)) {
                    if (PermissionUtil.allGranted(grantResults)) {
                        onAudioGranted();
                    } else {
                        if (PermissionUtil.shouldShowRationale(this, AUDIO_PERMISSIONS)) {
                            return;
                        }
                        // 系统不再弹出授权时，提示前往设置开启权限
                        callback = new AudioPermissionRequest(this);
                        desc = "您已经禁止了麦克风权限，可能造成消息聊天功能无法使用，请前往设置开启权限";
                        showRationaleDialog(desc, callback);
                    }
                }
            }
            break;
            case PHONE_STATE_REQUEST_CODE: {
                if (PermissionUtil.getTargetSdkVersion(this) < 23
                        &&
                        !PermissionUtil.hasPermissions(this, PHONE_STATE_PERMISSIONS)) {
                    onPhoneStateDenied();
                } else {
                    if (PermissionUtil.allGranted(grantResults)) {
                        onPhoneStateGranted();
                    } else {
                        if (PermissionUtil.shouldShowRationale(this, PHONE_STATE_PERMISSIONS)) {
                            onPhoneStateDenied();
                        } else {
                            // 系统不再弹出授权时，提示前往设置开启权限
                            callback = new PhoneStatePermissionRequest(this);
                            desc = "您已经禁止了手机设备号权限，可能造成某些功能无法使用，请前往设置开启权限";
                            showRationaleDialog(desc, callback);
                        }
                    }
                }
            }
            break;
            // For the multi-permission code, the check uses the permissions array the system
            // returns, so it covers only what requestMissingPermissions actually asked for. No
            // settings dialog is shown here; the subclass chooses through the two denied hooks.
            case PERMISSIONS_REQUEST_CODE:
                if (PermissionUtil.allGranted(grantResults)) {//全部允许
                    onAllPermissionsGranted();
                } else {
                    if (PermissionUtil.shouldShowRationale(this, permissions)) {
                        onPermissionsDenied();
                    } else {
                        onPermissionsPermanentlyDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows a new non-cancelable dialog on every call instead of reusing
     * rationaleDialog. Agreeing calls notifyAgreed, which reaches onAgreed only while the activity
     * is still referenced, and refusing calls onRefused. The dialog is not stored anywhere.
     */
    public final void showPermissionRationale(String msg, final PermissionCallback callback) {
        new AlertDialog.Builder(this)
                .setPositiveButton("同意", new RationaleAgreeListener(this, callback))
                .setNegativeButton("拒绝", new RationaleRefuseListener(this, callback))
                .setCancelable(false)  // 禁止通过点击对话框之外区域来关闭对话框
                .setMessage(msg)
                .show();
    }

    /**
     * 打开应用设置页面后调用
     */
    protected void onSettingsRequested() {

    }

    /**
     * 请求缺少的权限
     *
     * @param permissions 权限
     */
    public final void requestMissingPermissions(String[] permissions) {
        ArrayList<String> missPers = new ArrayList<>();
        // Each permission is checked on its own so that only the missing ones are requested. For
        // example, given read storage, write storage and phone state with only phone state held,
        // just the two storage entries are sent.
        for (int i = 0; i < permissions.length; i++) {
            if (!(PermissionUtil.hasPermissions(this, new String[]{permissions[i]}))) {
                missPers.add(permissions[i]);
            }
        }
        // When nothing is missing, no system request is made and onAllPermissionsGranted runs
        // immediately. An empty input array takes this path as well.
        if (missPers.size() > 0) {
            String[] miss = new String[missPers.size()];
            miss = missPers.toArray(miss);
            ActivityCompat.requestPermissions(this, miss, PERMISSIONS_REQUEST_CODE);
        } else {
            onAllPermissionsGranted();
        }
    }

    /**
     * 全部授予了权限
     */
    protected void onAllPermissionsGranted() {
    }

    /**
     * 有权限被拒绝
     */
    protected void onPermissionsDenied() {
    }

    /**
     * 有权限被永久拒绝
     */
    protected void onPermissionsPermanentlyDenied() {
    }

    /**
     * 请求相机权限
     */
    public final void requestCameraPermission() {
        // The order of checks matters: a held permission goes straight to the hook, a denial that
        // warrants a rationale shows the explanation dialog first, and only otherwise is the
        // system prompt requested under CAMERA_REQUEST_CODE.
        if (PermissionUtil.hasPermissions(this, CAMERA_PERMISSIONS)) {
            onCameraGranted();
        } else if (PermissionUtil.shouldShowRationale(this, CAMERA_PERMISSIONS)) {
            showCameraRationale();
        } else {
            ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * 请求定位权限
     */
    public final void requestLocationPermission() {
        // Follows the same three-step order as requestCameraPermission, and the system's answer
        // arrives in the LOCATION_REQUEST_CODE case.
        if (PermissionUtil.hasPermissions(this, LOCATION_PERMISSIONS)) {
            onLocationGranted();
        } else if (PermissionUtil.shouldShowRationale(this, LOCATION_PERMISSIONS)) {
            showPermissionRationale("需要开启定位权限", new LocationPermissionRequest(this));
        } else {
            ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
        }
    }

    /**
     * 拥有当前应用的定位权限会调用
     */
    public void onLocationGranted() {
    }

    /**
     * 权限被拒绝时调用
     */
    public void onLocationDenied() {

    }

    /**
     * 请求存储权限
     */
    public final void requestStoragePermission() {
        // Follows the same three-step order, and the answer arrives in the STORAGE_REQUEST_CODE
        // case, which can also call onStorageDenied.
        if (PermissionUtil.hasPermissions(this, STORAGE_PERMISSIONS)) {
            onStorageGranted();
        } else if (PermissionUtil.shouldShowRationale(this, STORAGE_PERMISSIONS)) {
            showPermissionRationale("需要存储权限", new StoragePermissionRequest(this));
        } else {
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }
}
