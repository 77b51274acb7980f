/*
 * Handles the reply to submitting a personal info change, hiding the repository's progress on
 * either outcome. Success opens PersonModifyResultActivity for a result with request code 9 and
 * the current isWorkflow flag. Failure shows the message as a toast.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.text.TextUtils;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class PersonModifySubmitCallback implements ApiCallback {
    final PersonInfoActivity activity;

    PersonModifySubmitCallback(PersonInfoActivity act) {
        activity = act;
    }

    @Override
    public final void onSuccess(Object result) {
        PersonInfoActivity personInfoActivity;
        activity.repository.hideProgress();
        personInfoActivity = activity;
        // isWorkflow is the flag PersonApprovalStatusCallback copied from the last status reply.
        personInfoActivity.startActivityForResult(PersonModifyResultActivity.newIntent(personInfoActivity, activity.isWorkflow), 9);
    }

    @Override
    public final void onError(String msg) {
        PersonInfoActivity personInfoActivity = activity;
        personInfoActivity.repository.hideProgress();
        // A null or empty message becomes an empty string before the toast.
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        ToastUtils.show(msg);
    }
}
