/*
 * Decides what an employee row click does. A non-null adapter host means pick mode: only
 * subordinates are passed to onSelect, and others get a no-permission toast. Otherwise
 * TeamMemberDetailActivity opens for the employee.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.Context;
import android.view.View;

import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.ui.activity.TeamMemberDetailActivity;
import com.selsalin.caidaocloud.util.ToastUtils;

final class TeamMemberClickListener implements View.OnClickListener {

    final EmployModel employee;
    final TeamOrgAdapter adapter;

    TeamMemberClickListener(TeamOrgAdapter adapter, EmployModel employee) {
        this.adapter = adapter;
        this.employee = employee;
    }

    @Override
    public void onClick(View v) {
        //编辑模式
        if (adapter.host != null) {
            //有权限
            if (employee.isMySubordinate()) {
                adapter.host.onSelect(employee);
                return;
            }
            //没有权限
            ToastUtils.show("没有权限");
            return;
        }
        //非编辑模式，直接打开
        Context context = this.adapter.l;
        context.startActivity(TeamMemberDetailActivity.createIntent(this.adapter.l, this.employee));
    }
}
