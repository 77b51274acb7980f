/*
 * Declares calls for listing company policies, counting unread ones, marking one read, liking,
 * collecting, and reading like lists and collect counts. getPolicyUnReadCount is a GET with no
 * parameters. Every other method is a form-encoded POST, and all of them return BaseResult.
 */
package com.selsalin.caidaocloud.network.api;

import com.selsalin.caidaocloud.network.BaseResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * In searchCorpPolicy, pkId and limit are always sent, while a null summaryName, isUp or
 * policyType is dropped from the body. policyId is a String everywhere except collectPolicy, which
 * takes an int. getPolicyPointLikeList sends pageIndex as posStart and pageSize as count.
 */
public interface PolicyApi {

	/**
	 * 获取政策列表
	 */
	@FormUrlEncoded
	@POST("mobileV16/searchCorpPolicy")
	Call<BaseResult> searchCorpPolicy(@Field("summaryName") String summaryName,
									  @Field("isUp") Boolean isUp,
									  @Field("pkId") int pkId,
									  @Field("limit") int limit,
									  @Field("policyType") Integer policyType);

	/**
	 * 查询未读政策
	 */
	@GET("mobileV16/searchReadArrays")
	Call<BaseResult> getPolicyUnReadCount();

	/**
	 * 标记已读
	 */
	@FormUrlEncoded
	@POST("mobileV16/readCorpPolicy")
	Call<BaseResult> savePolicyReadFlag(@Field("policyId") String policyId);

	/**
	 * 对政策点赞或取消点赞
	 */
	@FormUrlEncoded
	@POST("mobileV16/pointLike")
	Call<BaseResult> pointLike(@Field("policyId") String policyId, @Field("isflag") boolean isflag);


	/**
	 * 对政策收藏或取消收藏
	 */
	@FormUrlEncoded
	@POST("mobileV16/collectPolicy")
	Call<BaseResult> collectPolicy(@Field("policyId") int policyId, @Field("isflag") boolean isflag);


	/**
	 * 政策点赞列表
	 */
	@FormUrlEncoded
	@POST("mobileV16/getPolicyPointLikeList")
	Call<BaseResult> getPolicyPointLikeList(@Field("policyId") String policyId, @Field("posStart") int pageIndex,@Field("count") int pageSize);

	/**
	 * 政策收藏数量
	 */
	@FormUrlEncoded
	@POST("mobileV16/collectPolicyCount")
	Call<BaseResult> getPolicyPointCollectCount(@Field("policyId") String policyId);


}
