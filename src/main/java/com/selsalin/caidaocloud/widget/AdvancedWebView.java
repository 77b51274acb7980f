/*
 * A WebView subclass that forwards main-frame page events to an AdvancedWebViewListener and wraps
 * a few cookie and settings switches. setListener installs the WebViewClient that does the
 * forwarding, so the listener hears events only after setListener has been called. The cookie
 * switches act on the shared CookieManager, while geolocation and mixed content change only this
 * view's settings.
 */
package com.selsalin.caidaocloud.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebView of the in-app browser: it reports page starts, ends and errors to its listener and has
 * switches for cookies, third-party cookies, geolocation and mixed content.
 */
public class AdvancedWebView extends WebView {

    private AdvancedWebViewListener listener;

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Links clicked stay in this view; the listener hears each load (the activity is its host). */
    public void setListener(Activity activity, AdvancedWebViewListener listener) {
        // The client reads this field on each event, and a null listener simply silences the
        // callbacks.
        this.listener = listener;
        // Each call installs a new client, replacing any client set before.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // super is called first, so WebViewClient's default handling runs before the
                // listener reacts.
                super.onPageStarted(view, url, favicon);
                if (AdvancedWebView.this.listener != null) {
                    AdvancedWebView.this.listener.onPageStarted(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (AdvancedWebView.this.listener != null) {
                    AdvancedWebView.this.listener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from images, scripts or frames inside the page are not reported, so only
                // a failed main document counts as a page error.
                if (request.isForMainFrame() && AdvancedWebView.this.listener != null) {
                    // String.valueOf turns a null description into the text "null" instead of
                    // throwing.
                    AdvancedWebView.this.listener.onPageError(String.valueOf(error.getDescription()));
                }
            }
        });
    }

    public void setCookiesEnabled(boolean enabled) {
        // CookieManager is shared by the whole process, so this affects every WebView in the app,
        // not just this one.
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        // Set per view, unlike setCookiesEnabled.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
    }

    public void setMixedContentAllowed(boolean allowed) {
        // Only the two extreme modes are used, so false blocks every http resource on an https
        // page.
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * Results of pickers this view starts. It starts none (the activity's chrome client opens no file
     * chooser), so there is nothing to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
