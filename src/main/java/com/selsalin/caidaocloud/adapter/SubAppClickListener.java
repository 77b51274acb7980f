/*
 * Opens the clicked sub-app through MenuHelper. Because that field is static, it passes the
 * MenuCallback last stored by any SubMenuAdapter constructor.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;

import com.selsalin.caidaocloud.enity.SubApp;
import com.selsalin.caidaocloud.permission.MenuHelper;

final class SubAppClickListener implements View.OnClickListener {
    final SubAppAdapter adapter;
    final SubApp app;

    SubAppClickListener(SubAppAdapter adapter, SubApp app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        MenuHelper.openSubApp(adapter.context, app, SubMenuAdapter.listener);
    }
}
