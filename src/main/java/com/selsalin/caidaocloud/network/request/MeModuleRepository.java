/*
 * Starts the personal-module requests. Each method gets the Retrofit interface from BaseClient,
 * builds one call and enqueues it asynchronously with a handler bound to the caller's ApiCallback,
 * so it returns before any result arrives. Every method except loadPayroll builds a
 * Call<BaseResult> handled by a BaseApiCallback subclass that parses the data into entity lists or
 * beans. loadPayroll instead builds a Call<JSONObject> handled by PayrollCallback, which passes
 * the raw object on.
 */
package com.selsalin.caidaocloud.network.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseResult;
import com.selsalin.caidaocloud.network.api.MeModuleApi;

import retrofit2.Call;

public final class MeModuleRepository extends BaseClient<MeModuleApi> {

    public MeModuleRepository(Context context) {
        this(context, MeModuleApi.class);
    }

    private MeModuleRepository(Context context, Class<MeModuleApi> clazz) {
        super(context, clazz);
    }

    public final void loadEvaluationList(int year, ApiCallback callback) {
        MeModuleApi api = getApi();
        // The second argument is fixed at 100; only the year comes from the caller.
        Call<BaseResult> call = api.getEvaluationList(year, 100);
        call.enqueue(new EvaluationResultParser(this, callback));
    }

    public final void loadPeriodList(ApiCallback callback) {
        MeModuleApi api = getApi();
        // Null is passed as the only argument, so the caller cannot narrow this request.
        Call<BaseResult> call = api.getPeriodList(null);
        call.enqueue(new PayRecentListParser(this, callback));
    }

    public final void loadPayroll(String periodId, ApiCallback callback) {
        MeModuleApi api = getApi();
        // The payroll endpoint returns a plain JSON object, not a BaseResult, so it needs a
        // Retrofit Callback of matching type instead of a parser.
        Call<JSONObject> call = api.getPayroll(periodId);
        call.enqueue(new PayrollCallback(this, callback));
    }

    public final void loadSummaryPayBill(String beginPeriodId, String endPeriodId, ApiCallback callback) {
        MeModuleApi api = getApi();
        Call<BaseResult> call = api.getSummaryPayBill(beginPeriodId, endPeriodId);
        // Both period ids pass through unchecked, and the result is a list of PayBillModel.
        call.enqueue(new PayBillListParser(this, callback));
    }

    public final void loadContractList(ApiCallback callback) {
        MeModuleApi api = getApi();
        Call<BaseResult> call = api.getContractList(null);
        call.enqueue(new ContractListParser(this, callback));
    }

    public final void loadSurveyList(ApiCallback callback) {
        MeModuleApi api = getApi();
        // Both arguments are null here, and the SurveyListParser reads the list from the "rows"
        // key of the object.
        Call<BaseResult> call = api.getSurveyList(null, null);
        call.enqueue(new SurveyListParser(this, callback));
    }
}
