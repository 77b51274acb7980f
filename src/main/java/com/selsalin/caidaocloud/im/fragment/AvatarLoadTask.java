/*
 * Runnable that loads imageUrl as a circular image into the owning activity's userPhoto view
 * through the activity's image loader. The URL is used exactly as given, with no base prefix.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.app.Activity;

final class AvatarLoadTask implements Runnable {
    final ContactDetailLoadCallback owner;
    final String imageUrl;

    AvatarLoadTask(ContactDetailLoadCallback owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        owner.activity.imageLoader.with(
                (Activity) owner.activity).loadCircleImage(imageUrl, owner.activity.userPhoto);
    }
}
