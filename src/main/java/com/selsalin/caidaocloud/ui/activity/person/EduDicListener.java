/*
 * Callback for dictionary requests from the education edit screen. Both outcomes hide the progress
 * indicator first. On success, dictType decides which list field receives the items and which
 * picker opens.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

final class EduDicListener implements ApiCallback {

    final PersonEduModifyActivity activity;
    final String dictType;

    EduDicListener(PersonEduModifyActivity activity, String dictType) {
        this.activity = activity;
        this.dictType = dictType;
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;

        activity.dictRequest.hideProgress();
        // EduExp fills eduLevelList and opens the level picker. EduDegree fills degreeList and
        // opens the degree picker. Any other type is dropped.
        if (dictType.equals("EduExp")) {
            activity.eduLevelList = (ArrayList) list;
            activity.showEduLevelPicker();
        } else if (dictType.equals("EduDegree")) {
            activity.degreeList = (ArrayList) list;
            activity.showDegreePicker();
        }
    }

    @Override
    public final void onError(String s) {
        activity.dictRequest.hideProgress();
        // The failure is only logged, with no separator between the type and the message, and
        // nothing is shown to the user.
        LogUtils.e("loadDicItemListData type : " + dictType + s);
    }

}
