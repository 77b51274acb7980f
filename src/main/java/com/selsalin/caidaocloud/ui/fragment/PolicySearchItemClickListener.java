/*
 * Opens a policy chosen from the search results. It marks the policy read, counts the view, saves
 * it in the background and starts PolicyWebActivity, telling it whether the policy was unread in
 * the main list.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.ui.activity.PolicyWebActivity;
import com.selsalin.caidaocloud.util.UserUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class PolicySearchItemClickListener implements AdapterView.OnItemClickListener {
    final PolicyListFragment owner;

    PolicySearchItemClickListener(final PolicyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.owner.selectedPolicy = (PolicyModel)this.owner.searchAdapter.getItem(position);
        this.owner.selectedPolicy.setEmpid(UserUtils.getUser(this.owner.getActivity()).getEmpid());
        boolean unread = false;
        // unread becomes true only when the main list holds this id and that row is not read; a
        // policy missing from the main list passes false.
        for (int i = 0; i < this.owner.adapter.getItems().size(); ++i) {
            PolicyModel policyModel = (PolicyModel)this.owner.adapter.getItems().get(i);
            if (this.owner.selectedPolicy.getPolicyId().equals(policyModel.getPolicyId())) {
                unread = !policyModel.isRead();
                break;
            }
        }
        this.owner.selectedPolicy.setIsRead(true);
        // A view count of 4, for example, becomes 5 and is saved together with the read flag.
        this.owner.selectedPolicy.setViewCount(1 + this.owner.selectedPolicy.getViewCount());
        // The save runs on an IO thread and the main list redraws after it; the web page starts at
        // once without waiting for the save.
        Observable.create(new SavePolicyOnSubscribe(this.owner, this.owner.selectedPolicy)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PolicyNotifyAction(this.owner));
        // The result comes back to the activity's onActivityResult with request code 34.
        this.owner.getActivity().startActivityForResult(PolicyWebActivity.createFirstReadIntent(this.owner.getActivity(), this.owner.selectedPolicy, unread), 34);
    }
}
