/*
 * Forwards manager notifications as messages on TSnackbar.handler that carry the snackbar.
 */
package com.selsalin.caidaocloud.widget;

/**
 * SnackbarManager回调的实现，转发到TSnackbar的Handler
 */

final class SnackbarCallbackAdapter implements SnackbarCallback {

    final TSnackbar snackbar;

    // --------------------------------------------------------------------------------------------- 构造函数

    SnackbarCallbackAdapter(TSnackbar localSnackbar) {
        snackbar = localSnackbar;
    }

    // --------------------------------------------------------------------------------------------- 公开API

    @Override
    public void onShown() {
        // Message what 0 with the snackbar as obj, the code SnackbarMessageHandler treats as show.
        TSnackbar.handler.sendMessage(TSnackbar.handler.obtainMessage(0, snackbar));
    }

    @Override
    public void onDismissed(int event) {
        // Message what 1 with the event in arg1, which SnackbarMessageHandler reads in its hide
        // case.
        TSnackbar.handler.sendMessage(TSnackbar.handler.obtainMessage(1, event, 0, snackbar));
    }
}
