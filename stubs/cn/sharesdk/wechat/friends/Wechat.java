// Stand-in for ShareSDK's WeChat-friends platform: only its name is used.
package cn.sharesdk.wechat.friends;

/**
 * Unlike ShareSDK's Wechat, this is not a Platform and can't be shared through.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
