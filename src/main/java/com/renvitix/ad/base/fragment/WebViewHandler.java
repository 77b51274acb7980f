/*
 * WebViewClient subclass that WebFragment installs; it keeps a reference to its owner.
 */
package com.renvitix.ad.base.fragment;

import android.webkit.WebViewClient;

final class WebViewHandler extends WebViewClient {
    final WebFragment owner;

    WebViewHandler(WebFragment owner) {
        this.owner = owner;
    }
}
