/*
 * Receives the server reply to removing one group member in IMGroupMemberActivity. On success it
 * hides the progress, drops the member from both the adapter and the activity's members list, and
 * broadcasts the change. On error it only hides the progress.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.model.IMMemberModel;
import com.selsalin.caidaocloud.network.ApiCallback;

final class DeleteMemberCallback implements ApiCallback<String> {
    final IMGroupMemberActivity activity;
    final IMMemberModel member;

    DeleteMemberCallback(IMGroupMemberActivity activity, IMMemberModel member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public final void onSuccess(String result) {
        activity.imClient.hideProgress();
        activity.memberAdapter.removeMember(member);
        activity.members.remove(member);
        activity.sendChangeMemberBroadcast();
    }

    @Override
    public final void onError(String errorInfo) {
        activity.imClient.hideProgress();
    }
}
