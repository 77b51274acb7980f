/*
 * Runs when the policy search popup closes. It drops the keyword, clears the field and results,
 * and sets the adapter's filtered flag back to false.
 */
package com.selsalin.caidaocloud.ui.view;

import android.widget.PopupWindow;

final class PolicySearchDismissListener implements PopupWindow.OnDismissListener{
    final PolicySearchPopup popup;

    PolicySearchDismissListener(PolicySearchPopup popup){
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        this.popup.keyword = null;
        this.popup.searchEdit.getText().clear();
        this.popup.resetResults();
        this.popup.adapter.filtered = false;
    }
}
