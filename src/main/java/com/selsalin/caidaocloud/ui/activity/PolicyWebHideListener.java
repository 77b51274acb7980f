package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

import com.selsalin.caidaocloud.widget.ActionCallback;

final class PolicyWebHideListener implements ActionCallback {
    PolicyWebHideListener(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete() {
        // GONE rather than INVISIBLE, so the task panel also gives up its layout space.
        activity.taskContent.setVisibility(View.GONE);
    }

    final PolicyWebActivity activity;
}
