/*
 * Listener stored by SubMenuAdapter and handed to MenuHelper.openSubApp when a sub-app is clicked.
 */
package com.selsalin.caidaocloud.adapter;

public interface MenuCallback {
    void onHide();

    void onShow();
}
