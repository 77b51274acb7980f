/*
 * Callback for the confirm button; ExitDialogFragment does not dismiss itself on this path.
 */
package com.selsalin.caidaocloud.widget;

public interface ExitDialogListener {

    void onConfirm();
}
