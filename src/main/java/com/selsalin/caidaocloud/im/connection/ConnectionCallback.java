/*
 * Callback contract for IM connection state: connected, or disconnected with an error code.
 */
package com.selsalin.caidaocloud.im.connection;

public interface ConnectionCallback {
    void onConnected();
    void onDisconnected(int errorCode);
}
