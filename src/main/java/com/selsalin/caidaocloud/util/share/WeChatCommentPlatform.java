/*
 * Shares a web-page card to WeChat Moments through the share SDK, using text, title, image and
 * link fields inherited from SharePlatform. The calls must come in order: configPlatform picks the
 * Moments platform, configShareContent builds new share params, and doShare attaches a
 * WeChatCommentListener and sends the params. Calling doShare before both steps leaves
 * mSharePlatform or shareParams null.
 */
package com.selsalin.caidaocloud.util.share;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 微信朋友圈分享
 */

public class WeChatCommentPlatform extends SharePlatform {
    private Platform.ShareParams shareParams;
    private String extInfo;
    /** 音乐的播放链接url */
    private String musicUrl;
    /** 要分享文件的路径 */
    private String filePath;

    @Override
    public WeChatCommentPlatform configPlatform() {
        mSharePlatform = ShareSDK.getPlatform(WechatMoments.NAME);
        return this;
    }

    /**
     * Each call rebuilds shareParams from scratch through configShareType, so anything set on an
     * earlier params object is lost. Text and title are always copied, even when they are null.
     */
    protected WeChatCommentPlatform configShareContent() {
        configShareType();
        shareParams.setText(super.text);
        shareParams.setTitle(super.title);
        // 只设置非空的图片和链接
        if (!TextUtils.isEmpty(super.imageUrl)) {
            shareParams.setImageUrl(super.imageUrl);
        }
        if (!TextUtils.isEmpty(super.imagePath)) {
            shareParams.setImagePath(super.imagePath);
        }
        if (!TextUtils.isEmpty(super.url)) {
            shareParams.setUrl(super.url);
        }
        return this;
    }

    public void configShareType() {
        shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
    }


    @Override
    public void doShare(ShareCallBack shareCallBack) {
        // Each share sets a new listener, which replaces any earlier one on the same platform
        // object.
        mSharePlatform.setPlatformActionListener(new WeChatCommentListener(this, shareCallBack));
        mSharePlatform.share(shareParams);
    }


    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(final String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(final String filePath) {
        this.filePath = filePath;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

}
