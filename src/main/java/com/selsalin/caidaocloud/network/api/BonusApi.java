package com.selsalin.caidaocloud.network.api;

import com.selsalin.caidaocloud.network.BaseResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 绩效相关接口
 */

public interface BonusApi {

    //获取人员绩效、排名、人员平均绩效数据
    @FormUrlEncoded
    @POST("bonus/getBonusAndInfos")
    Call<BaseResult> getBonusInfoData(@Field("empId") String empId, @Field("shopId") String shopId, @Field("year") String year, @Field("month") String month);

    //请求个人排名第几
    @FormUrlEncoded
    @POST("bonus/getRankingDianYuan")
    Call<BaseResult> getBonusPersonRank(@Field("shopId") String shopId, @Field("year") String year, @Field("month") String month, @Field("quanGuo") String quanguo);

    //请求门店排名第几
    @FormUrlEncoded
    @POST("bonus/getRankingShop")
    Call<BaseResult> getBonusShopRank(@Field("year") String year, @Field("shopId") String shopId, @Field("month") String month, @Field("quanGuo") String quanguo);

    //计算个人绩效
    @FormUrlEncoded
    @POST("bonus/CalculateBouns")
    Call<BaseResult> countPersonBonus(@Field("empId") String empId, @Field("grsjyj") String grsjyj, @Field("grsjbs") String grsjbs, @Field("dpsjyj") String dpsjyj);

    //计算店长绩效
    @FormUrlEncoded
    @POST("bonus/bonusShopManager")
    Call<BaseResult> countManagerBonus(@Field("shopId") String shopId, @Field("dpsjyj") String dpsjyj, @Field("dpsjbs") String dpsjbs, @Field("year") String year, @Field("month") String month);
}
