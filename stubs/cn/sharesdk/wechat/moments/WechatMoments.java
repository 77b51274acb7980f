// Stand-in for ShareSDK's WeChat-moments platform: only its name is used.
package cn.sharesdk.wechat.moments;

/**
 * Unlike ShareSDK's WechatMoments, this is not a Platform and can't be shared through.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
