// Part of the loading indicator of BaseRecyclerViewAdapterHelper's load-more footer
// (ProgressItemView, in src/main/java): the delayed show of the view, skipped once the
// view has been dismissed.
package com.chad.library.adapter.base;

import android.view.View;

final class m implements Runnable {
    private final ProgressItemView view;

    m(ProgressItemView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.h = false;
        if (!view.i) {
            view.f = System.currentTimeMillis();
            view.setVisibility(View.VISIBLE);
        }
    }
}
