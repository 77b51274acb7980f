/*
 * Handles a tap on a whole row of the org choice list: a parent org is reported through the
 * callback by its id and left unchanged, while a leaf org toggles in multi-choice mode.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.view.View;

import com.selsalin.caidaocloud.im.model.OrgLinkModel;

import java.util.List;

final class OrgLinkClickListener implements View.OnClickListener {

    final OrgChooseAdapter adapter;
    final OrgLinkModel model;
    final List subOrgs;
    final int position;
    final OriginViewHolder holder;

    OrgLinkClickListener(OrgChooseAdapter adapter, OrgLinkModel model,
                         List subOrgs, int position, OriginViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.subOrgs = subOrgs;
        this.position = position;
        this.holder = holder;
    }

    public final void onClick(View v) {
        // The early return skips the checked-count callback, so no selection change is reported
        // for parent rows.
        if (model.isparent()) {
            if (adapter.callback != null) {
                adapter.callback.onItemRemoved(this.model.getOrgid());
            }
            return;
        }
        // In single-choice mode a row tap changes nothing here and lastPosition keeps its value;
        // only the count is reported again.
        if (!adapter.singleChoice) {
            OrgLinkModel checked = (OrgLinkModel) subOrgs.get(position);
            int id = checked.getOrgid();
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
        if (adapter.callback != null) {
            adapter.callback.onItemSelected(adapter.getCheckedCount());
        }
    }
}
