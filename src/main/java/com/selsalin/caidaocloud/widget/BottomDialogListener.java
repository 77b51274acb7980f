/*
 * Callback for the dialog's first option, made before the dialog dismisses itself.
 */
package com.selsalin.caidaocloud.widget;

public interface BottomDialogListener {
    void onTipsOneClick();
}
