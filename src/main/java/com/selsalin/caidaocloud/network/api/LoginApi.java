/*
 * Declares the Retrofit calls for signing in, registering, sending SMS codes, resetting and
 * changing passwords, gesture updates, sign-out, the home menu and to-do data, and employee change
 * records. Most are form-encoded POSTs. getIndexResMenuCache, getRecordInfo and getRecordTypeList
 * are GETs, and the last two pass year and type as query parameters. login, loginByMD,
 * getLoginUrl, registerPrivaterUser2, getRegisterWay and getIndexResMenuCache return a raw
 * fastjson JSONObject, while the rest return BaseResult. The converter on the Retrofit instance
 * that creates this interface must therefore handle both types.
 */
package com.selsalin.caidaocloud.network.api;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.BaseResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

	/**
	 * 用户登录
	 */
	@FormUrlEncoded
	@POST("mobileV16/mobLogin")
	Call<JSONObject> login(@Field("account") String account, @Field("password") String password, @Field("type") int type);

	/**
	 * MD登录
	 */
	@FormUrlEncoded
	@POST("mobileV16/LoginMD")
	Call<JSONObject> loginByMD(@Field("code") String code, @Field("type") int type);

	/**
	 * 获取调整后的URL
	 */
	@FormUrlEncoded
	@POST("mobileV16/getLoginUrl")
	Call<JSONObject> getLoginUrl(@Field("account") String account);

	/**
	 * 获取人员列表
	 */
	@FormUrlEncoded
	@POST("mobileV16/getSelEmp")
	Call<BaseResult> getUserEmp(@Field("type") String type);

	/**
	 * 获取人员信息通过id
	 */
	@FormUrlEncoded
	@POST("mobileV16/getEmp")
	Call<BaseResult> getUserEmpById(@Field("empid") int empid);

	/**
	 * 退出账号
	 */
	@FormUrlEncoded
	@POST("mobileV16/logout")
	Call<BaseResult> signOutAccount(@Field("empty") String account);


	/**
	 * 重置密码登录
	 */
	@FormUrlEncoded
	@POST("mobileV16/resetPasswdLogin")
	Call<BaseResult> resetPassWordLogin(@Field("mobOrEmail") String mobOrEmail
			, @Field("checkNo") String checkNo);

	/**
	 * 用户注册
	 */

	@FormUrlEncoded
	@POST("mobileV16/registPrivateUser")
	Call<BaseResult> registerPrivateUser(@Field("corpCode") String corpCode
			, @Field("mobNum") String mobNum
			, @Field("checkNo") String checkNo
			, @Field("passwd") String passwd);

	/**
	 * 用户注册
	 */
	@FormUrlEncoded
	@POST("mobileV16/registPrivateUser2")
	Call<JSONObject> registerPrivaterUser2(@Field("corpCode") String corpCode
			, @Field("mobNum") String mobNum
			, @Field("checkNo") String checkNo
			, @Field("passwd") String passwd);

	/**
	 * 个有用户报名发送短信
	 */
	@FormUrlEncoded
	@POST("mobileV16/registPrivateUserSms")
	Call<BaseResult> registerPrivateSms(
			@Field("mobOrEmail") String mobOrEmail, @Field("corpCode") String corpCode);

	/**
	 * 远程用户报名单位
	 */
	@FormUrlEncoded
	@POST("mobileV16/registRemotUser")
	Call<BaseResult> registerRemoteUser(@Field("corpCode") String corpCode
			, @Field("mobNum") String mobNum
			, @Field("checkNo") String checkNo
			, @Field("passwd") String passwd);

	/**
	 * 用户公有状态报名
	 */
	@FormUrlEncoded
	@POST("mobileV16/registPubUser")
	Call<BaseResult> registerPubUser(
			@Field("mobNum") String mobNum, @Field("checkNo") String checkNo, @Field("passwd") String passwd);

	/**
	 * 用户公有状态发送短信
	 */
	@FormUrlEncoded
	@POST("mobileV16/registPubUserSms")
	Call<BaseResult> registerPubUserSms(@Field("mobOrEmail") String mobNum);

	/**
	 * 重置密码验证码
	 */
	@FormUrlEncoded
	@POST("mobileV16/getResetPwdVerifiCode")
	Call<BaseResult> getResetPassWordMessageCode(@Field("mobOrEmail") String emailOrMobile);

	/**
	 * 重置密码
	 */
	@FormUrlEncoded
	@POST("mobileV16/resetPasswd")
	Call<BaseResult> resetPassWord(@Field("tokenId") String tokenId, @Field("userid") String userId, @Field("passwd") String password);

	/**
	 * 获取注册方式
	 */
	@FormUrlEncoded
	@POST("mobileLeave/getRegisterWay")
	Call<JSONObject> getRegisterWay(@Field("empty") String empty);

	/**
	 * 更新手势密码
	 */
	@FormUrlEncoded
	@POST("mobileV16/updateGesture")
	Call<BaseResult> updateGesturePattern(@Field("gesture") String gesture);

	/**
	 * 修改密码
	 */
	@FormUrlEncoded
	@POST("mobileV18/updatePasswd")
	Call<BaseResult> modifyPassWord(@Field("account") String account, @Field("oldPasswd") String oldPassword, @Field("newPasswd") String newPassword);

	/**
	 * 首页微应用获取菜单
	 */

	@FormUrlEncoded
	@POST("mobileToken/getMenu")
	Call<BaseResult> getAllMainMenu(@Field("empty") String empty);

	/**
	 * 获取当前登录用户待办
	 */

	@FormUrlEncoded
	@POST("mobileV18/getHolidayWorkTimeInfo")
	Call<BaseResult> getIndexWorkFlow(@Field("empty") String empty);


	/**
	 * 获取当前登录用户待办
	 */

	@FormUrlEncoded
	@POST("mobileV18/getHolidayWorkTimeInfo2")
	Call<BaseResult> getIndexWorkFlow2(@Field("empty") String empty);


	/**
	 * 获取菜单红点提示
	 */
	@GET("mobile/home/resList")
	@Headers("Cache-Control: public, only-if-cache, max-stale=" + 24 * 60 * 60)
	Call<JSONObject> getIndexResMenuCache();


	/**
	 * 查询人员异动信息
	 */
	@GET("mobileV18/searchEmpChangeInfo")
	Call<BaseResult> getRecordInfo(@Query("year") int year, @Query("type") int type);

	/**
	 * 查询可用异动类型列表
	 */
	@GET("mobileV18/searchChangeTypeList")
	Call<BaseResult> getRecordTypeList();


}
