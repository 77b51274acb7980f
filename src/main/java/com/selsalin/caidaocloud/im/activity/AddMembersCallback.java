/*
 * Receives the server reply to adding group members in IMGroupMemberActivity. On success it hides
 * the progress, appends the members given at construction, refreshes the adapter and broadcasts
 * the change. On error it only hides the progress.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.List;

final class AddMembersCallback implements ApiCallback<String> {
    final IMGroupMemberActivity activity;
    final List members;

    AddMembersCallback(IMGroupMemberActivity activity, List members) {
        this.activity = activity;
        this.members = members;
    }

    @Override
    public final void onSuccess(String result) {
        activity.imClient.hideProgress();
        activity.members.addAll(members);
        activity.memberAdapter.setMembers(activity.members);
        activity.sendChangeMemberBroadcast();
    }

    @Override
    public final void onError(String errorInfo) {
        activity.imClient.hideProgress();
    }
}
