/*
 * Forwards a click on the header's my-group view to the owner's listener.onMyGroup and does
 * nothing while that listener is null.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.view.View;

final class MyGroupClickListener implements View.OnClickListener {
    HeaderViewHolder owner;

    MyGroupClickListener(HeaderViewHolder headerViewHolder) {
        owner = headerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onMyGroup();
        }
    }
}
