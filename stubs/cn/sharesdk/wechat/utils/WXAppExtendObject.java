// Stand-in for ShareSDK's WXAppExtendObject: an app-extension media object carrying the app's extra info.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
