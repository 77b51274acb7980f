/*
 * Builds and shows the one-key share panel from a ShareBean. Text, title, link and image come from
 * the bean, the site name comes from resources, and share results go to the given
 * PlatformActionListener. Before each share, a static flag makes sure the call on com.mob.b runs
 * at most once per process. When showCustomLogo is set, the panel gets an extra entry, and a tap
 * on it reaches the ShareActionCallback through ShareClickListener.
 */
package com.selsalin.caidaocloud.util.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.qingyue.cloud.R;

public final class ShareHelper {
    private static final String DEFAULT_IMAGE_URL = "http://www.app-host.example/open_idp/asset/img/appview.png";
    private static boolean sdkInitialized;

    private static void initSdk(Context context) {
        if (!sdkInitialized) {
            com.mob.b.a(context);
            sdkInitialized = true;
        }
    }

    public static void share(Context context, boolean showCustomLogo, ShareBean channelBean, PlatformActionListener listener, ShareActionCallback callback) {
        initSdk(context);
        OnekeyShare oks = new OnekeyShare();
        // The icon is loaded even when the custom logo is off, and the drawable must be a
        // BitmapDrawable or the cast throws.
        BitmapDrawable defultIcon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.icon_share_friend);
        if (showCustomLogo) {
            Bitmap bitmap = defultIcon.getBitmap();
            oks.setCustomerLogo(bitmap, "分享到好友", new ShareClickListener(callback));
        }
        oks.setText(channelBean.getText());
        oks.disableSSOWhenAuthorize();
        oks.setTitle(channelBean.getTitle());
        oks.setTitleUrl(channelBean.getUrl());
        oks.setImageUrl("");
        // A null or empty bean image URL falls back to DEFAULT_IMAGE_URL.
        String imageUrl = DEFAULT_IMAGE_URL;
        if (!TextUtils.isEmpty(channelBean.getImageUrl())) {
            imageUrl = channelBean.getImageUrl();
        }

        oks.setImageUrl(imageUrl);
        oks.setImageData(channelBean.getImageData());
        oks.setUrl(channelBean.getUrl());
        oks.setSite(context.getResources().getString(R.string.app_name));
        oks.setSiteUrl("http://203.0.113.10/open_cloud/");
        oks.setCallback(listener);
        oks.show(context);
    }
}
