/*
 * Relays a click on a PersonLanguageLayout to its item listener with the layout's current model,
 * and ignores the click when no listener is set.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.view.View;

final class LanguageClickListener implements View.OnClickListener {
    final PersonLanguageLayout layout;

     LanguageClickListener(PersonLanguageLayout personlanguagelayout) {
          super();
        this.layout = personlanguagelayout;
    }

    @Override
    public final void onClick(View v) {
        if (layout.itemListener != null) {
            layout.itemListener.onItemClick(layout.model);
        }
    }
}
