/*
 * Gives EaseUI the avatar and nickname for chat users and the photo URL for groups. The
 * message-based lookup reads the "n" and "p" attributes carried by the message. The username-based
 * lookup serves the logged-in user from the stored login and three system accounts from fixed
 * values and string resources. Anyone else gets a bare EaseUser returned at once, which is filled
 * in later through ContactLoader and ContactUserInfoCallback.
 */
package com.selsalin.caidaocloud.application;

import android.text.TextUtils;

import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.ContactLoader;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.UserUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.qingyue.cloud.R;

final class UserProfileProvider implements EaseUI.EaseUserProfileProvider {
    final CDCloudApplication application;

    UserProfileProvider(CDCloudApplication application) {
        this.application = application;
    }

    @Override
    public String getGroupUrl(String userId) {
        // For example, userId "g1" gives baseUrl + "upload/photo/chatgroup/g1.jpg?time=" followed
        // by the current time as formatted by DateUtil, so the URL changes with the clock.
        return ApiServiceFactory.baseUrl + String.format("upload/photo/chatgroup/%s.jpg", userId) + "?time=" + DateUtil.formatTimestamp(System.currentTimeMillis());
    }

    @Override
    public EaseUser getUser(EMMessage message, String username) {
        EaseUser user = new EaseUser(username);
        String nickName = message.getStringAttribute("n", null);
        String avatarUrl = message.getStringAttribute("p", null);
        // Both attributes are required, and null is returned if either is missing or empty. The
        // avatar is the base URL followed by the relative "p" path.
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(avatarUrl)) {
            return null;
        } else {
            user.setAvatar(ApiServiceFactory.baseUrl + avatarUrl);
            user.setNickname(nickName);
            return user;
        }
    }

    @Override
    public EaseUser getUser(String username, final EaseUserUtils.onLoadUserInfoListener listener) {
        EaseUser user = new EaseUser(username);
        // An empty username returns a user with no avatar or nickname.
        if (!TextUtils.isEmpty(username)) {
            // The listener is used only in the last branch; the other branches fill the user
            // before it is returned.
            if (username.equals(EMClient.getInstance().getCurrentUser())) {
                UserModel loginUser = UserUtils.getLoginUser(CommonApplication.getInstance2());
                // With no stored login user, the bare EaseUser is returned.
                if (loginUser == null) return user;
                user.setAvatar(loginUser.getPhotoUrl());
                user.setNickname(loginUser.getName());
            } else if (username.equals("caidao_approval_admin")) {
                user.setAvatar("2131230984");
                user.setNickname(application.getResources().getString(R.string.im_label_approval_notifaction));
            } else if (username.equals("caidao_notice_admin")) {
                user.setAvatar("2131230987");
                user.setNickname(application.getResources().getString(R.string.im_label_notification));
            } else if (username.equals("caidao_notice_admin2")) {
                user.setAvatar("2131230986");
                user.setNickname(application.getResources().getString(R.string.im_im_label_approval_notifaction));
            } else {
                // The user is returned unfilled here and updated in place once the contact loads.
                ContactLoader.loadContactUser(application.getApplicationContext(), username, new ContactUserInfoCallback(this, user, listener));
            }
        }
        return user;
    }
}
