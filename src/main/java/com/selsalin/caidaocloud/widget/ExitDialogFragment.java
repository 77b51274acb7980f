/*
 * Shows a centred dialog with confirm and cancel buttons: confirm calls the public listener and
 * leaves the dialog open, while cancel dismisses it. onCreateDialog inflates the layout and wires
 * both buttons only on its first call, returning the cached dialog afterwards. onResume wraps the
 * window to its content and centres it.
 */
package com.selsalin.caidaocloud.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.qingyue.cloud.R;

public final class ExitDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Set by the caller before showing and not kept in the arguments, so an instance the system
     * recreates has it null, and confirm then does nothing.
     */
    public ExitDialogListener listener;

    /**
     * Cached dialog; cancel dismisses through it, and it is set once onCreateDialog has created
     * the buttons.
     */
    private Dialog dialog;

    public ExitDialogFragment() {
    }

    public static ExitDialogFragment newInstance() {

        Bundle args = new Bundle();

        ExitDialogFragment fragment = new ExitDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_exit_dialog_sure:

                if (listener != null) {
                    listener.onConfirm();
                }

                break;
            case R.id.sure_exit_dialog_cancel:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (dialog == null) {

            dialog = new Dialog(getContext(), R.style.Dialog_NoTitle);

            final Dialog localDialog = dialog;

            // Inflated without a parent, so layout_width and layout_height on the layout's root
            // are not applied.
            final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_exit_sure_dialog, null);

            final TextView sureView = contentView.findViewById(R.id.sure_exit_dialog_sure);
            final TextView cancelView = contentView.findViewById(R.id.sure_exit_dialog_cancel);

            sureView.setOnClickListener(this);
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
