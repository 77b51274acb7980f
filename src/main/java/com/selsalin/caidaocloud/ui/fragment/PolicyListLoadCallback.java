/*
 * Network callback for PolicyListFragment's list requests. On success it hands the raw list
 * through PolicyStateMergeAction and then PolicyListResultAction. On failure it stops whichever
 * indicator the fragment's loadType marks as running and shows the error status view. The fragment
 * must set loadType before the request so that onError knows what to stop.
 */
package com.selsalin.caidaocloud.ui.fragment;

import java.util.List;

import com.selsalin.caidaocloud.network.ApiCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class PolicyListLoadCallback implements ApiCallback {
    final PolicyListFragment owner;

    PolicyListLoadCallback(final PolicyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object o) {
        // The payload is taken as a raw List with no check of its element types; the merge and
        // result actions decide what the items are.
        List list = (List)o;
        // The merge with local flags runs on the io thread because it reads and writes the
        // database. PolicyListResultAction applies the result on the main thread.
        Observable.just(list).doOnNext(new PolicyStateMergeAction(this.owner)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PolicyListResultAction(this.owner));
    }

    @Override
    public final void onError(String s) {
        // Stops the indicator that the current loadType started. Any other value stops both, and
        // then the error view is shown.
        if (this.owner.loadType == 2) {
            this.owner.refreshLayout.setRefreshStatus(false);
        }
        else if (this.owner.loadType == 3) {
            this.owner.refreshLayout.setLoading(false);
        }
        else {
            this.owner.refreshLayout.setRefreshStatus(false);
            this.owner.refreshLayout.setLoading(false);
        }
        this.owner.refreshLayout.showStatusView(true, false);
    }
}
