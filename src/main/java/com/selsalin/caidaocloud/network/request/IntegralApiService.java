/*
 * Issues IntegralApi requests without blocking: each load method builds a Retrofit call from
 * getApi() and enqueues it with a handler that decides what type the listener receives. BaseClient
 * gets the Context and the IntegralApi class and supplies getApi(). Every paged list here asks for
 * a fixed 20 rows per page, so callers only advance the page number.
 */
package com.selsalin.caidaocloud.network.request;

import android.content.Context;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.api.IntegralApi;

public final class IntegralApiService extends BaseClient<IntegralApi> {

    public IntegralApiService(Context context) {
        super(context, IntegralApi.class);
    }

    public final void loadIntegralTaskTypes(final ApiCallback listener){
        // TaskTypeHandler yields only the taks_type string, or null when parsing the body gives
        // null.
        getApi().getIntegralTaskType(null).enqueue(new TaskTypeHandler(this, listener));
    }

    public final void loadIntegralList(int page, ApiCallback listener){
        // Both filters go as null and the page size is fixed at 20; MyIntegralListHandler yields a
        // List of MyIntegral.
        getApi().queryIntegralList(null, null, page, 20)
                .enqueue(new MyIntegralListHandler(this, listener));
    }

    public final void loadOriginIntegralList(int type, int page, ApiCallback listener){
        // Same page size and element type as loadIntegralList, with a type filter in front;
        // OriginMyIntegralListHandler parses in the same way.
        getApi().queryOriginIntegralList(type, null, null, page, 20)
                .enqueue(new OriginMyIntegralListHandler(this, listener));
    }

    public final void loadPolicyIntegralTasks(String policyId, ApiCallback listener){
        getApi().getPolicyIntegralTask(policyId).enqueue(new PolicyTaskListHandler(this, listener));
    }

    public final void loadRedList(String startTime, String endTime, int sendStatus, int page, ApiCallback listener){
        // The date range and sendStatus pass straight through; RedListHandler yields a List of
        // MyIntegralRecord.
        getApi().queryRedList(startTime, endTime, sendStatus, page, 20).enqueue(new RedListHandler(this, listener));
    }

    public final void loadTotalRedHat(String startTime, String endTime, int type, ApiCallback listener){
        // IntegralRawHandler returns the body text unparsed, so the listener receives a String
        // here.
        getApi().getTotalRedHat(startTime, endTime, type).enqueue(new IntegralRawHandler(this, listener));
    }

    /**
     * The banners come back as raw text through IntegralRawHandler, so the caller parses them.
     */
    public final void loadBannerList(ApiCallback listener){
        getApi().getBannerList(null).enqueue(new IntegralRawHandler(this, listener));
    }

    public final void loadIntegralCount(final String number, final ApiCallback listener){
        // IntegralCountHandler maps the body to a single IntegralCount object.
        getApi().getIntegralCount(number).enqueue(new IntegralCountHandler(this, listener));
    }

    public final void loadSignUpList(final Integer year, final int page, final ApiCallback listener) {
        // year is a boxed Integer, so a caller can pass null; page size is 20 like the other
        // lists.
        getApi().getSignUpList(year, page, 20).enqueue(new SignTaskListHandler(this, listener));
    }
}
