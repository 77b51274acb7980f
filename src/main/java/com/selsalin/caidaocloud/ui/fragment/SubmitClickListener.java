/*
 * Validates the password form when submit is tapped. If every check passes, it shows a progress
 * message and sends the change request with the fragment's account and the old and new passwords;
 * the result reaches PasswordModifyCallback through MenuRawHandler. A failed check shows one toast
 * and sends nothing.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.selsalin.caidaocloud.network.api.LoginApi;
import com.selsalin.caidaocloud.network.request.LoginApiService;
import com.selsalin.caidaocloud.network.request.MenuRawHandler;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class SubmitClickListener implements View.OnClickListener {
    final ModifyPasswordFragment fragment;

    SubmitClickListener(ModifyPasswordFragment modifyPasswordFragment) {
        fragment = modifyPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        // Created on the first tap and kept on the fragment for later taps.
        if (fragment.apiHelper == null) {
            fragment.apiHelper = new LoginApiService(fragment.getContext());
        }
        // Trimmed values, so a field holding only spaces counts as empty here even though
        // afterTextChanged enabled the button.
        String oldPwd = fragment.oldPassword.getEditableText().toString().trim();
        String newPwd = fragment.newPassword.getEditableText().toString().trim();
        String confirmPwd = fragment.confirmPassword.getEditableText().toString().trim();
        // Checks run in this order and only the first failure is reported: old empty, confirm
        // empty, new empty, new equal to old, new differing from confirm.
        if (TextUtils.isEmpty(oldPwd)) {
            fragment.getContext();
            ToastUtils.show(fragment.getResources().getString(R.string.pwd_error_origin_empty));
        } else if (TextUtils.isEmpty(confirmPwd)) {
            fragment.getContext();
            ToastUtils.show(fragment.getResources().getString(R.string.pwd_input_new_confirm));
        } else if (TextUtils.isEmpty(newPwd)) {
            fragment.getContext();
            ToastUtils.show(fragment.getResources().getString(R.string.pwd_reset_error_pwd_empty));
        } else if (newPwd.equals(oldPwd)) {
            fragment.getContext();
            ToastUtils.show(fragment.getResources().getString(R.string.pwd_error_repeat));
        } else if (!TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirmPwd) && !newPwd.equals(confirmPwd)) {
            fragment.getContext();
            ToastUtils.show(fragment.getResources().getString(R.string.pwd_reset_error_pwd_compare));
        } else {
            fragment.apiHelper.showProgress(fragment.getString(R.string.pwd_label_modify));
            LoginApiService modifyPassWord = fragment.apiHelper;
            String ac = fragment.account;
            // The callback is given the new password along with the fragment.
            PasswordModifyCallback callback = new PasswordModifyCallback(fragment, newPwd);
            ((LoginApi) modifyPassWord.getApi()).modifyPassWord(ac, oldPwd, newPwd)
                    .enqueue(new MenuRawHandler(modifyPassWord, callback));
        }
    }
}
