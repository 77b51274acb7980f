// Stand-in for the Hyphenate IM SDK's EMOptions: the IM client's settings. The in-memory stand-in keeps them
// but nothing here depends on them (no server acknowledgements, no push, no automatic login).
package com.hyphenate.chat;

public class EMOptions {
    private boolean autoLogin = true;
    private boolean requireAck = true;
    private String miPushAppId;
    private String miPushAppKey;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public void setMipushConfig(String appId, String appKey) {
        this.miPushAppId = appId;
        this.miPushAppKey = appKey;
    }
}
