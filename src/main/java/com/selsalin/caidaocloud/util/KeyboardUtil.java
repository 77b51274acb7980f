/*
 * Opens and closes the soft keyboard through InputMethodManager. showKeyboard, hideKeyboard and
 * hide(Context, View) just forward to the two main methods. A null argument makes every method do
 * nothing.
 */
package com.selsalin.caidaocloud.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an input view.
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    /**
     * Focuses the view and opens the keyboard on it.
     */
    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus is requested first so the keyboard opens on this view. SHOW_IMPLICIT marks the
        // request as not made explicitly by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    /**
     * Closes the keyboard that the view's window shows.
     */
    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token ties the request to the view's window. Flags 0 put no limit on
            // which keyboard is closed.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void hide(Context context, View view) {
        hideSoftInput(context, view);
    }

    /**
     * Closes the keyboard of whichever view of the activity has the focus.
     */
    public static void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        // With nothing focused the decor view is used instead, so there is still a window token to
        // close the keyboard on.
        hideSoftInput(activity, focused != null ? focused : activity.getWindow().getDecorView());
    }
}
