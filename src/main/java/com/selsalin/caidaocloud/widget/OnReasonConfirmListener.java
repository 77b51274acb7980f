/*
 * Callback receiving the trimmed, non-empty reason entered in RevokeReasonDialog.
 */
package com.selsalin.caidaocloud.widget;

public interface OnReasonConfirmListener {
    void onConfirm(String reason);
}
