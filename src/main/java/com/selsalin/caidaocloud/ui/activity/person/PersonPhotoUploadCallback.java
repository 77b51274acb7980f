/*
 * Completes a head photo upload for PersonInfoActivity. It hides the progress, shows a toast and
 * reads the url field of the JSON reply. It then stores that url as the saved local user's photo,
 * reloads the head image and notifies that the head view changed. An error only hides the
 * progress.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.UserUtils;

final class PersonPhotoUploadCallback implements ApiCallback {
    final PersonInfoActivity activity;

    PersonPhotoUploadCallback(PersonInfoActivity act) {
        activity = act;
    }

    @Override
    public final void onSuccess(Object result) {
        JSONObject json = (JSONObject) result;
        PersonInfoActivity personInfoActivity = activity;
        personInfoActivity.applyClient.hideProgress();
        ToastUtils.show("头像已上传.");
        String photoUrl = json.getString("url");
        UserModel userModel = UserUtils.getUser(activity);
        // The user model is read, changed and saved back, so the new photo persists beyond this
        // screen.
        userModel.setPhoto(photoUrl);
        UserUtils.saveUser(activity, userModel);
        // The saved photo is the bare url from the reply; only the image load prefixes
        // ApiServiceFactory.baseUrl, with no separator added.
        activity.imageLoader.with((Activity) activity).loadImage(ApiServiceFactory.baseUrl + photoUrl, activity.headImage);
        PersonInfoActivity.notifyHeadViewModified(activity);
    }

    @Override
    public final void onError(String msg) {
        PersonInfoActivity personInfoActivity = activity;
        personInfoActivity.applyClient.hideProgress();
    }
}
