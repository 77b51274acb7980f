/*
 * Forwards a tap on an attachment row to the adapter's listener, reading the holder's adapter
 * position at click time so the index reflects later list changes; nothing happens when no
 * listener is set.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;

final class AttachClickListener implements View.OnClickListener {
    final AttachAdapter adapter;
     final AttachViewHolder holder ;

    AttachClickListener(AttachAdapter outer, AttachViewHolder viewHolder) {
        this.adapter = outer;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onAttachClick(holder.getAdapterPosition());
        }
    }
}
