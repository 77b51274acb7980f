package com.selsalin.caidaocloud.widget;

/**
 * Told by {@link AdvancedWebView} how its pages load.
 */
public interface AdvancedWebViewListener {
    void onPageStarted(String url);

    void onPageFinished(String url);

    void onPageError(String description);
}
