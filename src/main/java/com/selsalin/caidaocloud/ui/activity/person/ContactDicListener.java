/*
 * Callback for a dictionary request from the contact edit screen. Both outcomes hide the request's
 * progress indicator. On success the list is kept, and the relationship picker opens, only when
 * the dictType given at construction is ContactRelationship.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

final class ContactDicListener implements ApiCallback {

    final PersonContactModifyActivity activity;
    final String dictType;

    ContactDicListener(PersonContactModifyActivity activity, String dictType) {
        this.activity = activity;
        this.dictType = dictType;
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        activity.dictRequest.hideProgress();
        // Any other type still hides the progress, but its list is dropped and no picker opens.
        if (dictType.equals("ContactRelationship")) {
            activity.relationshipOptions = (ArrayList) list;
            activity.showRelationshipPicker();
        }
    }

    @Override
    public final void onError(String s) {
        activity.dictRequest.hideProgress();
        // The type and the error text are joined with no separator.
        LogUtils.e("loadDicItemListData type : " + dictType + s);
    }
}
