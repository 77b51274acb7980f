/*
 * Shares a web-page card to a WeChat friend. configPlatform selects the friends platform,
 * configShareContent builds new share params, and doShare sends them with a WeChatListener that
 * reports the result back.
 */
package com.selsalin.caidaocloud.util.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 微信好友分享
 */

public class WeChatPlatform extends SharePlatform {

    private Platform.ShareParams shareParams;

    @Override
    public WeChatPlatform configPlatform() {
        mSharePlatform = ShareSDK.getPlatform(Wechat.NAME);
        return this;
    }

    public void configShareType() {
        shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
    }

    /**
     * Unlike the Moments share, this copies image data and the link even when they are null, and
     * it uses no image URL or image path.
     */
    protected WeChatPlatform configShareContent() {
        configShareType();
        shareParams.setText(super.text);
        shareParams.setTitle(super.title);
        shareParams.setImageData(imageData);
        shareParams.setUrl(super.url);
        return this;
    }

    @Override
    public void doShare(ShareCallBack shareCallBack) {
        mSharePlatform.setPlatformActionListener(new WeChatListener(this, shareCallBack));
        mSharePlatform.share(shareParams);
    }
}
