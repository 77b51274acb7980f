/*
 * Asks for the login password in a small dialog built in code. showWithListener stores the
 * VerifyPasswordListener and shows the dialog. onViewCreated wires the close icon and submit
 * button to onClick, which reports a close or the trimmed password to that listener. onClick never
 * dismisses the dialog itself, and isCancelableOnBack and isFullScreen both answer false to the
 * base class.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.selsalin.caidaocloud.common.BaseDialogFragment;
import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.qingyue.cloud.R;

public class VerifyPasswordDialog extends BaseDialogFragment implements View.OnClickListener {

    private ImageView closeButton;
    private Button submitButton;
    private EditText passwordInput;
    /**
     * Set only through showWithListener. The field is not saved, so a dialog recreated by the
     * system has no listener and its clicks report nothing.
     */
    private VerifyPasswordListener listener;

    /**
     * No layout names this dialog, so its views are built here: close, title, password input and
     * submit.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 scaled by screen density gives 16dp in pixels; at density 2.0 that is 32px on the
        // sides and bottom and 16px on top.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding / 2, padding, padding);
        ImageView close = new ImageView(getContext());
        // These ids let onViewCreated find the views and let onClick tell them apart.
        close.setId(R.id.verify_pwd_close);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        root.addView(close, closeParams);
        TextView title = new TextView(getContext());
        title.setText("请输入登录密码");
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        EditText input = new EditText(getContext());
        input.setId(R.id.verify_pwd_input);
        // The password variation masks typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setHint("密码");
        root.addView(input);
        Button submit = new Button(getContext());
        submit.setId(R.id.verify_pwd_submit);
        submit.setText("确定");
        root.addView(submit);
        return root;
    }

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
     * The listener must be passed here before show, since the click handlers read it.
     */
    public void showWithListener(FragmentManager fragmentManager, VerifyPasswordListener listener) {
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
                // trim drops outer spaces, so " abc " is reported as "abc".
                String password = passwordInput.getEditableText().toString().trim();
                // The keyboard is hidden before the listener runs, even when no listener is set.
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
