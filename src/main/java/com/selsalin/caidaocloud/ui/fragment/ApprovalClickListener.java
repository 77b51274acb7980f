/*
 * Click handler for the approval link on the home screen; it opens MyApprovalActivity with an
 * empty title, using the fragment's activity as context.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

import com.selsalin.caidaocloud.ui.activity.apply.MyApprovalActivity;
import com.renvitix.ad.base.common.ActivityLauncher;

final class ApprovalClickListener implements View.OnClickListener {
    final IndexFragment fragment;

    ApprovalClickListener(IndexFragment indexFragment) {
        this.fragment = indexFragment;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.launchWithTitle(this.fragment.activity, MyApprovalActivity.class, "");
    }
}
