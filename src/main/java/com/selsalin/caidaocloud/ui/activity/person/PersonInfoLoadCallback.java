/*
 * Receives the full personal info for PersonInfoActivity. It keeps the loaded model as
 * originalInfo and a second model filled from it as editedInfo, then shows the data, updates the
 * stored local user and sets editability from the submitting flag. A null result changes nothing;
 * an error shows a toast and calls refreshEditable with true.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.enity.PersonInfoAllModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class PersonInfoLoadCallback implements ApiCallback {
    final PersonInfoActivity activity;

    PersonInfoLoadCallback(PersonInfoActivity act) {
        activity = act;
    }

    @Override
    public final void onSuccess(Object result) {
        PersonInfoAllModel personInfoAllModel = (PersonInfoAllModel) result;
        if (personInfoAllModel != null) {
            activity.originalInfo = personInfoAllModel;
            // keep a copy of the loaded data
            activity.editedInfo = new PersonInfoAllModel();
            activity.editedInfo.setBaseAllData(activity.originalInfo);
            PersonInfoActivity.showPersonInfo(activity, personInfoAllModel);
            PersonInfoActivity.updateLocalUser(activity, personInfoAllModel);
            // submitting is the value PersonApprovalStatusCallback last wrote; it stays at its
            // prior value if that reply has not arrived yet.
            PersonInfoActivity.refreshEditable(activity, activity.submitting);
        }
    }

    @Override
    public final void onError(String msg) {
        ToastUtils.show(msg);
        PersonInfoActivity.refreshEditable(activity, true);
    }
}
