/*
 * Download listener for a WebView that ignores every download detail except the URL, which it
 * passes with the held activity to AdvanceWebActivity.openInBrowser.
 */
package com.selsalin.caidaocloud.widget;

import android.webkit.DownloadListener;

final class WebDownloadListener implements DownloadListener {

    final AdvanceWebActivity activity;

    // ----------------------------------------------------------------------------------------------

    WebDownloadListener(AdvanceWebActivity context) {
        activity = context;
    }

    // ------------------------------------------------------------------------

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        AdvanceWebActivity.openInBrowser(activity, url);
    }
}
