/*
 * Callback for base-info dictionary requests. It hides the progress indicator on both outcomes,
 * then uses the dictType given at construction to choose which option list receives the items and
 * which picker opens. Each listener instance serves exactly one type.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

final class PersonBaseDicListener implements ApiCallback {

    final PersonBaseModifyActivity activity;
    final String dictType;

    PersonBaseDicListener(PersonBaseModifyActivity activity, String dictType) {
        this.activity = activity;
        this.dictType = dictType;
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        activity.dictRequest.hideProgress();

        // Gender fills genderOptions, Marriage fills marriageOptions, Nation fills nationOptions,
        // PoliticalParty fills politicalOptions and CredentialsType fills cardTypeOptions. Each
        // then opens its own picker, and any other type is ignored.
        if (dictType.equals("Gender")) {
            activity.genderOptions = (ArrayList) list;
            activity.showGenderPicker();
        } else if (dictType.equals("Marriage")) {
            activity.marriageOptions = (ArrayList) list;
            activity.showMarriagePicker();
        } else if (dictType.equals("Nation")) {
            activity.nationOptions = (ArrayList) list;
            activity.showNationPicker();
        } else if (dictType.equals("PoliticalParty")) {
            activity.politicalOptions = (ArrayList) list;
            activity.showPoliticalPicker();
        } else if (dictType.equals("CredentialsType")) {
            activity.cardTypeOptions = (ArrayList) list;
            activity.showCardTypePicker();
        }
    }

    @Override
    public final void onError(String s) {
        activity.dictRequest.hideProgress();
        // Errors are logged with the type and message joined directly, and no picker opens.
        LogUtils.e("loadDicItemListData type : " + dictType + s);
    }

}
