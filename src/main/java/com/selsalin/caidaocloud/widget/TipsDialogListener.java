/*
 * Callback for the confirm button of TipsDialogFragment, which stays open afterwards.
 */
package com.selsalin.caidaocloud.widget;

public interface TipsDialogListener {

    void onConfirm();

}
