/*
 * Holds the add tile of a PickFileAdapter grid, keeping only the root view and a link back to that
 * adapter.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class AddViewHolder extends RecyclerView.ViewHolder {
    final PickFileAdapter adapter;

    AddViewHolder(PickFileAdapter outer, View view) {
        super(view);
        this.adapter = outer;
    }
}
