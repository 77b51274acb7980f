/*
 * Toggles one option in the picker's comma-separated selection string when its row is tapped, then
 * redraws the list.
 */
package com.selsalin.caidaocloud.widget;

import android.view.View;

import com.selsalin.caidaocloud.enity.OptionItemModel;

final class OptionItemClickListener implements View.OnClickListener {
    final OptionAdapter adapter;
    final OptionItemModel item;

    OptionItemClickListener(OptionAdapter adapter, OptionItemModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Tapping a selected item removes it; in single-select mode this clears the selection to
        // "".
        if (adapter.isSelected(String.valueOf(item.getValue()))) {
            adapter.picker.defaultValue = adapter.removeValue(String.valueOf(item.getValue()));
        } else {
            if (adapter.multiSelect) {
                // Multi-select appends, so "3" becomes "3,7"; single-select replaces, so "3"
                // becomes "7".
                adapter.picker.defaultValue += "," + item.getValue();
            } else {
                adapter.picker.defaultValue = String.valueOf(item.getValue());
            }
        }
        // A full refresh is needed because a single-select change also unmarks the previously
        // selected row.
        adapter.notifyDataSetChanged();
    }
}
