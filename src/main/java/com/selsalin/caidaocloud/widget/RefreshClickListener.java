package com.selsalin.caidaocloud.widget;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

    final MyRefreshLayout layout;

    RefreshClickListener(MyRefreshLayout layout) {
        this.layout = layout;
    }

    /**
     * Runs the same check and action as the idle-scroll case.
     */
    public void onClick(View v) {
        if (MyRefreshLayout.access$3200(layout)) {
            MyRefreshLayout.access$3300(layout);
        }
    }

}
