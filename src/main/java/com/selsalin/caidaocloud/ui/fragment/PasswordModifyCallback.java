/*
 * Handles the result of a password change request for ModifyPasswordFragment, hiding its progress
 * indicator in both outcomes. On success it shows a confirmation toast, stores the new password in
 * shared preferences under pwdKey and navigates back. On failure it toasts the message it
 * receives.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

final class PasswordModifyCallback implements ApiCallback {
    final ModifyPasswordFragment owner;
    final String newPassword;

    PasswordModifyCallback(ModifyPasswordFragment modifyPasswordFragment, String newPassword) {
        this.owner = modifyPasswordFragment;
        this.newPassword = newPassword;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.owner.apiHelper.hideProgress();
        this.owner.getContext();
        ToastUtils.showToast(this.owner.getResources().getString(R.string.pwd_label_modify_succeed));
        // Written only after the request succeeds, so on an error the stored value stays as it
        // was.
        SharedPrefs.put(this.owner.getContext(), PreferencesConstant.pwdKey, this.newPassword);
        this.owner.getActivity().onBackPressed();
    }

    @Override
    public final void onError(String message) {
        this.owner.apiHelper.hideProgress();
        this.owner.getContext();
        ToastUtils.showToast(message);
    }
}
