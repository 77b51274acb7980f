/*
 * Hyphenate connection listener that acts only on disconnect code 206, by running
 * ForceLogoutRunnable; connects and other codes are ignored.
 */
package com.selsalin.caidaocloud.application;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMConnectionListener;

//连接监听
final class ConnectionListener implements EMConnectionListener {
    final CDCloudApplication application;

    ConnectionListener(CDCloudApplication application) {
        this.application = application;
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(int error) {
        // account logged in on another device
        if (error == 206) {
            // Posting to the main looper keeps the toast and the activity start on the UI thread.
            new Handler(Looper.getMainLooper()).post(new ForceLogoutRunnable(this));
        }
    }
}
