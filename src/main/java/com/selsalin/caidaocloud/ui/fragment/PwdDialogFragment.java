/*
 * Centered dialog that shows a message with cancel and setting buttons and forwards the choice to
 * an optional PwdDialogListener. newInstance stores the message in the arguments, and onCreate
 * reads it back. onCreateDialog falls back to the pwd_label_set_new string when the message is
 * null or empty. Both buttons dismiss the dialog before calling the listener.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qingyue.cloud.R;

public final class PwdDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    /**
     * Built once and cached, so a repeated onCreateDialog on the same instance returns the same
     * Dialog instead of inflating the layout again.
     */
    private Dialog dialog;
    private String message;

    /**
     * Set by the caller after newInstance and not stored in the arguments, so a recreated fragment
     * has no listener and its buttons only dismiss.
     */
    public PwdDialogListener listener;

    public static PwdDialogFragment newInstance(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PWD_MESSAGE", message);
        PwdDialogFragment fragment = new PwdDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.pwd_dialog_cancel:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.pwd_dialog_setting:
                dismiss();
                if (listener != null) {
                    listener.onSetting();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            message = args.getString("BUNDLE_KEY_PWD_MESSAGE");
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.Dialog_NoTitleAndAnimation);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A back press or a touch outside closes the dialog without calling either listener
            // method, because only onClick calls them.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pwd_window, null);
            TextView contentView = view.findViewById(R.id.pwd_dialog_content);
            TextView cancelView = view.findViewById(R.id.pwd_dialog_cancel);
            TextView okView = view.findViewById(R.id.pwd_dialog_setting);

            String messageText = !TextUtils.isEmpty(message) ? message : getContext().getResources().getString(R.string.pwd_label_set_new);
            contentView.setText(messageText);

            cancelView.setOnClickListener(this);
            okView.setOnClickListener(this);

            dialog.setContentView(view);
        }
        return dialog;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Size and gravity are applied in onResume because the dialog window exists by then;
        // WRAP_CONTENT keeps the window sized to the inflated layout.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
