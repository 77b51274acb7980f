/*
 * Pages two ApprovalFragments, a waiting list built with mode 1 and a finished list built with
 * mode 2, titled from string resources. getItem creates fragments lazily and caches them in
 * fragments by page index. Those implementing ApprovalPageCallback are also kept in callbacks so
 * activity results reach them. The remaining methods index into the cached fragments directly, so
 * getItem must already have run for the pages they touch.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.ui.fragment.ApprovalFragment;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public final class ApprovalPagerAdapter<T> extends androidx.fragment.app.FragmentPagerAdapter {
    private String[] titles;
    protected List<ApprovalFragment> fragments;

    /**
     * Filled only when getItem creates a fragment, in creation order.
     */
    protected List<ApprovalPageCallback> callbacks = new ArrayList<>();

    public ApprovalPagerAdapter(androidx.fragment.app.FragmentManager fm, Context context) {
        super(fm);
        titles = new String[]{context.getResources().getString(R.string.apply_label_wait_approval)
                ,context.getResources().getString(R.string.apply_label_approvaled)};

    }

    @Override
    public final Fragment getItem(int position) {
        if (fragments == null){
            fragments = new ArrayList<>();
        }
        ApprovalFragment fragment = null;
        // The cache is read only once it holds both pages; before that each call builds a new
        // fragment.
        if (fragments.size()>=getCount()){
            fragment = fragments.get(position);
        }
        if (fragment == null){
            if (position == 0){
                fragment = ApprovalFragment.newInstance(1);
            }else if (position == 1){
                fragment = ApprovalFragment.newInstance(2);
            }
            // Inserting at the page index keeps list index equal to page index when page 0 is
            // created before page 1.
            fragments.add(position,fragment);
            //收集所有有回调的fragment
            if (fragment instanceof ApprovalPageCallback) {
                callbacks.add((ApprovalPageCallback) fragment);
            }
        }
        return fragment;
    }

    /**
     * Forwards the result to every collected fragment; each one decides whether the request code
     * concerns it.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ApprovalPageCallback callback : callbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void setItemText(int position, String filterType) {
        ApprovalFragment fragment = fragments.get(position);
        if (fragment instanceof ApprovalPageCallback) {
            ((ApprovalPageCallback) fragment).setSearchText(filterType);
        }
    }

    /**
     * Drives the waiting page only: its adapter's approval mode and its revoke action bar are
     * switched together.
     */
    public final void setWaitFilterVisible(boolean isVisible) {

        ApprovalFragment fragment = fragments.get(0);
        fragment.adapter.setApprovalMode(isVisible);
        fragment.revokeActionLayout.setVisibility(isVisible?View.VISIBLE:View.GONE);


    }

    public final void refreshItem(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment instanceof ApprovalPageCallback) {
            ((ApprovalPageCallback) fragment).refresh();
        }
    }

    /**
     * Applies to the finished page at index 1 only.
     */
    public final void setRefreshEnabled(boolean isRefreshEnabled) {
        BaseFragment fragment = fragments.get(1);
        if (fragment instanceof ApprovalPageCallback) {
            ((ApprovalPageCallback) fragment).setLoading(isRefreshEnabled);
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public final int getCount() {
        // The page count is fixed at two by the titles array built in the constructor.
        return titles.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles[position];
    }


    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
