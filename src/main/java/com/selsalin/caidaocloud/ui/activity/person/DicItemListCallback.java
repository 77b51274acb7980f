/*
 * Handles a dictionary item list loaded for PersonLanguageModifyActivity. The type string given at
 * construction picks where the list is stored and which picker opens next. LanguageType fills
 * languageTypes and opens the language picker. AbilityType fills abilityTypes and opens the
 * listen-speak or read-write picker, depending on the activity's pickingIo flag.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import com.selsalin.caidaocloud.network.ApiCallback;

final class DicItemListCallback implements ApiCallback {
    final PersonLanguageModifyActivity activity;

    final String type;

    DicItemListCallback(PersonLanguageModifyActivity act, String typeStr) {
        activity = act;
        this.type = typeStr;
    }

    @Override
    public final void onSuccess(Object result) {
        List dicItemList = (List) result;
        activity.dictRequester.hideProgress();
        // Any other type string only hides the progress: the list is dropped and no picker opens.
        if (type.equals("LanguageType")) {
            activity.languageTypes = (ArrayList) dicItemList;
            activity.showLanguagePicker();
        } else if (type.equals("AbilityType")) {
            activity.abilityTypes = (ArrayList) dicItemList;
            if (activity.pickingIo) {
                activity.showListenSpeakPicker();
            } else {
                activity.showReadWritePicker();
            }
        }
    }

    @Override
    public final void onError(String msg) {
        activity.dictRequester.hideProgress();
        // The type and the message are joined with no separator.
        LogUtils.e("loadDicItemListData type : " + type + msg);
    }
}
