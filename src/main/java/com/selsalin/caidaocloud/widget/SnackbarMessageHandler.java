/*
 * Runs the snackbar's show and hide steps as Handler messages, with the TSnackbar in obj. Show
 * (what 0) adds the view to its parent once, fitting a swipe-to-dismiss behavior when the layout
 * params are CoordinatorLayout's, then animates in at once or after the first layout. Hide (what
 * 1) slides the view up by its height over 250 ms and calls onViewHidden at the end.
 */
package com.selsalin.caidaocloud.widget;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.selsalin.caidaocloud.util.AnimationInterpolators;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.qingyue.cloud.R;

/**
 * 显示Snackbar的消息处理回调
 */

final class SnackbarMessageHandler implements Handler.Callback {

    @Override
    public boolean handleMessage(Message message) {

        final TSnackbar snackbar;
        switch (message.what) {

            case 0: // 显示
                snackbar = (TSnackbar) message.obj;

                // addView fails for a view that already has a parent, so a repeated show skips
                // this step.
                if (snackbar.view.getParent() == null) { // 尚未添加到父布局，则加进去
                    ViewGroup.LayoutParams lp = snackbar.view.getLayoutParams();
                    if (lp instanceof CoordinatorLayout.LayoutParams) {
                        SnackbarSwipeBehavior behavior = new SnackbarSwipeBehavior(snackbar);
                        // Alpha fades between 10% and 60% of the swipe distance, and only
                        // start-to-end swipes dismiss.
                        behavior.setStartAlphaSwipeDistance(0.1f);
                        behavior.setEndAlphaSwipeDistance(0.6f);
                        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
                        behavior.setListener(new SwipeDismissListener(snackbar));
                        ((CoordinatorLayout.LayoutParams) lp).setBehavior(behavior);
                    }
                    snackbar.parent.addView(snackbar.view);
                }

                // Set on every show so a later attach can finish hiding a snackbar the manager
                // still tracks.
                snackbar.view.setOnAttachStateChangeListener(new AttachStateListener(snackbar));

                // Before the first layout, LayoutChangeListener starts the entry animation
                // instead.
                if (ViewCompat.isLaidOut(snackbar.view)) {
                    snackbar.animateViewIn();
                } else {
                    snackbar.view.setOnLayoutChangeListener(new LayoutChangeListener(snackbar));
                }

                return true;

            case 1: // 隐藏
                snackbar = (TSnackbar) message.obj;
                int event = message.arg1;

                // A view that isn't visible has nothing to animate, so both this and an active
                // drag finish hiding immediately.
                if (snackbar.view.getVisibility() != View.VISIBLE || isBeingDragged(snackbar)) {
                    snackbar.onViewHidden();
                    return true;
                }

                // 向上滑出的隐藏动画
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // Moving by minus the view's height shifts it up by its full size; a 120 px
                    // view ends at translationY -120.
                    ViewCompat.animate(snackbar.view).translationY((float)(-snackbar.view.getHeight()))
                                               .setInterpolator(AnimationInterpolators.customInterpolator)
                                               .setDuration(250L)
                                               .setListener(new HideAnimatorListener(snackbar, event))
                                               .start();
                } else {
                    // Below ICE_CREAM_SANDWICH the top_out view animation is used, with the same
                    // interpolator and 250 ms, ending in HideAnimationListener.
                    Animation anim = AnimationUtils.loadAnimation(snackbar.view.getContext(), R.anim.top_out);
                    anim.setInterpolator(AnimationInterpolators.customInterpolator);
                    anim.setDuration(250);
                    anim.setAnimationListener(new HideAnimationListener(snackbar, event));
                    snackbar.view.startAnimation(anim);
                }
                return true;

            default:
                return false;
        }
    }

    // 正在被滑动拖拽时不播放隐藏动画
    private static boolean isBeingDragged(TSnackbar snackbar) {
        ViewGroup.LayoutParams lp = snackbar.view.getLayoutParams();
        if (lp instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) lp).getBehavior();
            // Only a SwipeDismissBehavior outside STATE_IDLE counts as dragging; any other
            // behavior or layout params give false.
            return behavior instanceof SwipeDismissBehavior
                    && ((SwipeDismissBehavior) behavior).getDragState() != SwipeDismissBehavior.STATE_IDLE;
        }
        return false;
    }
}
