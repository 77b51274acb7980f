/*
 * Pairs a display duration with a weakly held callback so the manager can identify a snackbar
 * without keeping it alive.
 */
package com.selsalin.caidaocloud.widget;

import java.lang.ref.WeakReference;

/**
 * 持有回调的弱引用及显示时长
 */

public final class SnackbarRecord {

    final WeakReference<SnackbarCallback> callbackRef;

    public int duration;

    // --------------------------------------------------------------------------------------------- 构造函数

    public SnackbarRecord(int duration, SnackbarCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
        this.duration = duration;
    }

    // --------------------------------------------------------------------------------------------- 公开API

    boolean isCallbackFor(SnackbarCallback callback) {
        // The null check matters: after collection get() returns null, which would otherwise match
        // a null argument.
        return callback != null && callbackRef.get() == callback;
    }
}
