/*
 * Swipe-dismiss behavior for the snackbar layout that pauses the auto-dismiss timeout while a
 * finger goes down on the snackbar and resumes it on release or cancel, then lets
 * SwipeDismissBehavior decide interception.
 */
package com.selsalin.caidaocloud.widget;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * 创建给SnackbarLayout提供滑动手势效果的behavior
 */

final class SnackbarSwipeBehavior extends SwipeDismissBehavior {

    final TSnackbar snackbar;

    // --------------------------------------------------------------------------------------------- 构造函数

    SnackbarSwipeBehavior(TSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    // --------------------------------------------------------------------------------------------- 重写方法

    @Override
    public boolean canSwipeDismissView(View child) {
        return child instanceof TSnackbar.SnackbarLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        // Assumes the child is a SnackbarLayout, as it is where SnackbarMessageHandler installs
        // this behavior.
        return handleTouch(parent, (TSnackbar.SnackbarLayout) child, event);
    }

    // ---------------------------------------------------------------------------------------------- 私有API

    // 根据手势操作暂停或恢复超时处理
    private boolean handleTouch(CoordinatorLayout parent, TSnackbar.SnackbarLayout child, MotionEvent event) {

        // Events outside the child's bounds leave the timeout as it is.
        if (parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) { // 当前事件在child范围内

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A touch that starts on the snackbar stops its countdown, so it stays up
                    // while the user handles it.
                    SnackbarManager.getInstance().pauseTimeout(snackbar.record);
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    SnackbarManager.getInstance().resumeTimeout(snackbar.record);
                    break;

                default:
                    break;
            }
        }

        // Timeout handling never consumes the event; the return value always comes from
        // SwipeDismissBehavior.
        return super.onInterceptTouchEvent(parent, child, event);
    }
}
