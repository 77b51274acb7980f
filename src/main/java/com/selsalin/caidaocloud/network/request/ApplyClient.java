package com.selsalin.caidaocloud.network.request;

import android.content.Context;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.api.ApplyApi;

/**
 * Each method sends one asynchronous request through the service built in BaseClient. A handler
 * then turns the response into a result for the caller's callback.
 */
public final class ApplyClient extends BaseClient<ApplyApi> {
    public ApplyClient(Context context) {
        super(context, ApplyApi.class);
    }

    // 获取待办列表, 类型 , 关键字
    public final void loadWfApprovalList(int approvalType, int posStart, String keyword,
                                           ApiCallback callback) {
        // Page size is fixed at 20 items per request, and posStart is the offset of the first
        // item returned.
        this.getApi().getWfApprovalList(approvalType, posStart, 20, keyword)
                .enqueue(new ApplyInfoListParserAlt(this, callback));
    }

    /**
     * 补打卡
     */
    public final void submitDeMission(int applyId, String key, long punchTime,
                                        String punchcardReason, ApiCallback callback) {

        // The response data reaches the callback as unparsed text through ApplyDeMissionHandler.
        this.getApi().applyDeMission(applyId, key, punchTime, punchcardReason)
                .enqueue(new ApplyDeMissionHandler(this, callback));
    }
    /**
     * 休假时间计算
     */
    public final void loadLeaveTotalTime(int leaveTypeId, String leaveServiceBeginTime,
                                         ApiCallback callback) {
        this.getApi().getLeaveTotalTime(leaveTypeId, leaveServiceBeginTime)
                .enqueue(new RawBodyParser(this,callback));
    }

    /**
     * 保存请假
     */
    public final void saveLeave(int leaveTypeId, boolean isTravel, String reason,String transferReasons,
                                 String files, String leaveTime, String nodeUsers,
                                 int provinceId, int cityId, int countyId, String leaveId,
                                 ApiCallback callback) {
        // Two of the save parameters are always sent as true and 0. The function type is "45"
        // (travel) when isTravel is set and "1" (leave) otherwise.
        this.getApi()
                .saveLeave(leaveTypeId,
                        reason,
                        transferReasons,
                        files,
                        true,
                        0,
                        leaveTime,
                        (isTravel ? "45" : "1"),//funcType
                        nodeUsers,
                        provinceId,
                        cityId,
                        countyId,
                        leaveId )
                .enqueue(new AuxRawHandler(this, callback));
    }

    /**
     * 加班类型列表
     */
    public final void loadOfferType(long startTime, long endTime,
                                    ApiCallback callback) {
        // Callers pass the bounds in seconds, and they are sent as they are.
        this.getApi()
                .getOfferType(startTime, endTime)
                .enqueue(new WorkOfferTypeListParser(this, callback));
    }

    /**
     * 提交加班
     */
    public final void submitOvertime(long startTime, long endTime, String reason,
                                     int compensateType, String files, String nodeUsers, String otId,
                                     ApiCallback callback) {
        // Start and end are sent in seconds, as in loadOfferType. The function type "2" is always
        // sent between files and nodeUsers.
        this.getApi()
                .applyOvertime(startTime, endTime, reason,
                        compensateType, files, "2", nodeUsers, otId)
                .enqueue(new TextPassThroughParser(this, callback));
    }

    /**
     * 请假类型列表
     */
    public final void loadLeaveTypes(
                                     ApiCallback callback) {
        // The single request parameter is always passed as null.
        this.getApi().getLeaveTypes(null).enqueue(new LeaveTypeHandler(this, callback));
    }

    /**
     * 可选择的审批流程列表
     */
    public final void loadApprovalLevel(String applyId,
                                        ApiCallback callback) {
        this.getApi().getApprovalLevel(applyId).enqueue(new ApprovalNodeListParser(this, callback));
    }

    /**
     * 保存审批
     */
    public final void saveApprovals(String taskIds,
                                    String approvalStatus,
                                                        ApiCallback callback) {
        // This reuses saveApproval with only the approval status and task list filled in. The
        // other string slots go as null and both transfer ids as 0.
        this.getApi().saveApproval(null, approvalStatus, null, taskIds,0,0).enqueue(new ApplyPlainTextParser(this,callback));
    }

    /**
     * submit approve result
     */
    public final void submitApproval(String comments, String objId, String remarks, int transferFromInstId,
                                     int transferOutInstId, ApiCallback callback) {
        // A transfer id of 0 is passed as null rather than 0. saveApprovals sends 0 directly.
        this.getApi().saveApproval(comments, objId, remarks, null,
                transferFromInstId == 0 ? null : transferFromInstId,
                transferOutInstId == 0 ? null : transferOutInstId)
                .enqueue(new RawStringParser(this,callback));
    }

    /**
     * 员工任务列表
     */
    public final void loadUserTaskList(String keyword, String status, String funcType,
                                       int page, ApiCallback callback) {
        this.getApi()
                .getUserTaskList(keyword, status, funcType, page)
                .enqueue(new ApplyDataResultParser(this,callback));
    }

    /**
     * 申请记录列表
     */
    public final void loadApplyList(int type,
                                    int posStart, String keyword, ApiCallback callback) {
        // Page size is fixed at 20, as in loadWfApprovalList.
        this.getApi().getApplyList(type, posStart, 20, keyword)
                .enqueue(new ApplyInfoListParser(this, callback));
    }

    /**
     * 出差类型
     */
    public final void loadTravelTypes(
                                      ApiCallback callback) {
        this.getApi().getTravelTypes().enqueue(new TravelTypeHandler(this, callback));
    }

    /**
     * 员工审批任务列表
     */
    public final void loadUserApprovalTaskList(String keyword, String status, String funcType,
                                               int page, ApiCallback callback) {
        this.getApi()
                .getUserApprovalTaskList(keyword, status, funcType, page)
                .enqueue(new ApplyDataBodyParser(this,callback));
    }

    // 获取申请时间单位
    public final void loadApplyTimeUnit(
            ApiCallback<Integer> callback) {
        // This is the only method here using a plain Retrofit callback, and the caller receives an
        // Integer timescale.
        this.getApi().getApplyTimeUnit().enqueue(new TimeUnitCallback(this,callback));
    }
}
