/*
 * Chrome client that shows JavaScript alerts as a native dialog and copies page titles into the
 * owning WebFragment unless its title is fixed.
 */
package com.renvitix.ad.base.fragment;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebChromeHandler extends WebChromeClient {
    final WebFragment owner;

    WebChromeHandler(WebFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message,
                                   final JsResult result) {
        new AlertDialog.Builder(view.getContext()).setMessage(message)
                .setPositiveButton("OK", null).create().show();
        // confirm is called straight away, not when the dialog is dismissed, so the page's script
        // continues while the dialog is still showing.
        result.confirm();

        return true;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        if (!owner.titleFixed) {
            owner.setTitle(title);
        }
        super.onReceivedTitle(view, title);
    }
}
