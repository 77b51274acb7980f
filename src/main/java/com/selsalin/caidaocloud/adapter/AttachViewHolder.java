/*
 * Caches one attachment row's thumbnail ImageView and extension TextView, found by id once when
 * the row is created, so AttachAdapter can bind without repeated lookups.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

final class AttachViewHolder extends RecyclerView.ViewHolder {
    final AttachAdapter adapter;
     ImageView imageView;
    TextView typeText;

    AttachViewHolder(AttachAdapter outer, View view) {
        super(view);
        this.adapter = outer;
        this.imageView = view.findViewById(R.id.addAttach_imageView);
        this.typeText = view.findViewById(R.id.addAttachType);
    }
}
