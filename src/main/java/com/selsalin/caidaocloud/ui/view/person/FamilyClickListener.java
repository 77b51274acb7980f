/*
 * Forwards a click on a PersonFamilyLayout to its item listener with the layout's model, read at
 * click time; nothing happens without a listener.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.view.View;

final class FamilyClickListener implements View.OnClickListener {
    final PersonFamilyLayout layout;

     FamilyClickListener(PersonFamilyLayout personfamilylayout) {
          super();
        this.layout = personfamilylayout;
    }

    @Override
    public final void onClick(View v) {
        if (layout.itemListener != null) {
            layout.itemListener.onItemClick(layout.model);
        }
    }
}
