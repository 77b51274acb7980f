/*
 * Turns the activity into a one-page browser built around the shared webView field. The layout
 * step adds a full-screen WebView only if none exists yet, and onBundleReady configures it once
 * and loads the URL. Two inner clients report load progress, titles and main-frame errors back
 * into the activity's fields while pages load. The WebView is stopped and destroyed before the
 * base onDestroy runs.
 */
package com.renvitix.ad.base.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renvitix.ad.base.common.AssetUtils;

/**
 * Base of the in-app browser. onBundleReady sets the WebView up once (setupWebView, then the
 * jsInterface under jsInterfaceName) and opens the "__url_" extra; a relative path that names an
 * asset is opened from the assets. Back goes back in the page history unless the page asked to
 * close (finishOnBack) or there is no history.
 */
public abstract class BWebActivity extends BActivity {

    protected WebView webView;
    protected ProgressBar progressBar;
    /** URL from the "__url_" extra; null when none was given. */
    protected String webUrl;
    /** Asset page shown when a page fails to load; null shows the WebView's own error. */
    protected String errorPageUrl;
    /** Object handed to the page's JavaScript, and the name it has there. */
    protected Object jsInterface;
    protected String jsInterfaceName;
    /** Set by the page (jGate.back(true)) so that back closes the screen at once. */
    public boolean finishOnBack;

    private boolean webViewReady;
    private boolean titleGiven;
    private String loadedUrl;

    /** A WebView filling the screen, for subclasses that set no layout of their own. */
    @Override
    protected void setupLayout() {
        super.setupLayout();
        if (webView == null) {
            webView = new WebView(this);
            setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Settings of the WebView; subclasses add theirs (and their jsInterface) after this. */
    public void setupWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript must stay on for the page to reach jsInterface and for the javascript: URLs
        // that notifyJs builds to run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The clients are inner classes, so they read progressBar, errorPageUrl and titleGiven
        // when each event arrives; setting those fields after setup still takes effect.
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ProgressClient());
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        // webViewReady limits setup to one run per activity. setupWebView runs before
        // registration, so an override of it may still assign jsInterface and jsInterfaceName.
        if (!webViewReady && webView != null) {
            setupWebView();
            if (jsInterface != null && jsInterfaceName != null) {
                webView.addJavascriptInterface(jsInterface, jsInterfaceName);
            }
            webViewReady = true;
        }
        // Both values are read straight from savedInstanceState, which must not be null here.
        titleGiven = !TextUtils.isEmpty(savedInstanceState.getString("__title_"));
        webUrl = savedInstanceState.getString("__url_");
        // onBundleReady may run more than once for one bundle; the page is opened only once.
        if (!TextUtils.isEmpty(webUrl) && !webUrl.equals(loadedUrl) && webView != null) {
            loadedUrl = webUrl;
            boolean remote = webUrl.contains("://") || webUrl.startsWith("javascript:");
            webView.loadUrl(!remote && AssetUtils.isAssetFile(this, webUrl) ? toLocalUrl(webUrl) : webUrl);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    /** The file URL of a page in the app's assets. */
    public String toLocalUrl(String assetPath) {
        while (assetPath.startsWith("/")) {
            assetPath = assetPath.substring(1);
        }
        return "file:///android_asset/" + assetPath;
    }

    @Override
    public void onBackPressed() {
        // finishOnBack bypasses the page history; with no WebView or no earlier page, back falls
        // to the activity's own handling.
        if (!finishOnBack && webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Loading is stopped before destroy, and both come before the base onDestroy.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    private final class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressBar != null) {
                // Each page start shows the bar; ProgressClient hides it again at 100.
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload arrives only on API 23 and later. Subresource errors are ignored, and
            // the error page replaces a failed main document only when errorPageUrl names an
            // existing asset.
            if (request.isForMainFrame() && !TextUtils.isEmpty(errorPageUrl)
                    && AssetUtils.isAssetFile(BWebActivity.this, errorPageUrl)) {
                view.loadUrl(toLocalUrl(errorPageUrl));
            }
        }
    }

    private final class ProgressClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                // Any value below 100 makes the bar visible, so a new load that restarts progress
                // shows it again.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title given by the caller stays; otherwise the page's own title is shown.
            if (!titleGiven && title != null) {
                setTitle(title);
            }
        }
    }
}
