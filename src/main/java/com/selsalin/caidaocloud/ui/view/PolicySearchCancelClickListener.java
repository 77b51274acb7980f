/*
 * Cancel-button handler for PolicySearchPopup. It hides the soft keyboard from the search field,
 * then dismisses the popup, whose dismiss listener resets the search.
 */
package com.selsalin.caidaocloud.ui.view;

import android.view.View;

import com.selsalin.caidaocloud.util.KeyboardUtil;

final class PolicySearchCancelClickListener implements View.OnClickListener{
    final PolicySearchPopup popup;

    PolicySearchCancelClickListener(PolicySearchPopup popup){
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtil.hideSoftInput(this.popup.activity, this.popup.searchEdit);
        this.popup.dismiss();
    }
}
