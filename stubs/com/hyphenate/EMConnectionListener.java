// Stand-in for the Hyphenate IM SDK's EMConnectionListener: told when the IM connection comes up or goes down.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
