/*
 * Forwards a click on a PersonContactLayout to its item listener with the layout's current model;
 * without a listener the click is dropped.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.view.View;

final class ContactClickListener implements View.OnClickListener {
    final PersonContactLayout layout;

     ContactClickListener(PersonContactLayout personcontactlayout) {
          super();
        this.layout = personcontactlayout;
    }

    @Override
    public final void onClick(View v) {
        if (layout.itemListener != null) {
            layout.itemListener.onItemClick(layout.model);
        }
    }
}
