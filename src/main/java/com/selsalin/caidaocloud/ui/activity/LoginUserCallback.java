/*
 * Finishes login once the employee profile arrives. It copies the profile fields into a new
 * UserModel and adds sysType from the login config and the IM credentials given at construction.
 * It then saves the user, opens IndexActivity on the activity's tab index and closes the login
 * screen. Errors hide the progress and toast the message, or an empty string.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.EmpUserModel;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.UserUtils;

final class LoginUserCallback implements ApiCallback {
    final LoginActivity activity;
    /**
     * Login configuration from the earlier response; only its sysType value is read here.
     */
    final JSONObject config;
    final String imUser;
    final String imWord;

    LoginUserCallback(LoginActivity loginActivity, JSONObject config, String imUser, String imWord) {
        this.activity = loginActivity;
        this.config = config;
        this.imUser = imUser;
        this.imWord = imWord;
    }

    @Override
    public final void onSuccess(Object obj) {
        EmpUserModel empUserModel = (EmpUserModel) obj;
        this.activity.loginClient.hideProgress();
        UserModel userModel = new UserModel();
        userModel.setEmpid(empUserModel.getEmpid());
        userModel.setChnName(empUserModel.getEmpName());
        userModel.setDeptName(empUserModel.getOrgName());
        userModel.setPostName(empUserModel.getPostName());
        userModel.setEmail(empUserModel.getEmail());
        userModel.setPhoto(empUserModel.getPhotoUrl());
        userModel.setSysType(this.config.getString("sysType"));
        userModel.setCompanyName(empUserModel.getCompanyName());
        userModel.setImUser(this.imUser);
        userModel.setImWord(this.imWord);
        UserUtils.saveUser(activity, userModel);
        activity.startActivity(IndexActivity.newTabIntent(activity, activity.tabIndex));
        // Finishing after startActivity takes the login screen off the back stack, so Back does
        // not return to it.
        activity.finish();
    }

    @Override
    public final void onError(String message) {
        this.activity.loginClient.hideProgress();
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        ToastUtils.show(message);
    }
}
