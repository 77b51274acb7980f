/*
 * Adapts the Hyphenate SDK's EMConnectionListener to a ConnectionCallback by forwarding connect
 * and disconnect events unchanged, including the SDK error code.
 */
package com.selsalin.caidaocloud.im.connection;

import com.hyphenate.EMConnectionListener;

public final class ConnectionListener implements EMConnectionListener {
    /**
     * May be null, in which case both events are silently dropped.
     */
    private ConnectionCallback callback;

    public ConnectionListener(ConnectionCallback connectionCallback) {
        this.callback = connectionCallback;
    }

    @Override
    public final void onConnected() {
        if (callback != null) {
            callback.onConnected();
        }
    }

    @Override
    public final void onDisconnected(int errorCode) {
        if (callback != null) {
            callback.onDisconnected(errorCode);
        }
    }
}
