package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.selsalin.caidaocloud.util.AnimationInterpolators;

/**
 * A snackbar that slides down from the top of the screen. It is queued through {@link SnackbarManager}
 * with {@link #record} as its callback; the manager's show and hide reach {@link SnackbarMessageHandler}
 * through {@link #handler}, which adds the view, animates it in and out, and ends in {@link #onViewHidden()}.
 */
public final class TSnackbar {

    /** Shows (what 0) and hides (what 1, event in arg1) snackbars on the main thread. */
    static final Handler handler = new Handler(Looper.getMainLooper(), new SnackbarMessageHandler());

    /** A listener of the snackbar; none is set. */
    public abstract static class Callback {
    }

    final ViewGroup parent;
    final SnackbarLayout view;
    /** The snackbar's callback towards the manager, which keys its queue on it. */
    public final SnackbarCallback record = new SnackbarCallbackAdapter(this);
    /** -2 stays until dismissed, -1 is short (1500 ms), 0 long; a positive value is in ms. */
    public int duration = -1;
    Callback callback;

    private TSnackbar(ViewGroup parent) {
        this.parent = parent;
        this.view = new SnackbarLayout(parent.getContext());
    }

    /** A short snackbar with the message, shown at the top of the screen that holds the given view. */
    public static TSnackbar make(View view, CharSequence text) {
        ViewGroup parent = findSuitableParent(view);
        TSnackbar snackbar = new TSnackbar(parent);
        snackbar.view.messageView.setText(text);
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP;
            snackbar.view.setLayoutParams(lp);
        } else {
            snackbar.view.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        return snackbar;
    }

    /** The nearest CoordinatorLayout, else the window's content frame, else the topmost frame found. */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof CoordinatorLayout) {
                return (ViewGroup) current;
            }
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
            Object p = current.getParent();
            current = p instanceof View ? (View) p : null;
        }
        return fallback != null ? fallback : (ViewGroup) view;
    }

    /** Slides the view down into place; the timeout starts when it is in. */
    void animateViewIn() {
        ViewCompat.setTranslationY(view, -view.getHeight());
        ViewCompat.animate(view).translationY(0f)
                .setInterpolator(AnimationInterpolators.customInterpolator)
                .setDuration(250L)
                .setListener(new ShowAnimatorListener(this))
                .start();
    }

    /** The view is gone: the manager moves on to the next snackbar and the view leaves its parent. */
    void onViewHidden() {
        SnackbarManager manager = SnackbarManager.getInstance();
        synchronized (manager.lock) {
            if (manager.isCurrent(record)) {
                manager.current = null;
                manager.showNext();
            }
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Swiped away: the manager is told, which hides it (event 0). */
    static void handleSwipeDismiss(TSnackbar snackbar) {
        SnackbarManager manager = SnackbarManager.getInstance();
        synchronized (manager.lock) {
            if (manager.isCurrent(snackbar.record)) {
                SnackbarManager.notifyDismissed(manager.current, 0);
            } else if (manager.isNext(snackbar.record)) {
                SnackbarManager.notifyDismissed(manager.next, 0);
            }
        }
    }

    /** The bar itself: the message and an action button (hidden unless given a text). */
    public static final class SnackbarLayout extends LinearLayout {
        final TextView messageView;
        final Button actionView;
        private AttachCallback attachCallback;
        private LayoutCallback layoutCallback;

        SnackbarLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setBackgroundColor(0xEE323232);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            setPadding(pad, pad, pad, pad);
            messageView = new TextView(context);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(messageView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            actionView = new Button(context);
            actionView.setVisibility(GONE);
            addView(actionView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void setOnAttachStateChangeListener(AttachCallback callback) {
            this.attachCallback = callback;
        }

        void setOnLayoutChangeListener(LayoutCallback callback) {
            this.layoutCallback = callback;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (layoutCallback != null) {
                layoutCallback.onLaidOut();
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Taken off the window while still tracked (e.g. its screen closed): the hide is finished.
            if (attachCallback != null) {
                attachCallback.onAttached();
            }
        }
    }
}
