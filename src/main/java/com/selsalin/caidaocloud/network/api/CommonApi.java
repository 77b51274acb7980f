package com.selsalin.caidaocloud.network.api;

import com.selsalin.caidaocloud.network.BaseResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 公用接口
 */

public interface CommonApi {

    //查询国籍、城市、籍贯、市、省等下拉选项
    @FormUrlEncoded
    @POST("mobile/searchCity")
    Call<BaseResult> getNationalityDicItem(@Field("cityType") String nationalityId);

    //获取参数下拉
    @POST("mobile/getParmDictByTypeCode")
    @FormUrlEncoded
    Call<BaseResult> getParmDictByTypeCode(@Field("typeCode") String paramStr);

    //按完整地址获取下拉选项列表
    @GET
    Call<BaseResult> getAjaxOptionList(@Url String param);

    //检查版本
    @FormUrlEncoded
    @POST("mobileV16/getUpdMsg")
    Call<BaseResult> checkVersion(@Field("type") int type, @Field("version") String version);

    // 文件下载
    @Streaming
    @GET
    Call<ResponseBody> downLoadFile(@Url String fileUrl);

    /**
     * 获取剩余所有假期
     */
    @FormUrlEncoded
    @POST("mobileV16/getAllRemainDays")
    Call<BaseResult> getAllRemainDays(@Field("empty") String empty);


    /**
     * 获取假期剩余天数
     */
    @FormUrlEncoded
    @POST("mobileV16/getRemainDays")
    Call<BaseResult> getRemainDays(@Field("empty") String empty);


    /**
     * 生日祝福推送
     */
    @GET("mobileV18/birthPush")
    Call<BaseResult> getCommonNotice();

    /**
     * 查询节假日
     */
    @POST("mobileV16/getHolidays")
    @FormUrlEncoded
    Call<BaseResult> getHoliday(@Field("empty") String empty);

    /**
     * 获取假期信息 holidayid
     */
    @POST("mobileV16/getHolidayDetails")
    @FormUrlEncoded
    Call<BaseResult> getHolidayDetail(@Field("holidayid") int holidayid);

    /**
     * 调整额度
     */
    @POST("mobileV16/getAdjustQuotaList")
    @FormUrlEncoded
    Call<BaseResult> getAdjustList(@Field("quotaId") Integer quotaid, @Field("quotaSettingId") Integer quotaSettingId);
}
