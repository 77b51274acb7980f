/*
 * Loads approval users for ApplyWorkActivity into approvalUserPicker. The approval section shows
 * only when at least one user came back, and errors are toasted.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class ApplyWorkItemsCallback implements ApiCallback {
    private final ApplyWorkActivity activity;

    ApplyWorkItemsCallback(ApplyWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        List approvalUsers = (List)data;
        // A null or empty list keeps the picker's old data; the section is hidden instead.
        if (approvalUsers != null && approvalUsers.size() > 0)
            activity.approvalUserPicker.setNewData(approvalUsers);
        activity.approvalContent.setVisibility(approvalUsers != null && approvalUsers.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onError(String exp) {
        ToastUtils.show(exp);
    }
}
