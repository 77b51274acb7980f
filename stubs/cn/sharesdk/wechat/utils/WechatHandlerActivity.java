// Stand-in for ShareSDK's WechatHandlerActivity, the screen WeChat calls back into. WeChat can't be had here, so
// no request ever arrives: the screen closes at once, and its message hooks are left to subclasses.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
