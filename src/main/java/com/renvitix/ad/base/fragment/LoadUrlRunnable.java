/*
 * Loads the owning WebFragment's url into its webView, reading both fields when it runs.
 */
package com.renvitix.ad.base.fragment;

final class LoadUrlRunnable implements Runnable {
    final WebFragment owner;

    LoadUrlRunnable(WebFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        owner.webView.loadUrl(owner.url);
    }
}
