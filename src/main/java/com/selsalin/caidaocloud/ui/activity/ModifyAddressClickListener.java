/*
 * Sends a click on its view to ModifyAddressActivity.saveAddress, so the activity's save logic
 * runs from that button.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

final class ModifyAddressClickListener implements View.OnClickListener {
    final ModifyAddressActivity activity;

    ModifyAddressClickListener(ModifyAddressActivity modifyAddressActivity) {
        this.activity = modifyAddressActivity;
    }

    @Override
    public final void onClick(View view) {
        ModifyAddressActivity.saveAddress(this.activity);
    }
}
