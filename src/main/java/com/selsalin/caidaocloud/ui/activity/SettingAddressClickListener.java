/*
 * Confirms the address choice by passing the adapter's current selectedAddress to the activity's
 * selectAddress.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

final class SettingAddressClickListener implements View.OnClickListener {
    SettingAddressClickListener(SettingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectAddress(activity.adapter.selectedAddress);
    }

    final SettingAddressActivity activity;
}
