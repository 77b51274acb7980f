package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.selsalin.caidaocloud.common.BaseDialogFragment;
import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.qingyue.cloud.R;

/**
 * Password prompt that reports close and submit through VerifyPasswordListener. Neither button
 * dismisses the dialog here.
 */
public class VerifyPasswordDialog extends BaseDialogFragment implements View.OnClickListener {

    private ImageView closeButton;
    private Button submitButton;
    private EditText passwordInput;
    private VerifyPasswordListener listener;

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        closeButton = (ImageView) view.findViewById(R.id.verify_pwd_close);
        submitButton = (Button) view.findViewById(R.id.verify_pwd_submit);
        passwordInput = (EditText) view.findViewById(R.id.verify_pwd_input);
        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Use this instead of show() so the listener is set. After a plain show() both buttons still
     * respond but reach no listener.
     */
    public void show2(FragmentManager fragmentManager, VerifyPasswordListener listener) {
        this.listener = listener;
        show(fragmentManager, VerifyPasswordDialog.class.getSimpleName());
    }

    @Override
    public boolean isCancelableOnBack() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_pwd_close:
                if (null != listener) {
                    listener.onClose();
                }
                break;
            case R.id.verify_pwd_submit:
                // Leading and trailing spaces are trimmed, and an empty result is still passed to
                // onSubmit.
                String password = passwordInput.getEditableText().toString().trim();
                // The keyboard is hidden even when no listener is set.
                KeyboardUtil.hideKeyboard(getContext(), passwordInput);
                if (null != listener) {
                    listener.onSubmit(password);
                }
                break;
            default:
                break;
        }
    }

}
