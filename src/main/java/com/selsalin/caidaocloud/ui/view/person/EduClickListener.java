/*
 * Passes a click on a PersonEduLayout to its item listener along with the model held at click
 * time; no listener means no action.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.view.View;

final class EduClickListener implements View.OnClickListener {
    final PersonEduLayout layout;

    EduClickListener(PersonEduLayout personedulayout) {
        super();
        this.layout = personedulayout;
    }

    @Override
    public final void onClick(View v) {
        if (layout.itemListener != null) {
            layout.itemListener.onItemClick(layout.model);
        }
    }
}
