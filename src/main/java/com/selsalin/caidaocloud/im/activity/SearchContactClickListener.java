/*
 * Opens the contact detail screen for an employee tapped in the search results, hiding the soft
 * keyboard first.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Intent;

import com.selsalin.caidaocloud.adapter.OnEmployeeClickListener;
import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.im.fragment.ContactDetailActivity;
import com.selsalin.caidaocloud.util.KeyboardUtil;

final class SearchContactClickListener implements OnEmployeeClickListener {
    final IMSearchFriendActivity activity;

    SearchContactClickListener(IMSearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEmployeeClick(EmployModel em) {
        //关闭软键盘
        KeyboardUtil.hideKeyboard(activity, activity.searchEdit);

        // The numeric empid is turned into a string because createIntent takes the id as a String.
        Intent intent = ContactDetailActivity.createIntent(activity, String.valueOf(em.getEmpid()));
        activity.startActivity(intent);
    }
}
