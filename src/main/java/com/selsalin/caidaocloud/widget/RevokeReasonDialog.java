/*
 * Dialog that asks for a reason text of at most 50 characters and shows a live character count.
 * Confirm trims the text, rejects empty input with a toast, and otherwise hands it to
 * OnReasonConfirmListener before closing. The content view is built once in onCreateDialog, and
 * the window is sized and centred in onResume.
 */
package com.selsalin.caidaocloud.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

/**
 * 撤销申请原因的对话框
 */

public final class RevokeReasonDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    /**
     * Public so that CountTextWatcher can read it; it is set only when onCreateDialog builds the
     * view.
     */
    public EditText inputEdit;
    private Dialog dialog;
    public OnReasonConfirmListener listener;

    public static RevokeReasonDialog newInstance() {
        Bundle args = new Bundle();
        RevokeReasonDialog fragment = new RevokeReasonDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.revoke_dialog_cancel:
                dismiss();
                break;
            case R.id.revoke_dialog_sure:
                // Trims before the check, so input made only of spaces is treated as empty.
                String cause = inputEdit.getEditableText().toString().trim();
                if (TextUtils.isEmpty(cause)) {
                    // The toast is shown and the method returns, so the dialog stays open for a
                    // new attempt.
                    getContext();
                    ToastUtils.show(getResources().getString(R.string.apply_error_cause_empty));
                    return;
                }
                // The dialog is dismissed only after a listener has received the reason; without a
                // listener, the tap leaves it open.
                if (listener != null) {
                    listener.onConfirm(cause);
                    dismiss();
                }
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built once and cached, so the typed reason and its listeners survive repeated calls.
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.Dialog_NoTitle);
            Dialog dialog = this.dialog;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.layout_revoke_tips_dialog, null);
            inputEdit = (EditText) contentView.findViewById(R.id.input_reason);
            TextView countView = (TextView) contentView.findViewById(R.id.input_reason_count);
            View cancelView = contentView.findViewById(R.id.revoke_dialog_cancel);
            View sureView = contentView.findViewById(R.id.revoke_dialog_sure);
            cancelView.setOnClickListener(this);
            sureView.setOnClickListener(this);
            // The watcher is added after inputEdit is assigned, because the watcher reads that
            // field on each edit.
            inputEdit.addTextChangedListener(new CountTextWatcher(this, countView));
            // Caps raw input at 50 characters, matching the watcher's "/50". The cap counts spaces
            // that the displayed count trims: "  hello  " is 9 characters but shows "5/50".
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            dialog.setContentView(contentView);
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
        // Applied on each resume, once the window exists: the dialog wraps its content and is
        // centred on screen.
        android.view.Window dialogWindow = getDialog().getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
    }

}
