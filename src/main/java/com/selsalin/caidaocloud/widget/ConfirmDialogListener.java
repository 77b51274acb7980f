package com.selsalin.caidaocloud.widget;

/**
 * The two buttons of a confirm dialog such as {@link UploadTipsDialog}.
 */
public interface ConfirmDialogListener {
    void onConfirm();

    void onCancel();
}
