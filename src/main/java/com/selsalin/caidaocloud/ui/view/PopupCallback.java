/*
 * Callback notified when a popup starts and when it toggles, carrying an isUp flag.
 */
package com.selsalin.caidaocloud.ui.view;

public interface PopupCallback {
    void onStart();

    void onToggle(boolean isUp);
}
