/*
 * Builds and shows a small modal box holding a spinner or a given view, a label line and a message
 * line. Setters store values; once the dialog exists, updateTexts pushes the label, message,
 * progress and dimAmount into its views and window. build or the first show makes the Dialog
 * through createDialog, and setCustomView drops it so the next build makes one with the new view.
 * setCancelListener decides whether the back key cancels the box. Chained setters return this,
 * while setProgress returns nothing.
 */
package com.selsalin.caidaocloud.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal progress box: a spinner (or a custom view such as a "done" icon) with an optional label and
 * message, shown over a dimmed window. Built with {@link #create(Context)} and the chained setters; the dialog
 * is made on {@link #build()} or on the first {@link #show()}.
 */
public class ProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    /** How much the window behind the box is dimmed, 0 (none) to 1. */
    public float dimAmount = 0f;

    private final Context context;
    private Style style = Style.SPIN_INDETERMINATE;
    private View customView;
    private String label;
    private String message;
    /**
     * A value below 0 means no percentage is shown, and a negative setProgress hides it again.
     */
    private int progress = -1;
    private DialogInterface.OnCancelListener cancelListener;
    private Dialog dialog;
    private TextView labelView;
    private TextView messageView;

    private ProgressHUD(Context context) {
        this.context = context;
    }

    public static ProgressHUD create(Context context) {
        return new ProgressHUD(context);
    }

    public ProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    public ProgressHUD setLabel(String label) {
        this.label = label;
        // Before the dialog is built the views are null and only the value is stored; createDialog
        // applies it later.
        updateTexts();
        return this;
    }

    public ProgressHUD setDefaultLabel() {
        return setLabel("加载中...");
    }

    public ProgressHUD setMessage(String message) {
        this.message = message;
        updateTexts();
        return this;
    }

    /** Shows the given view in place of the spinner. */
    public ProgressHUD setCustomView(View view) {
        this.customView = view;
        // The next build or show makes a new dialog holding this view.
        this.dialog = null;
        return this;
    }

    /** A HUD with a cancel listener can be cancelled with the back key; the listener is then told. */
    public ProgressHUD setCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        if (dialog != null) {
            // Only a HUD with a listener can be cancelled, and a null listener makes it
            // non-cancellable again.
            dialog.setCancelable(listener != null);
            dialog.setOnCancelListener(listener);
        }
        return this;
    }

    public ProgressHUD setOnCancelListener(DialogInterface.OnCancelListener listener) {
        return setCancelListener(listener);
    }

    /** Shows a percentage (0..100) under the label, for downloads. */
    public void setProgress(int progress) {
        this.progress = progress;
        updateTexts();
    }

    public ProgressHUD build() {
        if (dialog == null) {
            dialog = createDialog();
        }
        return this;
    }

    public ProgressHUD show() {
        // For an activity that is finishing, nothing is shown and no dialog is made.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return this;
        }
        build();
        // Texts are pushed before showing, so a reused dialog shows the latest label, message and
        // progress.
        updateTexts();
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // Only a showing dialog is dismissed, so calling this twice, or before show, does
            // nothing.
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window was already detached with its activity
            }
        }
    }

    private Dialog createDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (100 * density));
        box.setMinimumHeight((int) (100 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(10 * density);
        box.setBackground(bg);

        // A custom view is used as is, but one already in a layout is first removed from its
        // parent, since a view can have only one parent; only with no custom view is a new
        // ProgressBar made.
        View indicator = customView;
        if (indicator == null) {
            ProgressBar bar = new ProgressBar(context);
            bar.setIndeterminate(style == Style.SPIN_INDETERMINATE);
            indicator = bar;
        } else if (indicator.getParent() instanceof ViewGroup) {
            ((ViewGroup) indicator.getParent()).removeView(indicator);
        }
        box.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both text views are added even when empty; updateTexts hides an empty one with GONE.
        labelView = newText(14, density);
        messageView = newText(12, density);
        box.addView(labelView);
        box.addView(messageView);

        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(box);
        // The box can be cancelled only by the back key and only with a listener; touches outside
        // never close it.
        d.setCancelable(cancelListener != null);
        d.setCanceledOnTouchOutside(false);
        d.setOnCancelListener(cancelListener);
        Window window = d.getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded box visible, and
            // FLAG_DIM_BEHIND darkens what lies behind by dimAmount.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        // The dialog is stored before updateTexts, which needs it to reach the window.
        this.dialog = d;
        updateTexts();
        return d;
    }

    private TextView newText(int sp, float density) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (8 * density);
        tv.setLayoutParams(lp);
        return tv;
    }

    private void updateTexts() {
        if (dialog != null) {
            // dimAmount may be set after build(); apply the current value.
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.dimAmount = dimAmount;
                window.setAttributes(lp);
            }
        }
        if (labelView != null) {
            labelView.setText(label);
            // An empty label hides its view, so the box then holds only the indicator and the
            // message.
            labelView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        }
        if (messageView != null) {
            String text = message;
            if (progress >= 0) {
                // The percentage follows the message after a space: a message of Saving with
                // progress 42 gives Saving 42%, and with no message it is just 42%.
                text = (TextUtils.isEmpty(message) ? "" : message + " ") + progress + "%";
            }
            messageView.setText(text);
            messageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
