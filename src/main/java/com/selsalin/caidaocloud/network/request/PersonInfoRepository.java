/*
 * Starts personal information requests. Each method takes the Retrofit interface from BaseClient,
 * builds a Call<BaseResult> and enqueues it asynchronously, so it returns at once. The matching
 * BaseApiCallback subclass then parses the data, as a list of PersonHistory, a PersonInfoAllModel
 * or a PersonApprovalStatus, for the caller's ApiCallback.
 */
package com.selsalin.caidaocloud.network.request;

import android.content.Context;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseResult;
import com.selsalin.caidaocloud.network.api.PersonInfoApi;

import retrofit2.Call;

public final class PersonInfoRepository extends BaseClient<PersonInfoApi> {

    public PersonInfoRepository(Context context) {
        this(context, PersonInfoApi.class);
    }

    private PersonInfoRepository(Context context, Class<PersonInfoApi> clazz) {
        super(context, clazz);
    }


    /**
     * This id is an int, while the other two methods take a String id; each is passed to the API
     * unchanged.
     */
    public final void loadApprovalRecords(int resId, ApiCallback listener) {
        PersonInfoApi api = getApi();
        Call<BaseResult> call = api.getEmpApprovalRecord(resId);
        call.enqueue(new PersonHistoryListParser(this, listener));
    }

    public final void loadPersonInfoDetail(String resId, ApiCallback listener) {
        PersonInfoApi api = getApi();
        Call<BaseResult> call = api.getPersonInfoDetail(resId);
        call.enqueue(new PersonInfoAllParser(this, listener));
    }

    /**
     * The status arrives as a single PersonApprovalStatus object, not a list.
     */
    public final void loadApprovalStatus(String resId, ApiCallback listener) {
        PersonInfoApi api = getApi();
        Call<BaseResult> call = api.getApprovalStatus(resId);
        call.enqueue(new ApprovalStatusParser(this, listener));
    }
}
