package com.selsalin.caidaocloud.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.selsalin.caidaocloud.enity.NetAddressModel;

/**
 * Tapping the row that is already selected asks the listener to delete it, but only past the fixed
 * row 0. Any other tap selects the row.
 */
final class AddressClickListener implements View.OnClickListener {

    final AddressAdapter adapter;
    final NetAddressModel model;
    final int position;

    AddressClickListener(AddressAdapter adapter, NetAddressModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(adapter.selectedAddress)
                && adapter.selectedAddress.equals(
                model.getAddress()) && position > 0) {
            if (adapter.addressListener != null) {
                adapter.addressListener.onAddressDelete(model);
            }
        } else {
            adapter.selectedAddress = model.getAddress();
            // Every row is rebound so that the check mark shows on only one row.
            adapter.notifyDataSetChanged();
        }
    }

}
