/*
 * Confirms deleting a saved server address. If the entry was the checked one, the selection falls
 * back to the default URL, and then the entry at position is removed and the list saved.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.DialogInterface;

import com.selsalin.caidaocloud.network.ApiServiceFactory;

final class SettingAddressDeleteListener implements DialogInterface.OnClickListener {
    SettingAddressDeleteListener(SettingAddressActivity activity, boolean checked, int position) {
        this.activity = activity;
        this.checked = checked;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        // The selection is reset even when the removal below is skipped.
        if (checked) {
            activity.adapter.selectedAddress = ApiServiceFactory.defaultUrl(activity);
            activity.adapter.notifyDataSetChanged();
        }
        AddressAdapter adapter = activity.adapter;
        // Only entries after the fixed first one can be removed
        if (position != adapter.getItemCount() && position > 0) {
            try {
                adapter.addresses.remove(position);
                adapter.saveAddresses();
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private final SettingAddressActivity activity;
    private final boolean checked;
    private final int position;
}
