/*
 * Runnable that loads a contact's photo as a circular image into the detail activity's userPhoto
 * view. The model's photo path is appended to ApiServiceFactory.baseUrl, unlike AvatarLoadTask,
 * which uses its URL unchanged.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.app.Activity;

import com.selsalin.caidaocloud.enity.ContactsUserModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;

final class UserAvatarLoadTask implements Runnable {
    final ContactDetailActivity activity;
    final ContactsUserModel model;

    UserAvatarLoadTask(ContactDetailActivity activity, ContactsUserModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void run() {
        activity.imageLoader.with((Activity) activity)
                .loadCircleImage(ApiServiceFactory.baseUrl + this.model.getPhotoUrl(), activity.userPhoto);
    }
}
