/*
 * Forwards a long press on an address row to the adapter's listener. It passes the row's current
 * position and whether that row holds the selected address.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

import com.selsalin.caidaocloud.enity.NetAddressModel;

/**
 * A long press reaches the listener only past the fixed row 0.
 */
final class AddressLongClickListener implements View.OnLongClickListener {

    final AddressAdapter adapter;
    final AddressViewHolder holder;
    final NetAddressModel model;

    AddressLongClickListener(AddressAdapter adapter, AddressViewHolder holder, NetAddressModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Read at press time, so moves since binding are reflected; NO_POSITION (-1) also fails
        // the check below.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapter.addressListener != null && adapterPosition > 0) {
            adapter.addressListener.onAddressLongPress(holder.getAdapterPosition(), adapter.selectedAddress != null && adapter.selectedAddress.equals(model.getAddress()));
        }
        // Returns false whatever the listener returns, so the long press is not reported as
        // consumed.
        return false;
    }

}
