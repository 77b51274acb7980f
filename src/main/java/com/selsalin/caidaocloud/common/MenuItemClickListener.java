/*
 * Forwards a menu row click to the wrapped listener and then closes the popup, so the handler runs
 * while the menu is still showing.
 */
package com.selsalin.caidaocloud.common;

import android.view.View;
import android.widget.AdapterView;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MenuPopup menu;
    final AdapterView.OnItemClickListener listener;

    public MenuItemClickListener(MenuPopup menu, AdapterView.OnItemClickListener listener) {
        this.menu = menu;
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.listener.onItemClick(parent, view, position, id);
        // menu.popupWindow must be set before any click arrives.
        this.menu.popupWindow.dismiss();
    }
}
