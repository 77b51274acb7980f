/*
 * Receives a contact loaded by ContactLoader and copies its photo URL and name onto the EaseUser
 * that UserProfileProvider has already returned. It then tells the EaseUI listener so the view can
 * refresh.
 */
package com.selsalin.caidaocloud.application;

import com.selsalin.caidaocloud.enity.ContactsUserModel;
import com.selsalin.caidaocloud.util.ContactUserCallback;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

final class ContactUserInfoCallback implements ContactUserCallback {
    final UserProfileProvider profileProvider;
    final EaseUser user;
    final EaseUserUtils.onLoadUserInfoListener listener;

    ContactUserInfoCallback(UserProfileProvider profileProvider, EaseUser user, EaseUserUtils.onLoadUserInfoListener listener) {
        this.profileProvider = profileProvider;
        this.user = user;
        this.listener = listener;
    }

    @Override
    public void onContactLoaded(ContactsUserModel model) {
        // A null model leaves the user with only its username, and the listener is not called.
        if (model != null) {
            user.setAvatar(model.getPhotoUrl());
            user.setNickname(model.getEmpName());
            if (listener != null) {
                listener.onLoadUserInfo(user);
            }
        }
    }
}
