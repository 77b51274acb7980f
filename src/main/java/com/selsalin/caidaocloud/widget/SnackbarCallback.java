/*
 * Manager-to-snackbar notifications: shown, and dismissed with an event code.
 */
package com.selsalin.caidaocloud.widget;

/**
 * 显示Snackbar的回调接口Callback
 */

public interface SnackbarCallback {

    void onShown();
    void onDismissed(int event);
}
