/*
 * Callback for the nationality option request. On success it hides the progress, stores the list
 * as nationalityOptions and opens the nationality picker, without checking any type.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.ArrayList;
import java.util.List;

final class PersonBaseDicListListener implements ApiCallback {

    final PersonBaseModifyActivity activity;

    PersonBaseDicListListener(PersonBaseModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        activity.dictRequest.hideProgress();
        activity.nationalityOptions = (ArrayList) list;
        activity.showNationalityPicker();
    }

    @Override
    public final void onError(String s) {
        // Failure only hides the progress indicator, with no log and no message to the user.
        activity.dictRequest.hideProgress();
    }

}
