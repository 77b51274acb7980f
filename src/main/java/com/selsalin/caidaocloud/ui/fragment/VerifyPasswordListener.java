/*
 * Receives the outcome of VerifyPasswordDialog: a close click, or the entered password on submit.
 */
package com.selsalin.caidaocloud.ui.fragment;

public interface VerifyPasswordListener {

    void onClose();

    void onSubmit(String password);
}
