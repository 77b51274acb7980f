/*
 * Small static string checks used by the person editors; checkRequired is the only one with a side
 * effect, a toast through ToastUtils on the first empty field.
 */
package com.selsalin.caidaocloud.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * String helpers: emptiness tests, null-safe display text and the required-field check of the
 * person editors.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        // Whitespace counts as content here: " " is not empty, unlike in checkRequired, which
        // trims.
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * null becomes "", any other text is returned as it is.
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safeText(String text) {
        return nullToEmpty(text);
    }

    public static String displayText(String text) {
        return nullToEmpty(text);
    }

    /**
     * tips and views are paired by index. The first TextView (or EditText) whose trimmed text is
     * empty stops the check with the toast "&lt;tip&gt;不能为空" and false; other views are skipped.
     */
    public static boolean checkRequired(String[] tips, View... views) {
        // The loop stops at the shorter array, so extra tips or views are ignored. For example,
        // tips {"Name", "Phone"} with an empty phone field toasts "Phone不能为空" and returns false;
        // an EditText holding only spaces also counts as empty.
        for (int i = 0; i < tips.length && i < views.length; i++) {
            if (views[i] instanceof TextView
                    && TextUtils.isEmpty(((TextView) views[i]).getText().toString().trim())) {
                ToastUtils.showToast(tips[i] + "不能为空");
                return false;
            }
        }
        return true;
    }

    public static boolean checkNotEmpty(String[] tips, View... views) {
        return checkRequired(tips, views);
    }

    public static boolean checkInputNotEmpty(String[] tips, View... views) {
        return checkRequired(tips, views);
    }
}
