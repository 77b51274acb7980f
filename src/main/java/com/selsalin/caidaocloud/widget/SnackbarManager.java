/*
 * Singleton that tracks the showing snackbar record (current) and the one waiting (next), and runs
 * auto-dismiss timeouts on a Handler. A timeout is a what-0 message whose obj and removal token
 * are both the record; SnackbarManagerCallback turns an expired one into a dismissal. Pause,
 * resume and restart act only when the given callback belongs to current, checked under the lock.
 */
package com.selsalin.caidaocloud.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class SnackbarManager {

    private static SnackbarManager instance;

    public SnackbarRecord current;
    public SnackbarRecord next;

    /**
     * Guards current and next; SnackbarManagerCallback takes it too before comparing a timed-out
     * record.
     */
    public final Object lock = new Object();
    /**
     * Built on the main looper, so timeout messages are handled on the main thread whichever
     * thread schedules them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new SnackbarManagerCallback(this));

    // ------------------------------------------------------------------------------------------ 构造函数

    private SnackbarManager() {
    }

    // ------------------------------------------------------------------------------------------ 访问单例

    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }

        return instance;
    }

    // ------------------------------------------------------------------------------------------ 公开API

    // 回调接口Callback.onDismissed()
    public static boolean notifyDismissed(SnackbarRecord record, int reason) {
        // The callback is held weakly; once it is collected nothing is notified and false is
        // returned.
        SnackbarCallback callback = record.callbackRef.get();
        if (callback != null) {
            callback.onDismissed(reason);
            return true;
        }

        return false;
    }

    public void restartTimeout(SnackbarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    public void pauseTimeout(SnackbarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // The record is the message token, so this drops only that record's pending
                // timeout.
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resumeTimeout(SnackbarCallback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    public boolean isCurrentOrNext(SnackbarCallback callback) {
        synchronized (lock) {
            return isCurrent(callback) || isNext(callback);
        }
    }

    // ------------------------------------------------------------------------------------------ 处理超时

    public void scheduleTimeout(SnackbarRecord record) {
        if (record.duration == -2) {
            return; // 该情况下显示的Snackbar将需手动关闭
        }

        // Duration rules: -2 never times out, a positive value is used as milliseconds, -1 gives
        // 1500 ms, and 0 or any other negative gives 2750 ms; for example 4000 waits 4 s and 0
        // waits 2.75 s.
        int durationMs = 2750;
        if (record.duration > 0) {
            durationMs = record.duration;
        } else if (record.duration == -1) {
            durationMs = 1500;
        }

        // Any timeout already pending for this record is removed first, so rescheduling restarts
        // the countdown instead of adding a second one.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), durationMs);
    }

    // -------------------------------------------------------------------------------------- 显示下一可显示单元

    public void showNext() {
        if (next != null) {
            current = next; // next设成current，也就是之前的next可显示了
            next = null;

            SnackbarCallback callback = current.callbackRef.get();
            if (callback != null) {
                callback.onShown();
            } else {
                current = null; // 回调已被回收，则清空
            }
        }
    }

    // -------------------------------------------------------------------------------------- 与状态相关的API

    public boolean isCurrent(SnackbarCallback callback) {
        return current != null && current.isCallbackFor(callback);
    }

    public boolean isNext(SnackbarCallback callback) {
        return next != null && next.isCallbackFor(callback);
    }
}
