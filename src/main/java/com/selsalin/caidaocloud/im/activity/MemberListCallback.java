/*
 * Shows the group's members in IMGroupDetailActivity once the server returns them. It updates the
 * member layout and arrow, keeps the list on the activity, and puts the member count in the title.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.model.IMMemberModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

final class MemberListCallback implements ApiCallback<List<IMMemberModel>> {
    final IMGroupDetailActivity activity;

    MemberListCallback(IMGroupDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The layout and the arrow position get the result even when it is null or empty.
     */
    @Override
    public final void onSuccess(List<IMMemberModel> result) {
        activity.memberLayout.setMemberViewData(result);
        IMGroupDetailActivity.adjustMemberArrow(activity, result == null || result.size() == 0);
        activity.members = (ArrayList<IMMemberModel>) result;
        if (activity.members != null && activity.members.size() > 0) {
            String text = activity.getResources().getString(R.string.im_label_group_member);
            // For example, three members give the label followed by "(3)". For an empty or null
            // list the title is left as it was.
            activity.memberTitleView.setText(text + "(" + activity.members.size() + ")");
        }
    }

    @Override
    public final void onError(String errorInfo) {}
}
