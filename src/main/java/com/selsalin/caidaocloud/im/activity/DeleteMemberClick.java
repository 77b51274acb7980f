/*
 * Confirms a member removal from a dialog. It shows loading, then sends the delete request for the
 * chosen member's employee id in the activity's group, and DeleteMemberCallback handles the reply.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.DialogInterface;

import com.selsalin.caidaocloud.im.model.IMMemberModel;
import com.selsalin.caidaocloud.network.api.IMApi;
import com.selsalin.caidaocloud.network.request.IMClient;
import com.selsalin.caidaocloud.network.request.ImPlainTextHandler;

final class DeleteMemberClick implements DialogInterface.OnClickListener {
    final IMGroupMemberActivity activity;
    final IMMemberModel member;

    DeleteMemberClick(IMGroupMemberActivity activity, IMMemberModel member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        IMGroupMemberActivity activity = this.activity;
        IMMemberModel member = this.member;
        // Loading is shown before the request, and DeleteMemberCallback hides it on both success
        // and error.
        activity.imClient.showLoading();
        IMClient imClient = activity.imClient;
        String empId = String.valueOf(member.getEmpId());
        DeleteMemberCallback memberCallback = new DeleteMemberCallback(activity, member);
        // ImPlainTextHandler wraps the callback so the response reaches DeleteMemberCallback as a
        // String.
        ImPlainTextHandler imPlainTextHandler = new ImPlainTextHandler(imClient, memberCallback);
        ((IMApi) imClient.getApi()).deleteGroupMember(activity.groupId, empId).enqueue(imPlainTextHandler);
    }
}
