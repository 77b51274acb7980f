/*
 * Receives which button of PwdDialogFragment was pressed, after the dialog has been dismissed.
 */
package com.selsalin.caidaocloud.ui.fragment;

/**
 * Note： 对话框监听器
 */

public interface PwdDialogListener {
    void onCancel();

    void onSetting();
}
