/*
 * Speaks a short text to the user through the accessibility service on behalf of a view. On API 16
 * and later the view announces the text itself. On older releases an announcement event is built
 * by hand and sent only while accessibility is enabled.
 */
package com.selsalin.caidaocloud.ui.view.pattern;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/**
 * 无障碍申明
 */
public final class AccessibilityAnnouncer {

    /**
     * @param view 接受无障碍申明的view
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void announce(View view, CharSequence text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.announceForAccessibility(text);
        } else {
            Context context = view.getContext();
            AccessibilityManager accessibilityManager = (AccessibilityManager) context
                    .getSystemService(Context.ACCESSIBILITY_SERVICE);
            // With no accessibility service running, nothing would receive the event, so it is not
            // built.
            if (!accessibilityManager.isEnabled()) {
                return;
            }
            // The event is filled the way a view's own event would be: source, class name,
            // package, enabled state and the text.
            AccessibilityEvent e = AccessibilityEvent
                    .obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            e.setSource(view);
            e.setClassName(view.getClass().getName());
            e.setPackageName(context.getPackageName());
            e.setEnabled(view.isEnabled());
            e.getText().add(text);
            accessibilityManager.sendAccessibilityEvent(e);
        }
    }
}
