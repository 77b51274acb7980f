/*
 * Saves a newly loaded list of policies for the current employee while keeping local state. Each
 * policy gets the employee id and is removed from pendingIds. Its like and read flags are then
 * merged with any stored row for the same policy and employee before it is saved.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.database.DatabaseUtils;

import androidx.fragment.app.FragmentActivity;

import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.util.UserUtils;

import java.util.List;

import rx.functions.Action1;

final class PolicyStateMergeAction implements Action1 {
    final PolicyListFragment owner;

    PolicyStateMergeAction(final PolicyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object o) {
        List list = (List)o;
        for (int i = 0; i < list.size(); ++i) {
            UserModel userModel = UserUtils.getUser(this.owner.getActivity());
            PolicyModel policyModel = (PolicyModel)list.get(i);
            policyModel.setEmpid(userModel.getEmpid());
            if (this.owner.pendingIds.contains(policyModel.getPolicyId())) {
                this.owner.pendingIds.remove(policyModel.getPolicyId());
            }
            PolicyListFragment policyListFragment = this.owner;
            try {
                String empid = String.valueOf(UserUtils.getUser(policyListFragment.getActivity()).getEmpid());
                // The id is escaped for SQL; a null id becomes the literal NULL, so the query
                // still parses and finds no stored row.
                String policyId = policyModel.getPolicyId() == null ? "NULL" : DatabaseUtils.sqlEscapeString(policyModel.getPolicyId());
                FragmentActivity activity = policyListFragment.getActivity();
                String format = String.format("SELECT isPointLike,isRead FROM policyModel WHERE policyId=%s AND empid=%s", new Object[] { policyId, empid });
                PolicyModel query = DbHelper.queryFirst(activity, format, PolicyModel.class);
                boolean isRead = false;
                // The flags are ORed, so a policy liked or read in either the stored row or the
                // new data stays that way. For example, stored read true with loaded read false
                // saves true.
                policyModel.setIsPointLike(query != null && query.isPointLike() || policyModel.isPointLike());
                if ((query != null && query.isRead()) || policyModel.isRead()) {
                    isRead = true;
                }
                policyModel.setIsRead(isRead);
                DbHelper.saveOrUpdate(policyListFragment.getActivity(), policyModel);
            }
            catch (Exception ex) {
                // A failure on one policy is printed, and the loop goes on to the next one.
                ex.printStackTrace();
            }
        }
    }
}
