/*
 * Records check box changes for ApprovalListAdapter: the box's tag holds its row position, set in
 * bindCheckBox, and the new state is stored under that position in the adapter's checkedItems.
 */
package com.selsalin.caidaocloud.adapter;

import android.util.SparseBooleanArray;
import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ApprovalListAdapter adapter;

    CheckedChangeListener(ApprovalListAdapter outer) {
        this.adapter = outer;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An untagged box makes this unboxing throw, so the listener may only sit on boxes bound
        // through bindCheckBox.
        int index = (Integer) buttonView.getTag();
        SparseBooleanArray checkedItems;
        boolean checked;
        if (isChecked) {
            checkedItems = adapter.checkedItems;
            checked = true;
        } else {
            checkedItems = adapter.checkedItems;
            checked = false;
        }
        checkedItems.put(index, checked);
    }
}
