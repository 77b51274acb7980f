/*
 * Shows a guide page bundled in the app's assets inside a full-screen WebView. The page runs with
 * JavaScript, DOM storage, file access and an app cache in the cache directory. Custom chrome and
 * web view clients are attached before loading. A tap on the layout is handed to a click listener
 * that receives the activity. A static helper checks whether a sub-app menu is enabled and toasts
 * a no-permission message when it is not.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

import java.lang.reflect.Method;

public class GuideIntegralActivity extends BaseActivity {

    private WebView webView;
    private LinearLayout layout;

    // Shows a toast and returns true when the menu (e.g. M10018) is not enabled for the user
    static boolean isPermissionDenied(GuideIntegralActivity activity, String permission) {
        // Returns true and shows the toast only when MenuHelper reports the sub-app as disabled,
        // and returns false otherwise.
        if (!MenuHelper.isSubAppEnabled(activity, permission)) {
            ToastUtils.show(activity.getResources().getString(R.string.im_label_no_permission));
            return true;
        }
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_guide_integral;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        // The title bar is hidden, so the page fills the screen.
        hideTitleBar();

        webView = (WebView) findViewById(R.id.guide_integral_webView);
        layout = (LinearLayout) findViewById(R.id.guide_integral_layout);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSetting = webView.getSettings();
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setLightTouchEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);
        // 1024 * 1024 * 8 is 8,388,608 bytes, which is 8 MiB.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 8);
        webSetting.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting only exists from API 21, so older devices skip it.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Remote debugging of web contents is turned on only when the app is built with
        // FLAG_DEBUGGABLE.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= 16) {
            // The setter is looked up by reflection. Any exception is swallowed, so if the lookup
            // or the call fails the setting stays as it was and the page still loads.
            Class<?> clazz = webSetting.getClass();
            try {
                Method method = clazz.getMethod(
                        "setAllowUniversalAccessFromFileURLs", Boolean.class);//利用反射机制去修改设置对象
                if (method != null) {
                    method.invoke(webSetting, true);//修改设置
                }
            } catch (Exception e) {
            }
        }

        GuideWebChromeClient guideWebChromeClient = new GuideWebChromeClient(this);
        webView.setWebChromeClient(guideWebChromeClient);
        // The web view client is given the settings object so it can change settings later.
        GuideWebViewClient guideWebViewClient = new GuideWebViewClient(this, webSetting);
        webView.setWebViewClient(guideWebViewClient);
        // Loads from the app's assets folder, so no network is needed for the page itself.
        webView.loadUrl("file:///android_asset/integral_introduce.html");

        layout.setOnClickListener(new GuideMyIntegralClickListener(this));
    }

    @Override
    public final boolean isSwipeEnabled() {
        return true;
    }
}
