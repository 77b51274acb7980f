/*
 * Keeps the policy list in step with changes made on other screens. On a
 * "CANCEL_COLLECTION_ACTION" broadcast it copies the like, collect and point-count state from the
 * policy model in the intent onto the row with the same policy id. It then redraws the list.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;

final class CancelCollectionReceiver extends BroadcastReceiver {
    final PolicyListFragment owner;

    CancelCollectionReceiver(final PolicyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("CANCEL_COLLECTION_ACTION")) {
            PolicyModel policyModel = (PolicyModel)intent.getSerializableExtra("BUNDLE_KEY_POLICY_MODEL");
            for (int i = 0; i < this.owner.adapter.getItems().size(); ++i) {
                // When the intent has no model, no row is matched, but the list is still redrawn
                // below.
                if (policyModel != null) {
                    PolicyModel policyModel1 = (PolicyModel)this.owner.adapter.getItems().get(i);
                    if (policyModel1.getPolicyId().equals(policyModel.getPolicyId())) {
                        policyModel1.setIsPointLike(policyModel.isPointLike());
                        policyModel1.setIsCollect(policyModel.isCollect());
                        policyModel1.setPointNum(policyModel.getPointNum());
                        // Only the first row with a matching id is updated.
                        break;
                    }
                }
            }
            this.owner.adapter.notifyDataSetChanged();
        }
    }
}
