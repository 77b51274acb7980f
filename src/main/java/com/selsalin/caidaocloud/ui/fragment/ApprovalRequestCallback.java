/*
 * Handles the result of every list load for ApprovalFragment. It merges the returned page into the
 * adapter and into dataList, stops the spinner that started the load, and updates the empty or
 * error view and the activity listeners. It then slides in a banner telling how many rows arrived.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.animation.ObjectAnimator;
import android.text.TextUtils;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.qingyue.cloud.R;

import java.util.List;

final class ApprovalRequestCallback implements ApiCallback {
    final ApprovalFragment fragment;

    ApprovalRequestCallback(ApprovalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        List dataList = (List) data;
        if (dataList != null && dataList.size() >= 0) {
            // A reload replaces the rows shown. dataList is replaced only for an unfiltered load,
            // so a search result never overwrites the rows restored when the search is cleared.
            if (fragment.loading) {
                fragment.adapter.setItems(dataList);
                if (TextUtils.isEmpty(fragment.query)) {
                    fragment.dataList = dataList;
                }
            } else {
                // A further page is appended to the adapter, and also to dataList when the load is
                // unfiltered.
                if (TextUtils.isEmpty(fragment.query)) {
                    fragment.dataList.addAll(dataList);
                }

                fragment.adapter.addItems(dataList);
            }
        }

        if (fragment.loading) {
            fragment.refreshLayout.setRefreshStatus(false);
        } else {
            fragment.refreshLayout.setLoading(false);
        }

        // The empty view follows dataList, not the adapter.
        fragment.refreshLayout.showStatusView(false, fragment.dataList == null || fragment.dataList.size() == 0);

        // Only type 3 reports to the state listener, and only type 1 reports to the badge
        // listener.
        boolean waitToApprove = 3 == fragment.type;
        boolean toApprove = 1 == fragment.type;

        if (waitToApprove && fragment.stateListener != null) {
            fragment.stateListener.onDataStateChanged(!fragment.adapter.getItems().isEmpty());
        }
        if (toApprove && fragment.badgeListener != null) {
            fragment.badgeListener.onBadgeChanged(!fragment.adapter.getItems().isEmpty());
        }

        // Counts only this page, e.g. a second page of 10 rows reports 10, not the total.
        int size = dataList != null ? dataList.size() : 0;
        String name = "";
        switch (fragment.type) {
            case 1:
                name = fragment.getString(R.string.apply_label_wait_approval);
                break;
            case 2:
                name = fragment.getString(R.string.apply_label_approvaled);
                break;
            case 3:
                name = fragment.getString(R.string.apply_label_to_approval);
                break;
            case 4:
                name = fragment.getString(R.string.apply_label_approval_completed);
                break;
        }

        // Picks one of four texts: no rows or N rows, each worded for a reload or for an added
        // page.
        String text = "";
        if (size == 0) {
            text = fragment.loading ?
                    fragment.getString(R.string.apply_refresh_no_data, name) :
                    fragment.getString(R.string.apply_refresh_no_add_data, name);
        } else {
            text = fragment.loading ?
                    fragment.getString(R.string.apply_refresh_complete, size, name) :
                    fragment.getString(R.string.apply_refresh_add_data, size, name);
        }

        // Moves the banner from 100 pixels above its place down to it over 500 ms; the listener
        // makes it visible with the text and schedules its hide.
        ObjectAnimator anim = ObjectAnimator.ofFloat(fragment.tipsContent,
                "translationY", -100, 0);
        anim.setDuration(500);
        anim.setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator());
        anim.addListener(new ShowTipsAnimatorListener(fragment, text));
        anim.start();
    }

    @Override
    public void onError(String message) {
        if (fragment.loading) {
            fragment.refreshLayout.setRefreshStatus(false);
        } else {
            fragment.refreshLayout.setLoading(false);
        }

        fragment.refreshLayout.showStatusView(true, false);
    }
}
