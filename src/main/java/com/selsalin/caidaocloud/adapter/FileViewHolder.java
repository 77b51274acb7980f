/*
 * Caches a picked file tile's thumbnail and delete button, found by id once, for PickFileAdapter,
 * which loads the image and attaches the delete listener on each bind.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

final class FileViewHolder extends RecyclerView.ViewHolder {
    final PickFileAdapter adapter;
    ImageView fileImage;
    ImageView deleteButton;

    FileViewHolder(PickFileAdapter outer, View view) {
        super(view);
        this.adapter = outer;
        this.fileImage = view.findViewById(R.id.pick_pick_file_item);
        this.deleteButton = view.findViewById(R.id.pick_pick_file_delete);
    }
}
