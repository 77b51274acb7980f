package com.selsalin.caidaocloud.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.qingyue.cloud.R;

/**
 * Centred dialog with the attachment notice of a leave type (what to upload) and cancel and confirm
 * buttons; both buttons go to the listener, which closes the dialog. The content may be changed between
 * openings.
 */
public final class UploadTipsDialog extends DialogFragment implements View.OnClickListener {

    private static final String BUNDLE_KEY_TIPS_CONTENT = "BUNDLE_KEY_TIPS_CONTENT";

    public ConfirmDialogListener listener;
    public String content;
    private TextView cancelView;

    public static UploadTipsDialog newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_TIPS_CONTENT, content);
        UploadTipsDialog dialog = new UploadTipsDialog();
        dialog.setArguments(args);
        dialog.content = content;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (content == null && getArguments() != null) {
            content = getArguments().getString(BUNDLE_KEY_TIPS_CONTENT);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        int pad = (int) (20 * density);

        TextView title = new TextView(getActivity());
        title.setText(getResources().getString(R.string.common_label_tips_msg));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, 0);
        root.addView(title);

        TextView message = new TextView(getActivity());
        message.setText(content);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setTextColor(0xFF666666);
        message.setPadding(pad, pad / 2, pad, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = button("取消", 0xFF999999);
        TextView sure = button("确定", 0xFF2B7DE9);
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, (int) (48 * density), 1f));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, (int) (48 * density), 1f));
        root.addView(buttons);
        cancelView.setOnClickListener(this);
        sure.setOnClickListener(this);

        dialog.setContentView(root);
        return dialog;
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
        } else if (v == cancelView) {
            listener.onCancel();
        } else {
            listener.onConfirm();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
