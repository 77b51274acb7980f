/*
 * Callbacks for the two register-window buttons; each fires after the dialog is dismissed.
 */
package com.selsalin.caidaocloud.ui.fragment;

public interface RegisterWindowListener {
    void onMarked();

    void onNoMessage();
}
