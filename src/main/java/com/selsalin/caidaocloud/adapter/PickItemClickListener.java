package com.selsalin.caidaocloud.adapter;

import android.view.View;

/**
 * On the add tile (type 0) it asks for more files. On a file tile it reports the position through
 * onFileClick.
 */
final class PickItemClickListener implements View.OnClickListener {
    final PickFileAdapter adapter;
     final int position ;

    PickItemClickListener(PickFileAdapter outer, int itemPosition) {
        this.adapter = outer;
        this.position = itemPosition;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            // The type is recomputed from the current files, so the captured position is checked
            // against the list as it is now.
            if (adapter.getItemViewType(this.position) == 0) {
                adapter.listener.onAddClick();
            } else {
                PickActionListener listener = adapter.listener;
                int index = this.position;
               adapter.files.get(this.position);
                listener.onFileClick(index);
            }

        }
    }
}
