package com.selsalin.caidaocloud.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.selsalin.caidaocloud.permission.PermissionCheckBaseActivity;

public final class PermissionUtil {

  /**
   * Any result other than PERMISSION_GRANTED gives false.
   */
  public static boolean hasPermission(Context context, String permission) {
    return PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * True when every one of the permissions is granted.
   */
  public static boolean hasPermissions(Context context, String[] permissions) {
    for (String permission : permissions) {
      if (!hasPermission(context, permission)) {
        return false;
      }
    }
    return true;
  }

  /**
   * True when all the permissions are held; otherwise asks for them (the answer comes back to
   * the activity under PermissionCheckBaseActivity.PERMISSIONS_REQUEST_CODE) and gives false.
   */
  public static boolean checkPermissions(Activity activity, String[] permissions) {
    if (hasPermissions(activity, permissions)) {
      return true;
    }
    ActivityCompat.requestPermissions(activity, permissions, PermissionCheckBaseActivity.PERMISSIONS_REQUEST_CODE);
    return false;
  }

  /**
   * True when the system would show its explanation for any of the permissions, i.e. the user
   * refused before without choosing "don't ask again".
   */
  public static boolean shouldShowRationale(Activity activity, String[] permissions) {
    for (String permission : permissions) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
        return true;
      }
    }
    return false;
  }

  /**
   * True only for a non-empty result with every entry granted; a cancelled request gives an
   * empty result, which counts as refused.
   */
  public static boolean allGranted(int[] grantResults) {
    if (grantResults == null || grantResults.length == 0) {
      return false;
    }
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  public static int getTargetSdkVersion(Context context) {
    return context.getApplicationInfo().targetSdkVersion;
  }

}
