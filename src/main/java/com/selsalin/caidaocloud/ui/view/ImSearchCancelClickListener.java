/*
 * Cancel-button handler for ImSearchPopup. It hides the soft keyboard from the search field, then
 * dismisses the popup, which runs the popup's dismiss-listener reset.
 */
package com.selsalin.caidaocloud.ui.view;

import android.view.View;

import com.selsalin.caidaocloud.util.KeyboardUtil;

final class ImSearchCancelClickListener implements View.OnClickListener{
    final ImSearchPopup popup;

    ImSearchCancelClickListener(ImSearchPopup popup){
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtil.hideSoftInput(this.popup.activity, this.popup.searchEdit);
        this.popup.dismiss();
    }
}
