/*
 * Declares, for Retrofit, the HTTP endpoints behind leave, overtime, resignation and travel
 * applications, workflow approval and revocation, city and dictionary lookups, and attachment
 * upload. Each method only builds a Retrofit Call, so nothing is sent until the caller executes or
 * enqueues it, and each relative path is resolved against the Retrofit base URL. Most endpoints
 * are form-encoded POSTs whose arguments become @Field entries; the others are GETs, some with
 * @Query or @Path values, plus two multipart uploads. Responses are converted into BaseResult
 * except where a method declares JSONObject or TimeUnitModel, so the converter factory has to
 * produce all three.
 */
package com.selsalin.caidaocloud.network.api;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.TimeUnitModel;
import com.selsalin.caidaocloud.network.BaseResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 请假、加班、离职、出差 和 流程审批相关网络请求
 */

public interface ApplyApi {

    //获取请假类型列表
    @FormUrlEncoded
    @POST("mobileV16/getLeaveTypes")
    Call<BaseResult> getLeaveTypes(@Field("") String action);

    //查询请假单
    @FormUrlEncoded
    @POST("mobileV16/viewLeaveMsg")
    Call<BaseResult> getLeaveApplyDetail(@Field("leaveId") String id);

    //查询我的请假纪录（申请人、审批人）
    @FormUrlEncoded
    @POST("mobileV16/getWfApprovalList")
    Call<BaseResult> getWfApprovalList(@Field("approvalType") int approvalType, @Field("posStart") int posStart, @Field("count") int count, @Field("keyWord") String keyWord);

    //查询已审批的申请列表
    @FormUrlEncoded
    @POST("mobileV16/getWfApprovaledList")
    Call<BaseResult> getApplyList(@Field("type") int type, @Field("posStart") int posStart, @Field("count") int count, @Field("keyWord") String keyWord);

    //保存请假单
    @FormUrlEncoded
    @POST("mobileV16/saveLeave")
    Call<BaseResult> saveLeave(@Field("leaveTypeId") int leaveTypeId, @Field("reason") String reason, @Field("transferReasons") String transferReasons, @Field("myFiles") String myFiles, @Field("isSave") boolean isSave, @Field("approvalId") int approvalId, @Field("leavetime") String leavetime, @Field("funcType") String funcType, @Field("nodeUsers") String nodeUsers, @Field("province") int province, @Field("city") int city, @Field("county") int county, @Field("leaveId") String leaveId);

    //审批请假单
    @FormUrlEncoded
    @POST("mobileV16/saveWfApproval")
    Call<BaseResult> saveApproval(@Field("taskId") String taskId, @Field("approvalStatus") String approvalStatus, @Field("opinion") String opinion, @Field("taskIdList") String taskIdList, @Field("nextAssignee") Integer nextAssignee, @Field("addAssignee") Integer addAssignee);

    /**
     * Completes a task for the form type named by form_code, which Retrofit substitutes into the
     * path, while choice, comment, formData and businessKey go in the form body. nextAssignee and
     * addAssignee are boxed Integers so a caller can pass null, and Retrofit leaves null fields
     * out of the body, unlike int parameters, which are always sent.
     */
    @FormUrlEncoded
    @POST("mobileV16/saveFormAndCompleteTask/{form_code}")
    Call<BaseResult> saveApprovalOtherType(@Field("taskId") String taskId,
                                           @Field("choice") String choice,
                                           @Field("comment") String comment,
                                           @Path(value = "form_code") String formCode,
                                           @Field("formData") String formData,
                                           @Field("nextAssignee") Integer nextAssignee,
                                           @Field("addAssignee") Integer addAssignee,
                                           @Field("businessKey") String businessKey);

    //获取用户审批列表
    @FormUrlEncoded
    @POST("mobileWorkflow/getUserTaskList")
    Call<BaseResult> getUserTaskList(@Field("keyWord") String keyWord, @Field("status") String status, @Field("funcType") String funcType, @Field("posStart") int posStart);

    @GET("mobileWorkflow/getTaskNodeEmpList")
    Call<BaseResult> getApprovalUserList(@Query("funcType") String funcType, @Query("nodeId") String nodeId);

    /**
     * Takes the same funcType and nodeId query as getApprovalUserList but calls a separate
     * endpoint, so the two lists are fetched and filled independently.
     */
    @GET("mobileWorkflow/getAddSignEmpList")
    Call<BaseResult> getAddApprovalList(@Query("funcType") String funcType, @Query("nodeId") String nodeId);

    //审批层级 列表
    @GET("mobileWorkflow/getNodeNameList/{funcType}")
    Call<BaseResult> getApprovalLevel(@Path(value="funcType") String funcType);

    /**
     * Unlike the two node-based queries above, this one is keyed by taskId, so the caller needs an
     * existing task rather than a node id.
     */
    @GET("mobileWorkflow/getNextTaskNodeEmpList")
    Call<BaseResult> getNextApprovalList(@Query("funcType") String funcType, @Query("taskId") String taskId);

    //获取流程详情
    @FormUrlEncoded
    @POST("mobileV16/getWfApprovalFlows")
    Call<BaseResult> getApprovalFlows(@Field("businessKey") String businessKey, @Field("proc_inst_id") String taskId);

    //获取 任意类型的审批详情
    @FormUrlEncoded
    @POST("mobileWorkflow/getWfFuncDetail")
    Call<JSONObject> getOtherApplyDetail(@Field("businessKey") String businessKey, @Field("nodeId") String nodeId);

    //用户审批任务列表
    @FormUrlEncoded
    @POST("mobileWorkflow/getOwnerTaskList")
    Call<BaseResult> getUserApprovalTaskList(@Field("keyWord") String keyWord, @Field("status") String status, @Field("funcType") String funcType, @Field("posStart") int posStart);

    //获取状态和流程类型列表
    @GET("mobileWorkflow/getWfStatusAndTypeList")
    Call<BaseResult> getWfStatusAndTypeList();

    //获取流程状态列表
    @GET("mobileWorkflow/getWfStatusList")
    Call<BaseResult> getApplyStatusList();

    //获取申请人发起的流程类型
    @GET("mobileWorkflow/getWfFuncTypeList")
    Call<BaseResult> getApplyTypeList();

    //检查是否有撤回权限
    @GET("mobileV16/checkHaveRevokeAuth")
    Call<BaseResult> isCanRevokeApply();

    //撤回审批申请
    @FormUrlEncoded
    @POST("mobileWorkflow/revokeTaskBySelf")
    Call<BaseResult> revokeApply(@Field("businessKey") String businessKey);

    /**
     * Separate endpoint from revokeApply that also sends revokeReason; both identify the
     * application only by its businessKey.
     */
    @FormUrlEncoded
    @POST("mobileWorkflow/revokeTaskBySelfNew")
    Call<BaseResult> revokeApplyBySelf(@Field("businessKey") String businessKey, @Field("revokeReason") String revokeReason);

    //保存加班申请
    @FormUrlEncoded
    @POST("mobileV16/applyOvertime")
    Call<BaseResult> applyOvertime(@Field("startTime") long startTime, @Field("endTime") long endTime, @Field("reason") String reason, @Field("compensateType") int compensateType, @Field("myFiles") String myFiles, @Field("funcType") String funcType, @Field("nodeUsers") String nodeUsers, @Field("otId") String overTimeId);

    //获取加班申请
    @FormUrlEncoded
    @POST("mobileV16/viewOtMsg")
    Call<BaseResult> getOverTimeApplyDetail(@Field("otId") String overTimeId);

    //获取加班总时长
    @POST("mobileV16/getOtTotaltime")
    @FormUrlEncoded
    Call<BaseResult> getOverWorkTotalTime(@Field("startTime") long startTime, @Field("endTime") long endTime);

    //获取请假总时长
    @FormUrlEncoded
    @POST("mobileV16/getLeaveTotalTime")
    Call<BaseResult> getLeaveTotalTime(@Field("leaveTypeId") int leaveTypeId, @Field("leavetime") String leavetime);

    /**
     * Takes no parameters and is converted straight into TimeUnitModel rather than the BaseResult
     * wrapper, so callers read that model's own fields instead of a status and data pair.
     */
    @GET("mobileV16/getTimeScale")
    Call<TimeUnitModel> getApplyTimeUnit();

    //获取加班补偿类型
    @POST("mobileV16/getCompensateTypeList")
    @FormUrlEncoded
    Call<BaseResult> getOfferType(@Field("start") long start, @Field("end") long end);

    //获取离职状态
    @POST("mobilePersonnel/isApplyDemission")
    @FormUrlEncoded
    Call<BaseResult> isApplyDemission(@Field("empty") String action);

    //查询离职详情
    @POST("mobilePersonnel/viewDemission")
    @FormUrlEncoded
    Call<BaseResult> getQuiteApplyDetail(@Field("demissionId") String id);

    @POST("mobilePersonnel/applyDemissionCheck")
    @FormUrlEncoded
    Call<BaseResult> isOnServiceTime(@Field("demissionDate") long startTime);

    //申请离职提交
    @POST("mobilePersonnel/applyDemission")
    @FormUrlEncoded
    Call<BaseResult> applyDeMission(@Field("demissionReason") int demissionReason, @Field("reasonDesc") String reasonDesc, @Field("demissionDate") long demissionDate, @Field("fileUrl") String fileUrl);

    //获取参数下拉
    @POST("mobile/getParmDictByTypeCode")
    @FormUrlEncoded
    Call<BaseResult> getParamDictByTypeCode(@Field("typeCode") String paramStr);

    //获取出差类型
    @GET("mobileV16/getBusinessTravelTypes")
    Call<BaseResult> getTravelTypes();

    //获取 出差行程 选择城市权限
    @GET("mobileV16/getValueBykey")
    Call<BaseResult> getTravelPickCityStatus(@Query("key") String key);

    //查询城市数据
    @GET("mobile/searchCity")
    Call<BaseResult> queryCityData(@Query("cityType") int cityType, @Query("cityPid") int cityPid);

    //上传多个附件
    @Multipart
    @POST("mobileLeave/multiFilesUpload")
    Call<BaseResult> uploadAttachFile(@Part("description") RequestBody des, @Part MultipartBody.Part... files);

    //上传头像
    @Multipart
    @POST("mobileV16/uploadEmpPhotoFile")
    Call<JSONObject> uploadHeadFile(@Part("description") RequestBody des, @Part MultipartBody.Part... files);

}
