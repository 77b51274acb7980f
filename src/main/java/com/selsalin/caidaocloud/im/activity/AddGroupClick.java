/*
 * Click listener that opens IMAddGroupActivity from the IMMyGroupActivity it holds, using that
 * activity as both context and launcher.
 */
package com.selsalin.caidaocloud.im.activity;

import android.view.View;

final class AddGroupClick implements View.OnClickListener {
    final IMMyGroupActivity activity;

    AddGroupClick(IMMyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(IMAddGroupActivity.newIntent(activity));
    }
}
