/*
 * Shows user messages as toasts or as popup tips anchored to a view. Every toast entry point
 * reaches showContextToast, which moves itself to the main thread, cancels the previous toast and
 * keeps the new one in a static field; showTip keeps its popup in another static field. cancel and
 * dismissTip clear both fields, so at most one toast and one tip are tracked at a time. Tips are
 * not posted to the main thread, so showTip and cancel must be called there.
 */
package com.selsalin.caidaocloud.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.renvitix.ad.base.application.BApplication;

/**
 * Short toasts over the application context. One toast is kept and reused, so a new message
 * replaces the one on screen; cancel() removes it and any tip shown by showTip.
 */
public final class ToastUtils {

    /**
     * The last toast shown; it is cancelled before the next one so that messages do not queue up.
     */
    private static Toast toast;
    private static PopupWindow tipWindow;
    /**
     * Bound to the main looper, so posts from any thread run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(String message) {
        // Uses the application instance, so this works without an Activity; if that instance is
        // null nothing is shown.
        showContextToast(BApplication.getInstance(), message);
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showToastFormat(String format, Object... args) {
        // Formatting uses the default locale, and a format that does not match its arguments
        // throws before anything is shown.
        show(String.format(format, args));
    }

    /**
     * Shows the text with the given context; an empty text shows nothing. Calls from a worker
     * thread are posted to the main thread.
     */
    public static void showContextToast(final Context context, final String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The posted Runnable calls this method again on the main thread, where this check passes
        // and the toast is made.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showContextToast(context, message);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding an activity that may finish while
        // the toast is on screen.
        toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shows the text in a small bubble just below the anchor view (e.g. the action icon of a row
     * that cannot be edited). Tapping outside closes it.
     */
    public static void showTip(Activity activity, View anchor, String message) {
        // With no usable activity or anchor, the message falls back to an ordinary toast.
        if (activity == null || anchor == null || activity.isFinishing()) {
            show(message);
            return;
        }
        // Only one tip is on screen at a time: an earlier one is closed first.
        dismissTip();
        TextView textView = new TextView(activity);
        // 8 dp converted to pixels, for example 24 px on a density-3 screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                activity.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xCC333333);
        textView.setText(message);
        // The popup is not focusable, so the screen under the tip keeps receiving key input.
        tipWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        tipWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tipWindow.setOutsideTouchable(true);
        tipWindow.showAsDropDown(anchor);
    }

    /**
     * Cancels the toast on screen and closes a tip.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        dismissTip();
    }

    private static void dismissTip() {
        if (tipWindow != null) {
            if (tipWindow.isShowing()) {
                tipWindow.dismiss();
            }
            // The field is cleared even when the tip was already hidden, so a later tip starts
            // fresh.
            tipWindow = null;
        }
    }
}
