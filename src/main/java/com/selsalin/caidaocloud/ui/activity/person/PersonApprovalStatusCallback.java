/*
 * Applies the approval status of a personal info change to PersonInfoActivity. While a change is
 * under approval, the status label shows when it was submitted; otherwise the label is hidden. The
 * workflow flag is copied, and both refreshEditable and the submitting field take the
 * under-approval flag. A null status leaves everything as it was, and an error only hides the
 * label.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.view.View;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.PersonApprovalStatus;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.DateUtil;
import com.qingyue.cloud.R;

final class PersonApprovalStatusCallback implements ApiCallback {
    final PersonInfoActivity activity;

    PersonApprovalStatusCallback(PersonInfoActivity act) {
        activity = act;
    }

    @Override
    public final void onSuccess(Object result) {
        PersonApprovalStatus personApprovalStatus = (PersonApprovalStatus) result;
        if (personApprovalStatus != null) {
            if (personApprovalStatus.isApprovaling()) {
                activity.approvalStatusText.setVisibility(View.VISIBLE);
                // The submit time is in seconds and is scaled to milliseconds before formatting,
                // so 90 becomes 90000.
                String dateStr = DateUtil.formatDate(personApprovalStatus.getSubmitTime() * 1000L);
                TextView textView = activity.approvalStatusText;
                PersonInfoActivity personInfoActivity2 = activity;
                // The string resource is a format pattern that takes the formatted date as its
                // single argument.
                textView.setText(String.format(personInfoActivity2.getResources().getString(R.string.person_label_apply_tip), new Object[]{dateStr}));
            } else {
                activity.approvalStatusText.setVisibility(View.GONE);
            }
            PersonInfoActivity personInfoActivity3 = activity;
            personInfoActivity3.isWorkflow = personApprovalStatus.isWorkflow();
            PersonInfoActivity.refreshEditable(personInfoActivity3, personApprovalStatus.isApprovaling());
            // PersonInfoLoadCallback reads submitting to set editability, so the order in which
            // the two replies arrive decides which value it sees.
            activity.submitting = personApprovalStatus.isApprovaling();
        }
    }

    @Override
    public final void onError(String msg) {
        activity.approvalStatusText.setVisibility(View.GONE);
    }
}
