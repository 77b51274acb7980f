/*
 * Clear-button handler that empties PolicySearchPopup's search field. Its text watcher then hides
 * the button and resets the results and status views.
 */
package com.selsalin.caidaocloud.ui.view;

import android.view.View;

final class PolicySearchDeleteClickListener implements View.OnClickListener{
    final PolicySearchPopup popup;

    PolicySearchDeleteClickListener(PolicySearchPopup popup){
        this.popup = popup;
    }

    @Override
    public final void onClick(View target) {
        this.popup.searchEdit.setText("");
        this.popup.searchEdit.clearComposingText();
    }
}
