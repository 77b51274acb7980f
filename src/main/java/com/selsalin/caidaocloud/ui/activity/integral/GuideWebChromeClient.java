/*
 * Chrome client for the guide WebView that turns JavaScript alert() calls into native dialogs.
 * Progress and title events only defer to the base class.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class GuideWebChromeClient extends WebChromeClient {
    private final GuideIntegralActivity activity;

    GuideWebChromeClient(GuideIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    //弹框处理，网页中有时候会有alert等弹框动作，该方法处理js中的alert弹框
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The dialog uses the WebView's own context, and its OK button has no listener, so tapping
        // it only dismisses the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create();
        alertDialog.show();
        // The JsResult is confirmed at once, before the user taps OK, so page script resumes
        // immediately. Returning true tells WebView the alert is handled, so its default dialog
        // never appears.
        result.confirm();
        return true;
    }
}
