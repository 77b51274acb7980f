package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Context;
import android.content.Intent;

import com.selsalin.caidaocloud.im.adapter.OrgMemberAdapter;
import com.selsalin.caidaocloud.im.adapter.OrgMemberListener;
import com.selsalin.caidaocloud.im.model.OrgLinkModel;
import com.selsalin.caidaocloud.ui.activity.ChooseOriginActivity;

/**
 * Handles add and delete on the send screen's selected-origin list. Add opens the origin picker.
 * Delete removes an origin from the adapter and from the selection, then refreshes the total.
 */
final class SendIntegralContactListener implements OrgMemberListener {
    private final SendIntegralActivity activity;

    SendIntegralContactListener(SendIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        Intent intent = ChooseOriginActivity.newIntent((Context) activity);
        // Request code 3 marks this picker's result when it returns to the activity.
        activity.startActivityForResult(intent, 3);
    }

    @Override
    public void onDeleteClick(OrgLinkModel model) {
        OrgMemberAdapter adapter = activity.orgAdapter;
        // The index is taken before the removal so that notifyItemRemoved gets the row the model
        // occupied.
        int index = adapter.items.indexOf(model);
        adapter.items.remove(model);
        adapter.notifyItemRemoved(index);
        activity.selectedOrgs.remove(model);
        activity.updateTotalCount();
    }
}
