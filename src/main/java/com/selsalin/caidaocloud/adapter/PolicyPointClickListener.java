/*
 * Handles a tap on one cell of a policy's like row. Positions inside the persons list open that
 * person's contact detail. A position at or past the end opens the full like list for the policy.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Intent;
import android.view.View;

import com.selsalin.caidaocloud.enity.policy.PolicyPointPerson;
import com.selsalin.caidaocloud.im.fragment.ContactDetailActivity;
import com.selsalin.caidaocloud.ui.activity.policy.PolicyPointLikeActivity;
import com.qingyue.cloud.R;

final class PolicyPointClickListener implements View.OnClickListener {
    final PolicyPointAvatarAdapter adapter;
    final int position;

    PolicyPointClickListener(PolicyPointAvatarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Any position not less than persons.size() counts as the extra cell after the avatars.
        // For example, with 5 persons, position 5 opens the like list.
        if (position == adapter.persons.size() || position >= adapter.persons.size()) {
            Intent intent = PolicyPointLikeActivity.createIntent(adapter.context, adapter.policyId);
            adapter.context.startActivity(intent);
        } else {
            PolicyPointPerson policyPointPerson = adapter.persons.get(position);
            adapter.context.startActivity(ContactDetailActivity.createIntent(adapter.context, policyPointPerson.getEmpid(),
                    adapter.context.getResources().getString(R.string.im_label_see_detail)));
        }
    }
}
