/*
 * Abstract base for share channels: a subclass picks its ShareSDK Platform in configPlatform and
 * sends the protected fields through it in doShare.
 */
package com.selsalin.caidaocloud.util.share;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

/**
 * Base of the share channels (WeChat friends, WeChat moments): the content to share and the
 * ShareSDK platform chosen by configPlatform, which doShare sends it through.
 */
public abstract class SharePlatform {

    protected Platform mSharePlatform;

    protected String text;
    protected String title;
    protected String url;
    protected String imageUrl;
    protected String imagePath;
    protected Bitmap imageData;

    /**
     * Returns a SharePlatform, so a caller can chain straight into doShare.
     */
    public abstract SharePlatform configPlatform();

    public abstract void doShare(ShareCallBack shareCallBack);
}
