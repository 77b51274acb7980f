/*
 * Paints a coloured strip behind a translucent status bar. The constructor builds a hidden view
 * sized to the system status-bar height. apply attaches it to the top of the decor view and pushes
 * the content down by that height. The colour setters work on the same view, so they may be called
 * before or after apply.
 */
package com.selsalin.caidaocloud.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the status bar of an activity whose window draws under a translucent status bar
 * (StatusBarHelper): a view of the status bar's height is laid over the top of the decor view
 * and painted with the tint.
 */
public class SystemBarTint {

    private final Activity activity;
    private final View tintView;

    public SystemBarTint(Activity activity) {
        this.activity = activity;
        this.tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setVisibility(View.GONE);
    }

    /**
     * Adds the tint view to the window (once) and shows it; the content starts below it.
     */
    public void apply() {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The parent check makes repeated calls harmless: a second apply only shows the view
        // again, without adding it or its padding twice.
        if (tintView.getParent() == null) {
            decorView.addView(tintView);
            // This replaces the content's padding on all sides, so any left, right or bottom
            // padding it had becomes 0.
            decorView.findViewById(android.R.id.content).setPadding(0, getStatusBarHeight(), 0, 0);
        }
        tintView.setVisibility(View.VISIBLE);
    }

    public void setStatusBarTintColor(int color) {
        tintView.setBackgroundColor(color);
    }

    public void setStatusBarTintResource(int colorRes) {
        tintView.setBackgroundColor(activity.getResources().getColor(colorRes));
    }

    private int getStatusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension, which gives a zero-height strip and
        // no top padding.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
