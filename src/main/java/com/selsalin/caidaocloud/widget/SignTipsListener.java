/*
 * Receives SignTipsDialog's dismissal and its confirm-on-error button click.
 */
package com.selsalin.caidaocloud.widget;

public interface SignTipsListener {

    void onDismiss();
    void onConfirm();

}
