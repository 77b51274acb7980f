/*
 * Handles taps on a row's choice area, updating the adapter's shared choice state and then
 * reporting the new checked count.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.view.View;

import com.selsalin.caidaocloud.im.model.OrgLinkModel;

import java.util.List;

final class OrgChooseClickListener implements View.OnClickListener {
    final OrgChooseAdapter adapter;
    final int position;
    final OriginViewHolder holder;
    final List subOrgs;
    final OrgLinkModel model;

    OrgChooseClickListener(OrgChooseAdapter adapter, int position, OriginViewHolder holder,
                           List subOrgs, OrgLinkModel model) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.subOrgs = subOrgs;
        this.model = model;
    }

    public final void onClick(View v) {
        if (adapter.singleChoice) {
            // Moving from one row to another unchecks the old row, checks the new one and rebinds
            // the old row; with row 2 checked, tapping row 4 gives {2: false, 4: true}.
            if (adapter.lastPosition != -1 && adapter.lastPosition != position) {
                adapter.checkedStates.put(adapter.lastPosition, false);
                adapter.checkedStates.put(position, true);
                adapter.notifyItemChanged(adapter.lastPosition);
            } else {
                if (adapter.lastPosition == position) {
                    // Tapping the same row again flips it from what its icon currently shows.
                    adapter.checkedStates.put(position, !holder.chooseIcon.isSelected());
                } else {
                    adapter.checkedStates.put(position, true);
                }
            }
            // Rebinding reads checkedStates, so the icon follows the new state.
            adapter.notifyItemChanged(position);
        } else {
            OrgLinkModel checked = (OrgLinkModel) subOrgs.get(position);
            int id = checked.getOrgid();
            // Multi-choice toggles by org id and sets the icon directly, keeping selectedLinks in
            // step with checkedStates.
            if (adapter.checkedStates.get(id)) {
                holder.chooseIcon.setSelected(false);
                adapter.checkedStates.put(id, false);
                adapter.selectedLinks.remove(model);
            } else {
                adapter.checkedStates.put(id, true);
                holder.chooseIcon.setSelected(true);
                adapter.selectedLinks.add(model);
            }
        }
        // Recorded in both modes, so the next single-choice tap compares against this row.
        adapter.lastPosition = position;
        if (adapter.callback != null) {
            adapter.callback.onItemSelected(adapter.getCheckedCount());
        }
    }
}
