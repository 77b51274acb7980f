/*
 * Item-click handler for PolicyListFragment. It updates the tapped policy in memory, saves it off
 * the main thread with SavePolicyOnSubscribe, redraws through PolicyNotifyAction and launches
 * PolicyWebActivity with request code 34. The save and the launch run side by side, so the detail
 * screen may open before the row is written.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.ui.activity.PolicyWebActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Opening a policy from the main list marks it read, adds one to its view count, saves it locally
 * and opens the detail screen.
 */
final class PolicyListItemClickListener implements AdapterView.OnItemClickListener {
    final PolicyListFragment owner;

    PolicyListItemClickListener(final PolicyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Kept on the fragment as selectedPolicy; the same object is then passed to the saver and
        // to the intent.
        this.owner.selectedPolicy = (PolicyModel)this.owner.adapter.getItem(position);
        // Captured before setIsRead, so the detail screen can tell whether this is the first view.
        boolean unread = !this.owner.selectedPolicy.isRead();
        this.owner.selectedPolicy.setIsRead(true);
        // Example: a first tap on a policy with viewCount 0 saves 1 and passes unread as true; a
        // second tap saves 2 and passes unread as false.
        this.owner.selectedPolicy.setViewCount(1 + this.owner.selectedPolicy.getViewCount());
        // The save runs on the io thread. The list redraws on the main thread after the row is
        // written.
        Observable.create(new SavePolicyOnSubscribe(this.owner, this.owner.selectedPolicy)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PolicyNotifyAction(this.owner));
        // Started from the activity, so the request-code-34 result goes to the activity's
        // onActivityResult.
        this.owner.getActivity().startActivityForResult(PolicyWebActivity.createFirstReadIntent(this.owner.getActivity(), this.owner.selectedPolicy, unread), 34);
    }
}
