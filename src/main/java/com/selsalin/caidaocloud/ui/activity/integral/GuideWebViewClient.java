/*
 * WebView client for the guide page that keeps every link inside the WebView and lifts image
 * blocking once a page has loaded. Page-start and error events only defer to the base class.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GuideWebViewClient extends WebViewClient {
    private final GuideIntegralActivity activity;
    private final WebSettings settings;

    GuideWebViewClient(GuideIntegralActivity activity, WebSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Returning false lets this WebView load the URL itself rather than passing it to another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //不跳转到外部浏览器
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Images are unblocked only when a page finishes, so text can render first. This has an
        // effect only if blocking was on in the WebSettings passed in.
        settings.setBlockNetworkImage(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
