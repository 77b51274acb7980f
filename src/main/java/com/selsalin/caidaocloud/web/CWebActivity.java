/*
 * Web activity that exposes JsBridge to page script and picks a start page when the bundle brought
 * no URL.
 */
package com.selsalin.caidaocloud.web;

import android.content.Intent;
import android.os.Bundle;

import com.selsalin.caidaocloud.application.CommonApplication;
import com.selsalin.caidaocloud.web.bridge.JsBridge;
import com.renvitix.ad.base.activity.BCustomWebActivity;
import com.renvitix.ad.base.common.AssetUtils;

/**
 * 网页Activity
 */

public class CWebActivity extends BCustomWebActivity {
    JsBridge jsBridge;

    @Override
    public final void onBundleReady(Bundle bundle) {
        super.onBundleReady(bundle);
        this.errorPageUrl = "404.html";
        if (this.webUrl == null || "".equals(this.webUrl)) {
            String startUrl = CommonApplication.getInstance2().getAppState().startUrl;
            if (startUrl == null || "".equals(startUrl)) {
                return;
            }
            if (!startUrl.startsWith("http://") && !startUrl.startsWith("https://")) {
                if (!startUrl.startsWith("file://") && AssetUtils.isAssetFile(this, startUrl)) {
                    this.webView.loadUrl(toLocalUrl(startUrl));
                    return;
                } else {
                    this.webView.loadUrl(startUrl);
                    return;
                }
            }
            this.webView.loadUrl(startUrl);
        }
    }

    @Override
    public final void setupWebView() {
        super.setupWebView();
        this.jsBridge = new JsBridge(this);
        this.jsInterfaceName = "jGate";
        this.jsInterface = this.jsBridge;
    }


    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // -1 is Activity.RESULT_OK, so only successful results reach the page, tagged
        // "startActivityForResult" and carrying the request code and data.
        if (result == -1) {
            this.jsBridge.notifyJs("startActivityForResult", requestCode, data);
        }
    }
}
