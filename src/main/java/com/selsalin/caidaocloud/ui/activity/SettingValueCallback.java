/*
 * android.webkit ValueCallback whose onReceiveValue does nothing, so any value passed back is
 * discarded.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.webkit.ValueCallback;

final class SettingValueCallback implements ValueCallback {
    SettingValueCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(Object obj) {
    }

    final SettingActivity activity;
}
