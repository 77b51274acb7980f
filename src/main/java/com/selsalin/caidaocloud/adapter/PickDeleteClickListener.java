/*
 * The position is fixed when the tile is bound, so it matches the files list only once rows have
 * been rebound after a change, which removeFile requests.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;

/**
 * Handles a file's delete button and hands the captured position to listener.onDeleteClick.
 */
final class PickDeleteClickListener implements View.OnClickListener {
    final PickFileAdapter adapter;
     final int position ;

    PickDeleteClickListener(PickFileAdapter outer, int itemPosition) {
        this.adapter = outer;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            PickActionListener listener = this.adapter.listener;
            int index = this.position;
            adapter.files.get(this.position);
            listener.onDeleteClick(index);
        }
    }
}
