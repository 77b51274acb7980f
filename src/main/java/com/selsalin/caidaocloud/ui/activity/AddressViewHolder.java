/*
 * Holds one address row's name, URL and check-mark views, found once by id when the holder is
 * created so later binds can reuse them.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

final class AddressViewHolder extends RecyclerView.ViewHolder {

    final AddressAdapter adapter;
    TextView nameView;
    TextView addressView;
    ImageView chooseView;

    AddressViewHolder(AddressAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = itemView.findViewById(R.id.user_address_name);
        addressView = itemView.findViewById(R.id.user_address_url);
        // The adapter sets this view's visibility to mark the selected address.
        chooseView = itemView.findViewById(R.id.user_address_choose);
    }
}
