/*
 * Callback fired by OnClickDispatcher when the confirm control in ModifyPasswordFragment is
 * clicked.
 */
package com.selsalin.caidaocloud.ui.fragment;

public interface ClickCallback {
    void onConfirm();
}
