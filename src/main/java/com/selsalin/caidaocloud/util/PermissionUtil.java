package com.selsalin.caidaocloud.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.PermissionChecker;

public final class PermissionUtil {

  /**
   * Any result other than PERMISSION_GRANTED gives false.
   */
  public static boolean hasPermission(Context context, String permission) {
    return PermissionChecker.a(context, permission) == PackageManager.PERMISSION_GRANTED;
  }

}
