/*
 * Runs when the IM search popup closes. It drops the keyword, clears the field and empties the
 * results, so the next opening starts blank.
 */
package com.selsalin.caidaocloud.ui.view;

import android.widget.PopupWindow;

final class ImSearchDismissListener implements PopupWindow.OnDismissListener{
    final ImSearchPopup popup;

    ImSearchDismissListener(ImSearchPopup popup){
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        this.popup.keyword = null;
        this.popup.searchEdit.getText().clear();
        this.popup.resetResults();
    }
}
