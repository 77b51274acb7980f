/*
 * Notified by OpenRedEvpFragment after its dialog is dismissed, once the star fade is cancelled.
 */
package com.selsalin.caidaocloud.ui.fragment;

public interface RedEvpDismissListener {
    void onDismiss();
}
