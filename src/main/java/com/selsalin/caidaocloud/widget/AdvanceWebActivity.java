/*
 * Shows one URL in an AdvancedWebView on a BaseActivity screen, with an optional title and a
 * session-token header on the first load. initViews fixes the order: find the views, configure the
 * WebView, read the Intent extras, then load, so the URL and title are known before the load
 * starts. Network images stay blocked until the first onPageFinished. Back walks the WebView
 * history unless canBack is set. onDestroy tears the WebView down and nulls it, so afterwards
 * onPause and onResume skip it.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.network.interceptor.SessionInterceptor;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 高级的WebActivity，提供了设置页面标题，页面返回按钮，url链接
 */

public class AdvanceWebActivity extends BaseActivity implements AdvancedWebViewListener {

    /**
     * Page to load, read from BUNDLE_KEY_ADVANCE_URL; it is null when the extras are missing.
     */
    protected String url;
    protected AdvancedWebView webView;
    protected boolean fixTitle;
    /**
     * When true, back closes the activity without walking the WebView history; intents from
     * buildIntent always set it to false.
     */
    protected boolean canBack;
    protected String title;
    protected WebSettings webSettings;
    protected ProgressBar progressBar;
    protected ActionCallback pageHelper;

    /**
     * 构建携带webView url 的Intent
     */
    public static Intent createIntent(Context context, String url) {
        // The title is null, so readArguments leaves the header title as it is.
        return buildIntent(context, url, null);
    }


    public static Intent createIntentWithTitle(Context context, String url, String title) {
        // A non-empty title is shown through setTitleText when readArguments runs.
        return buildIntent(context, url, title);
    }

    /**
     * 用外部浏览器打开链接
     */
    static void openInBrowser(AdvanceWebActivity activity, String url) {
        // If no app handles the VIEW intent, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    private static Intent buildIntent(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(context, AdvanceWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_ADVANCE_URL", url);
        // Every intent built here asks for a fixed title and sets canBack to false, so back walks
        // the page history first.
        bundle.putBoolean("BUNDLE_KEY_IS_FIX_TITLE", true);
        bundle.putBoolean("BUNDLE_KEY_IS_CAN_BACK", false);
        bundle.putString("BUNDLE_KEY_TITLE", title);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * A subclass can return false to keep the WebView's default layer type.
     */
    protected boolean isHardwareLayerEnabled() {
        return true;
    }

    protected final void initWebView() {
        this.webView.setListener(this, this);
        this.webView.setCookiesEnabled(true);
        this.webView.setGeolocationEnabled(true);
        this.webView.setMixedContentAllowed(true);
        this.webView.setThirdPartyCookiesEnabled(true);
        this.webSettings = this.webView.getSettings();
        this.webSettings.setDefaultTextEncodingName("utf-8");
        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setAllowFileAccess(true);
        this.webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // -1 is LOAD_DEFAULT, which uses the cache under normal HTTP cache rules.
        this.webSettings.setCacheMode(-1);
        this.webSettings.setDomStorageEnabled(true);
        this.webSettings.setUseWideViewPort(true);
        this.webSettings.setLoadWithOverviewMode(true);
        this.webSettings.setAppCacheEnabled(true);
        // 8388608 bytes is 8 MiB (8 × 1024 × 1024) of app cache, stored in the app's cache
        // directory.
        this.webSettings.setAppCacheMaxSize(8388608L);
        this.webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        this.webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images stay blocked until onPageFinished turns them back on.
        this.webSettings.setBlockNetworkImage(true);
        this.webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= 21) {
            // 0 is MIXED_CONTENT_ALWAYS_ALLOW, which on API 21 and later lets HTTPS pages load
            // HTTP resources.
            this.webSettings.setMixedContentMode(0);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging follows the debuggable flag of the app, so it is on only in
            // debuggable builds.
            AdvancedWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (isHardwareLayerEnabled()) {
            // On API 19 and later the layer type is 2, LAYER_TYPE_HARDWARE; below that it is 1,
            // LAYER_TYPE_SOFTWARE.
            if (Build.VERSION.SDK_INT >= 19) {
                this.webView.setLayerType(2, null);
            } else {
                this.webView.setLayerType(1, null);
            }
        }
        this.webView.setWebChromeClient(new AdvanceWebChromeClient(this));
        this.webView.setDownloadListener(new WebDownloadListener(this));
    }

    protected final void loadInitialUrl() {
        try {
            // The token goes as a token_id header on this first request only; later navigation
            // inside the page doesn't carry it. Any exception is printed, and the page stays
            // unloaded.
            String str = SessionInterceptor.getToken(this);
            if (!TextUtils.isEmpty(str)) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("token_id", str);
                this.webView.loadUrl(this.url, hashMap);
            } else {
                this.webView.loadUrl(this.url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.webView = (AdvancedWebView) findViewById(R.id.advance_webView);
        this.progressBar = (ProgressBar) findViewById(R.id.advance_progress);
        initWebView();
        // readArguments must run before loadInitialUrl, or url is still null when the load starts.
        readArguments();
        loadInitialUrl();
        this.backView.setOnClickListener(new BackClickListener(this));
    }


    @Override
    public final void onPageStarted(String url) {
        LogUtils.e("AdvanceWebView: onPageStarted -- " + url);
    }

    @Override
    public final void onPageFinished(String s) {
        LogUtils.e("AdvanceWebView: onPageFinished -- " + s);
        // Once images are unblocked, they stay unblocked for every later page, because nothing
        // blocks them again.
        if (this.webSettings != null) {
            this.webSettings.setBlockNetworkImage(false);
        }
    }

    @Override
    public final void onPageError(String s) {
        LogUtils.e("AdvanceWebView: onPageError -- " + s);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advance_webview;
    }

    protected void readArguments() {
        try {
            // When there are no extras, getExtras returns null and the exception that follows is
            // caught, leaving url and title null and both flags false.
            Bundle bundle = getIntent().getExtras();
            this.url = bundle.getString("BUNDLE_KEY_ADVANCE_URL");
            this.fixTitle = bundle.getBoolean("BUNDLE_KEY_IS_FIX_TITLE", false);
            this.canBack = bundle.getBoolean("BUNDLE_KEY_IS_CAN_BACK", false);
            this.title = bundle.getString("BUNDLE_KEY_TITLE");
            if (!TextUtils.isEmpty(this.title)) {
                setTitleText(this.title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result also goes to the WebView, whatever its request code.
        this.webView.onActivityResult(requestCode, resultCode, intent);
    }


    public void onBackPressed() {
        boolean noHistory = false;
        // With canBack set, the activity finishes at once. Otherwise back goes one step in the
        // history, and the default back action runs only when there is no history left.
        if (this.canBack) {
            finish();
            super.onBackPressed();
            return;
        }
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            noHistory = true;
        }
        if (noHistory) {
            super.onBackPressed();
        }
    }


    public void onDestroy() {
        try {
            if (this.webView != null) {
                this.webView.removeAllViews();
            }
            // If webView is already null, destroy throws: the catch still calls super.onDestroy,
            // and the reflection step below is skipped.
            this.webView.destroy();
            this.webView = null;
        } catch (Exception ex) {
            ex.printStackTrace();
            super.onDestroy();
            return;
        }
        try {
            // Follows WebView's mWebViewCore field, then mBrowserFrame, to the static
            // sConfigCallback and sets its mWindowManager to null. If any of these fields is
            // missing, the exception is ignored, so super.onDestroy still runs.
            Field webViewCoreField = WebView.class.getDeclaredField("mWebViewCore");
            Class webViewCoreClass = webViewCoreField.getType();
            Field browserFrameField = webViewCoreClass.getDeclaredField("mBrowserFrame");
            Class browserFrameClass = browserFrameField.getType();
            Field sConfigCallbackField = browserFrameClass.getDeclaredField("sConfigCallback");
            sConfigCallbackField.setAccessible(true);
            Object sConfigCallback = sConfigCallbackField.get(null);
            if (sConfigCallback != null) {
                Class sConfigCallbackClass = sConfigCallbackField.getType();
                Field mWindowManagerField = sConfigCallbackClass.getDeclaredField("mWindowManager");
                mWindowManagerField.setAccessible(true);
                mWindowManagerField.set(sConfigCallback, null);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }


    public void onPause() {
        super.onPause();
        // The null check is needed because onDestroy sets webView to null.
        if (this.webView != null) {
            this.webView.onPause();
        }
    }


    public void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
        }
    }
}
