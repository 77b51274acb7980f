/*
 * A single no-argument callback, used as a page-loaded signal.
 */
package com.selsalin.caidaocloud.widget;

/**
 * Told by {@link AdvanceWebActivity} when its page has finished loading.
 */
public interface ActionCallback {
    void onLoadComplete();
}
