/*
 * Finishes splash auto-login. The employee profile from the server is copied into a UserModel,
 * along with the login's sysType and the IM credentials given at construction. The model is saved
 * locally and the app moves to IndexActivity. An error opens LoginActivity instead.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.EmpUserModel;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.UserUtils;

final class SplashLoginCallback implements ApiCallback {
    private final SplashActivity activity;
    private final JSONObject loginInfo;
    private final String imUser;
    private final String imWord;

    SplashLoginCallback(SplashActivity activity, JSONObject loginInfo, String imUser, String imWord) {
        this.activity = activity;
        this.loginInfo = loginInfo;
        this.imUser = imUser;
        this.imWord = imWord;
    }

    @Override
    public final void onSuccess(Object data) {
        // Expects a non-null result; every profile field below is read from it.
        EmpUserModel userModel = (EmpUserModel) data;
        UserModel model = new UserModel();
        model.setEmpid(userModel.getEmpid());
        model.setChnName(userModel.getEmpName());
        model.setDeptName(userModel.getOrgName());
        model.setPostName(userModel.getPostName());
        model.setPhoto(userModel.getPhotoUrl());
        model.setEmail(userModel.getEmail());
        // sysType comes from the login info held by this callback, not from the employee profile.
        model.setSysType(loginInfo.getString("sysType"));
        model.setImUser(imUser);
        model.setImWord(imWord);
        // 保存本地
        UserUtils.saveUser(activity, model);
        activity.navigateTo(IndexActivity.class, false);
    }

    @Override
    public final void onError(String message) {
        activity.navigateTo(LoginActivity.class, true);
    }
}
