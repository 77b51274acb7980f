/*
 * Clear-button handler that empties ImSearchPopup's search field. Its text watcher then hides the
 * button and resets the results.
 */
package com.selsalin.caidaocloud.ui.view;

import android.view.View;

final class ImSearchDeleteClickListener implements View.OnClickListener{
    final ImSearchPopup popup;

    ImSearchDeleteClickListener(ImSearchPopup popup){
        this.popup = popup;
    }

    @Override
    public final void onClick(View target) {
        this.popup.searchEdit.setText("");
        this.popup.searchEdit.clearComposingText();
    }
}
