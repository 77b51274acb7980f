/*
 * Shows a centred dialog with a title, a message, and confirm and cancel buttons. The message
 * travels in the arguments, and onCreate reads it and the title back, so both are known before
 * onCreateDialog builds and caches the dialog on its first call. Confirm notifies the listener and
 * leaves the dialog open; cancel dismisses it without a callback. onResume wraps the window to its
 * content and centres it.
 */
package com.selsalin.caidaocloud.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.qingyue.cloud.R;

public final class TipsDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Not kept in the arguments, so it is null on a recreated instance, and confirm then does
     * nothing.
     */
    public TipsDialogListener listener;

    private String title;

    private String content;

    /**
     * Argument keys; texts stored under them survive the fragment being recreated, unlike the
     * listener.
     */
    private static final String BUNDLE_KEY_TIPS_TITLE = "BUNDLE_KEY_TIPS_TITLE";
    private static final String BUNDLE_KEY_TIPS_CONTENT = "BUNDLE_KEY_TIPS_CONTENT";

    private Dialog dialog;

    public TipsDialogFragment() {
    }

    public static TipsDialogFragment newInstance(String content) {

        Bundle args = new Bundle();

        TipsDialogFragment fragment = new TipsDialogFragment();

        args.putString(BUNDLE_KEY_TIPS_CONTENT, content);
        // no title is passed; onCreate falls back to the default tips title
        args.putString(BUNDLE_KEY_TIPS_TITLE, null);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tipsDialog_action_cancel:
                dialog.dismiss();

                if (listener != null) {
                }

                break;
            case R.id.tipsDialog_action_sure:

                if (listener != null) {
                    listener.onConfirm();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null only for an instance not made by newInstance; title and content then stay null.
        Bundle arguments = getArguments();

        if (arguments != null) {
            title = arguments.getString(BUNDLE_KEY_TIPS_TITLE);
            content = arguments.getString(BUNDLE_KEY_TIPS_CONTENT);

            // TextUtils.isEmpty covers both null and "", so either one gives the resource label.
            if (TextUtils.isEmpty(title)) {
                title = getResources().getString(R.string.common_label_tips_msg);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The texts are read only here, so later changes to title or content do not reach a dialog
        // that is already built.
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.Dialog_NoTitle);

            final Dialog localDialog = dialog;
            final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_quite_tips_dialog, null);

            final TextView commitView = contentView.findViewById(R.id.tipsDialog_action_sure);
            final TextView cancelView = contentView.findViewById(R.id.tipsDialog_action_cancel);
            final TextView titleView = contentView.findViewById(R.id.tipsDialog_title);
            final TextView contentView2 = contentView.findViewById(R.id.tipsDialog_content);

            titleView.setText(title);
            // A null message shows as empty text.
            contentView2.setText(content);

            commitView.setOnClickListener(this);
            cancelView.setOnClickListener(this);

            localDialog.setContentView(contentView);
        }

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
