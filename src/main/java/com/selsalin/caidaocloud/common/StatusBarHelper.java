/*
 * Makes an activity's status bar translucent on API 19 and later, then builds and applies a
 * SystemBarTint for it and returns that tint to the caller.
 */
package com.selsalin.caidaocloud.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.selsalin.caidaocloud.util.SystemBarTint;

public final class StatusBarHelper {
    private static Activity activity;

    public static SystemBarTint applyStatusBar(Activity act) {
        activity = act;
        if (Build.VERSION.SDK_INT >= 19) {
            // Below API 19 the flag is skipped, but the tint is still created and applied.
            setTranslucentStatus();
        }
        SystemBarTint tintManager = new SystemBarTint(activity);
        tintManager.apply();
        return tintManager;
    }

    @TargetApi(19)
    private static void setTranslucentStatus() {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        winParams.flags |= bits;
        win.setAttributes(winParams);
    }
}
