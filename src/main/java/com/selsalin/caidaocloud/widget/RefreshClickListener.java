/*
 * Click handler that calls the layout's static loadMore only when canLoadMore reports true for
 * that layout.
 */
package com.selsalin.caidaocloud.widget;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

    final MyRefreshLayout layout;

    RefreshClickListener(MyRefreshLayout layout) {
        this.layout = layout;
    }

    public void onClick(View v) {
        if (MyRefreshLayout.canLoadMore(layout)) {
            MyRefreshLayout.loadMore(layout);
        }
    }

}
