/*
 * Handles a tap on a team member row. If the adapter has no select listener or is not manageable,
 * the tap opens the member detail screen. Otherwise a subordinate is reported through onSelect.
 * Any other member gets a "没有权限" toast and is not selected.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.Context;
import android.view.View;

import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.ui.activity.TeamMemberDetailActivity;
import com.selsalin.caidaocloud.util.ToastUtils;

final class MemberClickListener implements View.OnClickListener {
    final TeamMemberAdapter adapter;
    final EmployModel member;

    MemberClickListener(TeamMemberAdapter adapter, EmployModel employModel) {
        this.adapter = adapter;
        this.member = employModel;
    }

    @Override
    public final void onClick(View view) {
        // Selection is possible only when both a listener is set and the list is manageable.
        if (adapter.listener == null || !this.adapter.manageable) {
            adapter.mContext.startActivity(TeamMemberDetailActivity.createIntent(adapter.mContext, member));
        } else {
            if (member.isMySubordinate()) {
                adapter.listener.onSelect(member);
                return;
            }
            Context context = adapter.mContext;
            ToastUtils.show("没有权限");
        }
    }
}
