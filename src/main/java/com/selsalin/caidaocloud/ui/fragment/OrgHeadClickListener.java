/*
 * Click handler for one breadcrumb entry. It keeps the position and model captured at bind time,
 * and passes the org id as a string to the adapter's listener unless the entry is the last one.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

import com.selsalin.caidaocloud.im.model.OrgLinkModel;

final class OrgHeadClickListener implements View.OnClickListener {
    final OrgHeadAdapter adapter;
    final int position;
    final OrgLinkModel model;

    OrgHeadClickListener(OrgHeadAdapter adapter, int position, OrgLinkModel orgLinkModel) {
        this.adapter = adapter;
        this.position = position;
        this.model = orgLinkModel;
    }

    @Override
    public final void onClick(View view) {
        // The list size is read at click time, not at bind time, so "last" means last in the list
        // as it currently stands.
        if (this.position != this.adapter.getData().size() - 1 && this.adapter.listener != null) {
            this.adapter.listener.onOrgSelected(String.valueOf(this.model.getOrgid()));
        }
    }
}
