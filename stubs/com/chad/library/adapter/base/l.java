// Part of the loading indicator of BaseRecyclerViewAdapterHelper's load-more footer
// (ProgressItemView, in src/main/java): the delayed hide of the view.
package com.chad.library.adapter.base;

import android.view.View;

final class l implements Runnable {
    private final ProgressItemView view;

    l(ProgressItemView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.g = false;
        view.f = -1;
        view.setVisibility(View.GONE);
    }
}
