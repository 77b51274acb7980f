/*
 * Callback for dictionary requests from the family edit screen. Both outcomes hide the progress
 * indicator. A successful RelationshipFamily result becomes relationshipList and opens the
 * relationship picker.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

final class FamilyDicListener implements ApiCallback {

    final PersonFamilyModifyActivity activity;
    final String dictType;

    FamilyDicListener(PersonFamilyModifyActivity activity, String dictType) {
        this.activity = activity;
        this.dictType = dictType;
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        activity.dictRequest.hideProgress();
        // Results for any other dictType are discarded after the progress is hidden.
        if (dictType.equals("RelationshipFamily")) {
            activity.relationshipList = (ArrayList) list;
            activity.showRelationshipPicker();
        }
    }

    @Override
    public final void onError(String s) {
        activity.dictRequest.hideProgress();
        // Errors are only logged; the type and the message are joined with no space.
        LogUtils.e("loadDicItemListData type : " + dictType + s);
    }

}
