/*
 * Declares calls for reading, saving, comparing, approving and revoking employee profile data,
 * plus a base64 image upload. Most are form-encoded POSTs returning BaseResult.
 * getIsNewPersonVersion returns a fastjson JSONObject. revokeApply has no @FormUrlEncoded and
 * sends its id only in the URL path.
 */
package com.selsalin.caidaocloud.network.api;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.BaseResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * approvalEmpInfo puts id into the {id} path segment and sends the action parameter under the form
 * key type, together with reason. saveAllEmployeeInfo expects already-serialized JSON text as
 * infoTypeJson. base64AttachUpload sends its url parameter under the key image.
 */
public interface PersonInfoApi {


	/**
	 * 获取基础资料
	 */
	@FormUrlEncoded
	@POST("mobileV16Employee/findEmployeeAllinfo")
	Call<BaseResult> getPersonInfoDetail(@Field("infoType") String infoType);

	/**
	 * 人员资料确认
	 */
	@FormUrlEncoded
	@POST("mobileV16Employee/getEmpApprovalRecord")
	Call<BaseResult> getEmpApprovalRecord(@Field("id") int id);

	/**
	 * 保存基础资料
	 */
	@FormUrlEncoded
	@POST("mobileV16Employee/saveAllEmployeeInfo")
	Call<BaseResult> saveAllEmployeeInfo(@Field("infoTypeJson") String infoTypeJson);

	/**
	 * 判断是否是最新版的个人基础信息
	 */
	@FormUrlEncoded
	@POST("mobile/mobileV18Employee/getComVersion")
	Call<JSONObject> getIsNewPersonVersion(@Field("id") int id);


	/**
	 * 获取审批中，短期内不能修改那些字段
	 */
	@FormUrlEncoded
	@POST("mobileV16Employee/getApprovalStatus")
	Call<BaseResult> getApprovalStatus(@Field("empty") String empty);

	/**
	 * 获取对比后的个人基础信息
	 */
	@FormUrlEncoded
	@POST("mobileV16Employee/getCompareEmpInfo")
	Call<BaseResult> getCompareEmpInfo(@Field("id") int id);

	/**
	 * 获取对比后的个人基础信息
	 */
	@FormUrlEncoded
	@POST("mobile/mobileV18Employee/getCompareEmpInfo")
	Call<BaseResult> getCompareEmpInfoNew(@Field("id") int id);

	/**
	 * 审批个人动态信息
	 */
	@FormUrlEncoded
	@POST("mobileV16Employee/approvalEmpInfo/{id}")
	Call<BaseResult> approvalEmpInfo(@Path("id") int id, @Field("type") int action, @Field("reason") String reason);

	/**
	 * 撤销申请
	 */
	@POST("mobileV16Employee/revokeApply/{id}")
	Call<BaseResult> revokeApply(@Path("id") int id);

	/**
	 * 获取审批类型
	 */
	@FormUrlEncoded
	@POST("mobileV16Employee/getApprovalMessages")
	Call<BaseResult> getApprovalMessages(@Field("businessKey") int id);

	/**
	 * 图片上传
	 */
	@FormUrlEncoded
	@POST("mobileV16Employee/base64AttachUpload")
	Call<BaseResult> base64AttachUpload(@Field("image") String url);

}
