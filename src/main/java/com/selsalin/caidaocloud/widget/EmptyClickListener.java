/*
 * Click listener that holds a MyRefreshLayout reference; its onClick does nothing.
 */
package com.selsalin.caidaocloud.widget;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    final com.selsalin.caidaocloud.widget.MyRefreshLayout layout;

    EmptyClickListener(MyRefreshLayout layout) {
        this.layout = layout;
    }

    public final void onClick(View vt) {
    }

}
