/*
 * Holds a popup menu's context, window and list view; callers assign the window and list view
 * after construction.
 */
package com.selsalin.caidaocloud.common;

import android.content.Context;
import android.widget.ListView;
import android.widget.PopupWindow;

public final class MenuPopup {
    public Context context;
    public PopupWindow popupWindow;
    public ListView listView;

    public MenuPopup(Context context) {
        this.context = context;
    }
}
