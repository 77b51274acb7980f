/*
 * Opens the contact detail screen for a tapped row of the point-like list, reading the person from
 * the activity's adapter at the tapped position and passing that person's empid to
 * ContactDetailActivity.createIntent.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.enity.policy.PolicyPointPerson;
import com.selsalin.caidaocloud.im.fragment.ContactDetailActivity;

final class PolicyPointItemClickListener implements AdapterView.OnItemClickListener {
    final PolicyPointLikeActivity activity;

    PolicyPointItemClickListener(PolicyPointLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires each adapter item to be a PolicyPointPerson, which is the element type
        // of the lists PolicyPointRequestCallback stores.
        PolicyPointPerson policyPointPerson = (PolicyPointPerson) activity.adapter.getItems().get(position);
        Intent createIntent = ContactDetailActivity.createIntent(activity, policyPointPerson.getEmpid());
        activity.startActivity(createIntent);
    }
}
