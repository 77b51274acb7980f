/*
 * Forwards a click on a PersonWorkLayout to its item listener with the WorkModel held at click
 * time, and ignores the click when no listener is set.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.view.View;

final class WorkClickListener implements View.OnClickListener {
    final PersonWorkLayout layout;

     WorkClickListener(PersonWorkLayout personworklayout) {
         super();
        this.layout = personworklayout;
    }

    @Override
    public final void onClick(View v) {
        if (layout.itemListener != null) {
            layout.itemListener.onItemClick(layout.workModel);
        }
    }
}
