/*
 * Fragment that hosts a WebView. onCreateView inflates the built-in layout and keeps its WebView.
 * parseArguments, run from BaseFragment's setup after view creation, configures settings, attaches
 * the JavaScript bridge if set, installs WebChromeHandler and WebViewHandler, reads the url,
 * params and title-fixed extras, and loads the url. setTitle routes titles to a
 * BSingleFrgmentActivity when that is the host, and the lifecycle methods pause, resume and
 * destroy the WebView.
 */
package com.renvitix.ad.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;

import com.selsalin.caidaocloud.util.EmptyUtil;
import com.renvitix.ad.base.activity.BSingleFrgmentActivity;
import com.renvitix.ad.base.js.BaseJsInterface;
import com.renvitix.ad.base.common.DeviceIdUtils;
import com.qingyue.cloud.R;

public final class WebFragment extends BaseFragment {
    /**
     * Same key that ActivityArgsConfigurer writes the url under, so an intent built by
     * ActivityLauncher feeds this fragment.
     */
    public static String URL_KEY = "__url_";
    public static String PARAMS_KEY = "__key_webview_url_params";

    public static String TITLE_FIXED_KEY = "__key_webview_title_fixed";

    // web load
    private String bridgeName;
    /**
     * bridge and bridgeName are registered with the WebView only when both are non-null at the
     * moment parseArguments runs.
     */
    private BaseJsInterface bridge;
    protected WebView webView = null;
    protected String url;
    protected String params;
    protected boolean titleFixed = false;
    private int layoutRes = -999;

    @Override
    protected final void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);

        // configure web view
        if (webView != null) {
            webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            WebSettings ws = webView.getSettings();

            ws.setDefaultTextEncodingName("utf-8");

            ws.setLightTouchEnabled(true);

            ws.setJavaScriptEnabled(true);

            ws.setAllowFileAccess(true);

            // 设置cache
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            ws.setDomStorageEnabled(true);
            // 1024 * 1024 * 8 = 8,388,608 bytes for the app cache.
            ws.setAppCacheMaxSize(1024 * 1024 * 8);
            String appCachePath = getActivity().getCacheDir()
                    .getAbsolutePath();
            ws.setAppCachePath(appCachePath);
            ws.setAppCacheEnabled(true);
            ws.setRenderPriority(RenderPriority.HIGH);
            ws.setBlockNetworkImage(false);
            if (bridge != null && bridgeName != null) {
                webView.addJavascriptInterface(bridge, bridgeName);
            }
            webView.setWebChromeClient(new WebChromeHandler(this));
            webView.setWebViewClient(new WebViewHandler(this));
        }
        // url param in arguments
        url = arguments.containsKey(URL_KEY) ? arguments
                .getString(URL_KEY) : null;
        // whether the title stays as given instead of the page title
        titleFixed = arguments.containsKey(TITLE_FIXED_KEY) ? arguments
                .getBoolean(TITLE_FIXED_KEY) : false;
        // params arguments
        params = arguments.containsKey(PARAMS_KEY) ? arguments
                .getString(PARAMS_KEY) : null;
        // loading url
        if (!EmptyUtil.isAllEmpty(url) && webView != null) {
            // On higher levels the url loads at once, and params are not passed to the bridge.
            if (DeviceIdUtils.getSdkInt() > 17) {
                webView.loadUrl(url);
            } else {
                // API 17 and below: hand the params to the bridge, then load the url shortly after
                if (bridge != null) {
                    bridge.setUrlParams(params);
                }
                // The 5 ms delay posts loading to the current thread's looper after parseArguments
                // returns. LoadUrlRunnable reads webView at that point, so onDestroy must not have
                // run before then.
                new Handler().postDelayed(new LoadUrlRunnable(this), 5);
            }
        }
    }

    @Override
    public final void setTitle(CharSequence title) {
        if (getActivity() instanceof BSingleFrgmentActivity) {
            ((BSingleFrgmentActivity) getActivity()).setTitle(title);
        } else
            super.setTitle(title);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                       Intent data) {
        // Only RESULT_OK results are forwarded, and only when a bridge is set; the superclass is
        // called in every case.
        if (resultCode == Activity.RESULT_OK && bridge != null) {
            Object[] args = {requestCode, resultCode, data};
            bridge.dispatchEvent("onActivityResult");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // always true: the built-in web layout is used
        if (layoutRes == layoutRes) {
            View view = inflater.inflate(R.layout.base_module_bwebfragment,
                    container, false);
            webView = (WebView) view
                    .findViewById(R.id.base_module_bwebfragment);
            return view;
        } else {
            View view = inflater.inflate(layoutRes, container, false);
            return view;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // kill web view
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= 11) {
            if (webView != null) {
                webView.onPause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 11) {
            if (webView != null) {
                webView.onResume();
            }
        }
    }
}
