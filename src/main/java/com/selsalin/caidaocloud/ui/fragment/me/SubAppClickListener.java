/*
 * Click handler made for each grid item; it opens its SubApp through MenuHelper, using the context
 * of the fragment that owns the adapter and passing null as the third argument.
 */
package com.selsalin.caidaocloud.ui.fragment.me;

import android.view.View;

import com.selsalin.caidaocloud.enity.SubApp;
import com.selsalin.caidaocloud.permission.MenuHelper;

final class SubAppClickListener implements View.OnClickListener {

    final UserSubAppAdapter adapter;
    final SubApp subApp;

    SubAppClickListener(UserSubAppAdapter adapter, SubApp subApp) {
        this.adapter = adapter;
        this.subApp = subApp;
    }

    @Override
    public final void onClick(View v) {
        MenuHelper.openSubApp(adapter.fragment.getContext(), subApp, null);
    }

}
