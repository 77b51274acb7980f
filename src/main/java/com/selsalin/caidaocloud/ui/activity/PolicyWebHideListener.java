package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.widget.ActionCallback;

final class PolicyWebHideListener implements ActionCallback {
    PolicyWebHideListener(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadComplete() {
        // 8 is View.GONE, so the task panel also gives up its layout space.
        activity.taskContent.setVisibility(8);
    }

    final PolicyWebActivity activity;
}
