/*
 * Connects address list gestures to SettingAddressActivity: a long press opens the delete dialog,
 * and onAddressDelete opens the modify screen for that address.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.enity.NetAddressModel;

import java.util.ArrayList;

final class SettingAddressItemListener implements AddressChangeListener {

    SettingAddressItemListener(SettingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onAddressLongPress(int index, boolean tag) {
        activity.showDeleteDialog(index, tag);
        return false;
    }

    @Override
    public final void onAddressDelete(NetAddressModel address) {
        // The list is cast to ArrayList for the intent, so adapter.addresses must be one; the
        // modify screen reports back with request code 2.
        if (activity.adapter.getItemCount() > 0)
            activity.startActivityForResult(ModifyAddressActivity.createIntent(activity, (ArrayList<NetAddressModel>) activity.adapter.addresses, address), 2);
    }

    final SettingAddressActivity activity;
}
