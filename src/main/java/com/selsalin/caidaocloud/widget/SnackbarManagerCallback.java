/*
 * Handler callback for SnackbarManager's timeout messages: on what 0 it tells the record's
 * callback it was dismissed, with event 2, but only if that record is still current or next.
 */
package com.selsalin.caidaocloud.widget;

import android.os.Handler;
import android.os.Message;

/**
 * SnackbarManager内部的Handler所使用的接口callback
 */

final class SnackbarManagerCallback implements Handler.Callback {

    final SnackbarManager manager;

    // ------------------------------------------------------------------------------------------ 构造函数

    SnackbarManagerCallback(SnackbarManager manager) {
        this.manager = manager;
    }

    // ------------------------------------------------------------------------------------------ 实现接口

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            case 0: // 超时
                SnackbarRecord record = (SnackbarRecord) msg.obj;
                synchronized (manager.lock) {
                    // Compared by identity under the manager's lock, so a timeout for a record
                    // that has since been replaced is ignored.
                    if (manager.current == record || manager.next == record) {
                        SnackbarManager.notifyDismissed(record, 2);
                    }
                }
                return true;
        }

        return false;
    }
}
