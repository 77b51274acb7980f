/*
 * Fills the approval-node list of the holiday form from the server response and shows or hides
 * that section depending on whether any nodes came back.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class HolidayListDisplayCallback implements ApiCallback {
    final ApplyHolidayActivity activity;

    HolidayListDisplayCallback(final ApplyHolidayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        List cateNodes = (List) o;
        // A null or empty response leaves the adapter's earlier data untouched; only the section's
        // visibility changes below.
        if (cateNodes != null && cateNodes.size() > 0) {
            activity.approvalAdapter.setNewData(cateNodes);
        }
        activity.approvalContent.setVisibility(cateNodes != null && cateNodes.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onError(String msg) {
        // On error the message is shown and the section's visibility stays as it was.
        ToastUtils.show(msg);
    }
}
