/*
 * List adapter for a popup menu. It inflates the common menu item layout and fills each row's
 * label, and its icon if any, from a MenuItem.
 */
package com.selsalin.caidaocloud.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalin.caidaocloud.adapter.ListAdapter;
import com.selsalin.caidaocloud.adapter.ViewHolder;

import java.util.List;

public final class MenuAdapter extends ListAdapter<MenuItem> {
    final MenuPopup menu;

    /**
     * The list must hold MenuItem objects, because bindView reads them through getItem.
     */
    public MenuAdapter(MenuPopup menu, Context context, List list) {
        super(context, com.qingyue.cloud.R.layout.item_widget_common_menu, list);
        this.menu = menu;
    }

    @Override
    public final void bindView(ViewHolder holder, int position) {
        MenuItem item = getItem(position);
        TextView name = (TextView) holder.findView(com.qingyue.cloud.R.id.item_menu_name);
        ImageView icon = (ImageView) holder.findView(com.qingyue.cloud.R.id.item_menu_icon);

        name.setText(item.label);
        // -999 is MenuItem's no-icon value. A layout without the icon view is also allowed.
        if (icon != null && -999 != item.iconRes) {
            icon.setBackgroundResource(item.iconRes);
        }
    }
}
