/*
 * Clears the friend-search text and hides the soft keyboard from the search field when the clear
 * view is tapped.
 */
package com.selsalin.caidaocloud.im.activity;

import android.view.View;

import com.selsalin.caidaocloud.util.KeyboardUtil;

final class ClearSearchClickListener implements View.OnClickListener {
    final IMSearchFriendActivity activity;

    ClearSearchClickListener(IMSearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchEdit.setText("");
        //关闭软键盘
        KeyboardUtil.hideKeyboard(activity, activity.searchEdit);
    }
}
