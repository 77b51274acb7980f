/*
 * Declares the Retrofit endpoints for points, red packets, tasks and sign-up tasks. Every one is a
 * form-encoded POST under mobile/jf/, and its response body is converted to BaseResult. Retrofit
 * builds the implementation from these annotations. Each method only returns an unstarted Call,
 * and nothing goes over the network until the caller runs execute or enqueue on it. The methods
 * share no state. Boxed Integer parameters such as p, pz, oi and sign_up_state may be null, and
 * Retrofit then leaves that field out of the body. Primitive int and boolean parameters are always
 * sent, as decimal text or as true or false.
 */
package com.selsalin.caidaocloud.network.api;

import com.selsalin.caidaocloud.network.BaseResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IntegralApi {
    /**
     *用户积分统计
     */
    @FormUrlEncoded
    @POST("mobile/jf/info")
    Call<BaseResult> getIntegralCount(@Field("oi") String oi);

    /**
     * 查询积分列表
     */
    @FormUrlEncoded
    @POST("mobile/jf/sList")
    Call<BaseResult> queryIntegralList(@Field("y") String y, @Field("m") String m, @Field("p") Integer p, @Field("pz") Integer pz);

    /**
     * 获取赠送列表流水
     */
    @FormUrlEncoded
    @POST("mobile/jf/d-list")
    Call<BaseResult> getOriginList(@Field("empty") String empty);



    /**
     * 查询机构积分流水
     */
    @FormUrlEncoded
    @POST("mobile/jf/org-stream")
    Call<BaseResult> queryOriginIntegralList(@Field("org_id") int org_id, @Field("y") String y, @Field("m") String m,@Field("p") Integer p, @Field("pz") Integer pz);



     /////红包系统//////

    /**
     * 查询红包流水汇总
     */
    @FormUrlEncoded
    @POST("mobile/jf/red-total")
    Call<BaseResult> getTotalRedHat(@Field("y") String y, @Field("m") String m, @Field("t") Integer t);

    /**
     * 查询红包发送列表
     */
    @FormUrlEncoded
    @POST("mobile/jf/red-list")
    Call<BaseResult> queryRedList(@Field("y") String y, @Field("m") String m,@Field("t") Integer t, @Field("p") Integer p, @Field("pz") Integer pz);

    /**
     * 领取红包
     */
    @FormUrlEncoded
    @POST("mobile/jf/c_rp")
    Call<BaseResult> receivedRedHat(@Field("rpoi") String rpoi,@Field("ti") String ti);

    /**
     * 分出红包
     */
    @FormUrlEncoded
    @POST("mobile/jf/s_rp")
    Call<BaseResult> sendRedHat( @Field("oi") Integer oi,@Field("n") String n, @Field("tt") String tt,
                                @Field("tis") String tis, @Field("i") int i, @Field("is_automatic") String is_automatic);


     ///////任务系统//////
    /**
     * 查询积分红包任务列表
     */
    @FormUrlEncoded
    @POST("mobile/jf/task_info")
    Call<BaseResult> getIntegralTaskDetail(@Field("tt") String tt);

    /**
     * 查询积分红包任务类型
     */
    @FormUrlEncoded
    @POST("mobile/jf/task_type")
    Call<BaseResult> getIntegralTaskType(@Field("empty") String empty);

    /**
     * 获取条件积分小红包任务
     */
    @FormUrlEncoded
    @POST("mobile/jf/c_task")
    Call<BaseResult> getPolicyIntegral(@Field("ti") String ti, @Field("pi") String pi);

    /**
     * 获取条件小红包任务
     */
    @FormUrlEncoded
    @POST("mobile/jf/prolicy_task")
    Call<BaseResult> getPolicyIntegralTask(@Field("pi") String pi);


    /**
     * 获取置顶任务 和置顶广告
     */
    @FormUrlEncoded
    @POST("mobile/jf/placed_top")
    Call<BaseResult> getIntegralTopTask(@Field("page_size") Integer page_size);


    /**
     * 获取广告内容
     */
    @FormUrlEncoded
    @POST("mobile/jf/advertising")
    Call<BaseResult> getBannerList(@Field("empty") String empty);


     //////游戏红包///////
    /**
     * 获取用户是否抢了普通红包
     */
    @FormUrlEncoded
    @POST("mobile/jf/is_user_red_packet")
    Call<BaseResult> getUserRedEvpStatus(@Field("r_p_order_id") String r_p_order_id);

    /**
     * 用户点击普通红包
     */
    @FormUrlEncoded
    @POST("mobile/jf/red_info")
    Call<BaseResult> getUserRedEvpPickDetail(@Field("r_p_order_id") String r_p_order_id);

    /**
     * 是否能抢群红包
     */
    @FormUrlEncoded
    @POST("mobile/jf/is_rob_red_packet")
    Call<BaseResult> getRedEvpStatus(@Field("r_p_order_id") String r_p_order_id, @Field("group_id") String group_id);

    /**
     * 群红包领取详情
     */
    @FormUrlEncoded
    @POST("mobile/jf/rob_red_infos")
    Call<BaseResult> getGroupRedEvpPickDetail(@Field("r_p_order_id") String r_p_order_id, @Field("group_id") String group_id);

    /**
     * 抢红包
     */
    @FormUrlEncoded
    @POST("mobile/jf/closed_rob_red_packet")
    Call<BaseResult> pickRedEvp(@Field("r_p_order_id") String r_p_order_id);

    /**
     * 发个人红包
     */
    @FormUrlEncoded
    @POST("mobile/jf/send_msg_personal_red")
    Call<BaseResult> sendPersonRedEvp(@Field("closed_emp_id") int closed_emp_id, @Field("integral") int integral,
                                      @Field("note") String note);

    /**
     * 发群红包
     */
    @FormUrlEncoded
    @POST("mobile/jf/send_rob_red_packet")
    Call<BaseResult> sendRedEvp(@Field("group_id") String group_id, @Field("integral") int integral, @Field("number") int number,
                                @Field("type") String type, @Field("note") String note);


     /////劳动部门积分///////
    /**
     * 获取政策任列表
     */
    @FormUrlEncoded
    @POST("mobile/jf/sign_up_list")
    Call<BaseResult> getSignUpList( @Field("sign_up_state") Integer sign_up_state,@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 获取报名积分详情
     */
    @FormUrlEncoded
    @POST("mobile/jf/sign_up_info")
    Call<BaseResult> getIntegralSignTaskDetail(@Field("task_id") int task_id);

    /**
     * 获取政策任获取对应的积分
     */
    @FormUrlEncoded
    @POST("mobile/jf/sign_up_issued")
    Call<BaseResult> getSignTaskRewardList(@Field("task_id") int task_id);

    /**
     * 对政策任务点赞或者取消点赞
     */
    @FormUrlEncoded
    @POST("mobile/jf/sign_up_thumb_up")
    Call<BaseResult> pointIntegralSignTask(@Field("task_id") int task_id, @Field("flag") boolean flag);
    /**
     * 是否能抢积分
     */
    @FormUrlEncoded
    @POST("mobile/jf/is_rob_integral")
    Call<BaseResult> getSignTaskStatus(@Field("task_id") int task_id, @Field("target_emp_id") int target_emp_id);
    /**
     * 抢积分
     */
    @FormUrlEncoded
    @POST("mobile/jf/sign_up_steal_integral")
    Call<BaseResult> grabTaskIntegral(@Field("task_id") int task_id, @Field("target_emp_id") int target_emp_id);
    /**
     * 立即报名
     */
    @FormUrlEncoded
    @POST("mobile/jf/participate_sign_up")
    Call<BaseResult> signIntegralTask(@Field("task_id") int task_id, @Field("flag") boolean flag);

}
