/*
 * Mirrors a WebView's page load into the owning AdvanceWebActivity. Progress reports drive the
 * activity's progress bar and web view visibility, and at completion they notify its page helper.
 * Received page titles go to the activity's title unless the activity has fixed its title.
 */
package com.selsalin.caidaocloud.widget;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AdvanceWebChromeClient extends WebChromeClient {

    final AdvanceWebActivity activity;

    AdvanceWebChromeClient(AdvanceWebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
        // Keeps the default alert handling.
        return super.onJsAlert(webView, s, s1, jsResult);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Nothing changes while the activity has no progress bar, and then the page helper is not
        // notified either.
        if (activity.progressBar != null) {
            // Only a full 100 counts as loaded: the bar is hidden, the page is revealed, and the
            // page helper gets its completion call.
            if (newProgress == 100) {
                activity.progressBar.setVisibility(View.GONE);
                activity.webView.setVisibility(View.VISIBLE);
                if (activity.pageHelper != null) {
                    activity.pageHelper.onLoadComplete();
                }
            } else {
                // Shows the bar again if an earlier load had hidden it, so a new load after a
                // finished one shows progress once more. For example, a report of 40 leaves the
                // bar visible at 40.
                if (activity.progressBar.getVisibility() == View.GONE)
                    activity.progressBar.setVisibility(View.VISIBLE);
                activity.progressBar.setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        // A fixed title on the activity takes precedence, and page titles are then ignored.
        if (!activity.fixTitle) activity.setTitleText(s);
    }
}
