package com.selsalin.caidaocloud.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.qingyue.cloud.R;

/**
 * Centred dialog (the tips dialog layout) with the attachment notice of a leave type (what to upload)
 * and cancel and confirm buttons; both buttons go to the listener, which closes the dialog. The
 * content may be changed between openings.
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
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.layout_quite_tips_dialog, null);
        ((TextView) root.findViewById(R.id.tipsDialog_content)).setText(content);
        cancelView = root.findViewById(R.id.tipsDialog_action_cancel);
        cancelView.setOnClickListener(this);
        root.findViewById(R.id.tipsDialog_action_sure).setOnClickListener(this);
        dialog.setContentView(root);
        return dialog;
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
}
