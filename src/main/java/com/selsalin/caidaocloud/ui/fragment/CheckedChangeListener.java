/*
 * Stores each checkbox change in the ApplyListAdapter's checkedStates, keyed by the row's adapter
 * position.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ApplyListAdapter owner;
    final BaseViewHolder viewHolder;

    CheckedChangeListener(final ApplyListAdapter owner, final BaseViewHolder viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The position is read when the box changes, not when the row was bound, so it reflects
        // the row's current place in the list.
        this.owner.checkedStates.put(this.viewHolder.getAdapterPosition(), isChecked);
    }
}
