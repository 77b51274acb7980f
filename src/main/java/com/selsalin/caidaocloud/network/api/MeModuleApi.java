/*
 * Declares form-encoded POSTs for contracts, weekly and monthly reports, surveys and payslip
 * periods. All of them return BaseResult except getPayroll, which returns a fastjson JSONObject.
 */
package com.selsalin.caidaocloud.network.api;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.BaseResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * documentId, compSignTime and perSignTime are primitive longs and are always sent. getSurveyList
 * leaves posStart or count out of the body when either is null.
 */
public interface MeModuleApi {

	/**
	 * Fetches the contract list from mobileV16/getSignContractList, sending nothing but the field
	 * named empty.
	 */
	@FormUrlEncoded
	@POST("mobileV16/getSignContractList")
	Call<BaseResult> getContractList(@Field("empty") String empty);

	/**
	 * 个人电子签章 获取我的签章信息
	 */
	@FormUrlEncoded
	@POST("mobileV16/getEmpSign")
	Call<BaseResult> getEmpSign(@Field("documentId") long id);

	/**
	 * 个人电子签章 获取合同详情
	 */
	@FormUrlEncoded
	@POST("mobileV16/viewUrl")
	Call<BaseResult> getContractViewUrl(@Field("documentId") long id, @Field("status") String status, @Field("compSignTime") long compSignTime, @Field("perSignTime") long perSignTime);

	/**
	 * 周报月报
	 */
	@FormUrlEncoded
	@POST("mobile/ass/my_activities")
	Call<BaseResult> getEvaluationList(@Field("page") int page, @Field("pageSize") int pageSize);

	/**
	 *周报月报
	 */
	@FormUrlEncoded
	@POST("mobile/ass/redirect_scale")
	Call<BaseResult> getEvaluationDetail(@Field("act_scale_emp_rel_id") String id);


	/**
	 * 获取调查列表
	 */
	@FormUrlEncoded
	@POST("mobileV16/getWj")
	Call<BaseResult> getSurveyList(@Field("posStart") Integer posStart
			, @Field("count") Integer count);

	/**
	 * 获取调查详情URL
	 */
	@FormUrlEncoded
	@POST("mobileV16/getWjQuestion")
	Call<BaseResult> getSurveyDetailUrl(@Field("url") String url, @Field("short_id") String shortUrl, @Field("serverAddr") String loginAddress);


	/**
	 * 周期列表
	 */
	@FormUrlEncoded
	@POST("mobile/getPeriodList")
	Call<BaseResult> getPeriodList(@Field("id") String id);

	/**
	 * 获取发薪月份列表
	 */
	@FormUrlEncoded
	@POST("mobile/getPayrollSum")
	Call<BaseResult> getSummaryPayBill(@Field("start") String start
			, @Field("end") String end);

	/**
	 * 查看工资条
	 */
	@FormUrlEncoded
	@POST("mobile/getPayroll")
	Call<JSONObject> getPayroll(@Field("period_id") String period_id);
}
