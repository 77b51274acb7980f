// Stand-in for ShareSDK's OnekeyShare: one share of a text, title, url and image. show() hands it straight on to
// Android's share sheet (see Platform); when the app added its own entries (setCustomerLogo), it first shows
// them beside "分享到其他应用" in ShareSheetActivity. The callback hears the outcome as for Platform; the
// single sign-on, title url and site settings of the social platforms change nothing here.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    /**
     * Callbacks here always name a platform "System" rather than the social platform the user
     * shared to, as ShareSDK's OnekeyShare reports.
     */
    static final String PLATFORM_NAME = "System";

    private String text;
    private String title;
    private String titleUrl;
    private String url;
    private String imageUrl;
    private Bitmap imageData;
    private PlatformActionListener callback;
    final List<CustomerLogo> customerLogos = new ArrayList<>();
    private Context context;

    static final class CustomerLogo {
        final Bitmap logo;
        final String label;
        final View.OnClickListener listener;

        CustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
            this.logo = logo;
            this.label = label;
            this.listener = listener;
        }
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLogos.add(new CustomerLogo(logo, label, listener));
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        this.context = context;
        if (customerLogos.isEmpty()) {
            shareToSystem();
            return;
        }
        ShareSheetActivity.pending = this;
        Intent intent = new Intent(context, ShareSheetActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    void shareToSystem() {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setText(text);
        params.setTitle(title);
        params.setUrl(url != null ? url : titleUrl);
        params.setImageUrl(imageUrl);
        params.setImageData(imageData);
        Platform platform = new Platform(PLATFORM_NAME);
        platform.setPlatformActionListener(callback);
        platform.share(context, params);
    }

    void cancel() {
        if (callback != null) {
            callback.onCancel(new Platform(PLATFORM_NAME), Platform.ACTION_SHARE);
        }
    }
}
