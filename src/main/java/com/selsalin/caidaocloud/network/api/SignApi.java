/*
 * Declares the attendance calls: server time, beacon UUID, clock-in schemes, and Wi-Fi, Bluetooth,
 * QR-code, location and field sign-ins. It also covers sign-in lookups by date, month or record,
 * make-up clock requests and work-time calendars. Most are form-encoded POSTs returning
 * BaseResult. getSystemServerTime returns Long, and getRegisterAction and getMultiRegisterAction
 * return SignTypeInfo and MultiSignType, so the converter must produce those types too.
 * getShiftByDate, getShiftByMonth and queryFlowEvent come as overload pairs. The variant taking
 * empId switches to the path ending ByEmpId and sends empId as a form field or query parameter.
 */
package com.selsalin.caidaocloud.network.api;

import com.selsalin.caidaocloud.enity.MultiSignType;
import com.selsalin.caidaocloud.enity.SignTypeInfo;
import com.selsalin.caidaocloud.network.BaseResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Java parameter names often differ from the keys sent. latitude and longitude go as lat and lng,
 * regPlace as regAddr, tel or mobTel as mobDeviceNum, remark as owRmk or reason, image as picList,
 * signId as recordId, wifiId as bssid and uuId as uuid. saveRegister and submitFieldSign send
 * coordinates as doubles, whereas scanCodeRegister takes them as Strings.
 * findOutWorkerRegisterCalendar and getFieldSignResult post to the same path, one with int year
 * and month, the other with Strings. In applyPatchFlow, belongDate and regDateTime are always
 * sent, while a null approvalReason or filePath is omitted.
 */
public interface SignApi {

	/**
	 * 获取系统时间
	 */
	@GET("mobileV18/getCurrentTime")
	Call<Long> getSystemServerTime();

	/**
	 * 获取ibeacon uuId
	 */
	@FormUrlEncoded
	@POST("mobileLeave/getiBeaconUuid")
	Call<BaseResult> getIBeaconUUid(@Field("empty") String userName);

	/**
	 * 获取ibeacon uuId
	 */
	@FormUrlEncoded
	@POST("mobileLeave/getiBeaconUuid2")
	Call<BaseResult> getIBeaconUUid2(@Field("empty") String userName);

	/**
	 * 获取打卡方案列表
	 */
	@FormUrlEncoded
	@POST("mobileLeave/getRegisterAction")
	Call<SignTypeInfo> getRegisterAction(@Field("empty") String userName);

	/**
	 * 获取打卡方案列表
	 */
	@FormUrlEncoded
	@POST("mobileV18/getRegisterActionInfo")
	Call<MultiSignType> getMultiRegisterAction(@Field("isSite") boolean isSite);

	/**
	 * 提交外勤签到
	 */
	@FormUrlEncoded
	@POST("mobileLeave/outWorkerRegister")
	Call<BaseResult> submitFieldSign(@Field("lat") double latitude, @Field("lng") double longitude
			, @Field("regAddr") String regPlace, @Field("mobDeviceNum") String tel
			, @Field("owRmk") String remark, @Field("picList") String image);

	/**
	 * 修改外勤签到备注
	 */
	@FormUrlEncoded
	@POST("mobileLeave/updateRegReason")
	Call<BaseResult> updateRegisterReason(@Field("recordId") String signId, @Field("reason") String remark);

	/**
	 * 根据日期查询签到
	 */
	@FormUrlEncoded
	@POST("mobileV16/getShiftByDateByEmpId")
	Call<BaseResult> getShiftByDate(@Field("searchDate") String signDate, @Field("empId") String empId);

	/**
	 * 根据日期查询签到
	 */
	@FormUrlEncoded
	@POST("mobileV16/getShiftByDate")
	Call<BaseResult> getShiftByDate(@Field("searchDate") String signDate);

	/**
	 * 根据月份查询当班
	 */
	@FormUrlEncoded
	@POST("mobileV16/getShiftByMonthByEmpId")
	Call<BaseResult> getShiftByMonth(@Field("searchMonth") String signDate, @Field("empId") String empId);

	/**
	 * 根据月份查询当班
	 */
	@FormUrlEncoded
	@POST("mobileV16/getShiftByMonth")
	Call<BaseResult> getShiftByMonth(@Field("searchMonth") String signDate);

	/**
	 * 查询签到结果
	 */
	@FormUrlEncoded
	@POST("mobileLeave/findRegisterByDate")
	Call<BaseResult> findRegisterByDate(@Field("date") String signDate);

	/**
	 * 查询外勤签到结果
	 */
	@FormUrlEncoded
	@POST("mobileLeave/findOutWorkerRegisterCalendar")
	Call<BaseResult> findOutWorkerRegisterCalendar(@Field("year") int year, @Field("month") int month);

	/**
	 * WiFi签到
	 */
	@FormUrlEncoded
	@POST("mobileLeave/wifiRegister")
	Call<BaseResult> wifiSign(@Field("bssid") String wifiId, @Field("mobDeviceNum") String mobTel);

	/**
	 * 获取wifi 列表
	 */
	@FormUrlEncoded
	@POST("mobileLeave/getWifiList")
	Call<BaseResult> getWifiList(@Field("empty") String account);

	/**
	 * 蓝牙注册
	 */
	@FormUrlEncoded
	@POST("mobileLeave/bluetoothRegister")
	Call<BaseResult> blueSignRegister(@Field("ibeaconUuid") String ibeaconUuid
			, @Field("mobDeviceNum") String tel, @Field("major") String major
			, @Field("minor") String minor);

	/**
	 * 获取外勤签到记录
	 **/
	@FormUrlEncoded
	@POST("mobileLeave/findOutWorkerRegisterCalendar")
	Call<BaseResult> getFieldSignResult(@Field("year") String year, @Field("month") String month);

	/**
	 * 获取外勤签到记录 by Date
	 **/
	@FormUrlEncoded
	@POST("mobileLeave/getOutWorkerRegisterByDate")
	Call<BaseResult> getFieldSignList(@Field("date") Long time);


	/**
	 * 获取签到记录通过recordId
	 */
	@FormUrlEncoded
	@POST("mobileLeave/getRegisterInfoById")
	Call<BaseResult> getRegisterInfoById(@Field("recordId") String id);

	/**
	 * 蓝牙，二维码，位置签到
	 */
	@FormUrlEncoded
	@POST("mobileLeave/saveRegister")
	Call<BaseResult> saveRegister(@Field("lat") double latitude, @Field("lng") double longitude
			, @Field("regAddr") String regPlace, @Field("mobDeviceNum") String tel, @Field("isContinue") int isContinue);

	/**
	 * 扫码签到
	 */
	@FormUrlEncoded
	@POST("mobileLeave/sweepCodeRegister")
	Call<BaseResult> scanCodeRegister(@Field("regAddr") String regPlace, @Field("lng") String longitude
			, @Field("lat") String latitude, @Field("mobDeviceNum") String tel, @Field("uuid") String uuId);

	/**
	 * 打卡权限
	 **/
	@FormUrlEncoded
	@POST("mobileV18/checkIsHaveSeeAuth")
	Call<BaseResult> checkWorkPermission(@Field("empId") String empId);

	/**
	 * 获取自定义打卡原因
	 **/
	@FormUrlEncoded
	@POST("mobileLeave/getDefinedRegisterReasons")
	Call<BaseResult> getDefineRegisterReason(@Field("empty") String empty);

	/**
	 * 查询打卡日历
	 */
	@FormUrlEncoded
	@POST("mobileV16/getRegisterCalendar")
	Call<BaseResult> getRegisterCalendar(@Field("year") String year, @Field("month") String month);


	/**
	 * 请求补卡
	 * belongDate regDateTime
	 */
	@FormUrlEncoded
	@POST("mobileV18/saveBdkRegister")
	Call<BaseResult> applyPatchFlow(@Field("belongDate") long belongDate
			, @Field("registerType") int registerType
			, @Field("regDateTime") long regDateTime
			, @Field("approvalReason") String approvalReason
			, @Field("filePath") String filePath);


	/**
	 * 修改人脸图片
	 */
	@FormUrlEncoded
	@POST("mobile/ui/saveForm/{code}")
	Call<BaseResult> modifySignResult(@Path("code") String type,
									  @Field("formData") String formData,
									  @Field("thirdType") String thirdType,
									  @Field("thirdId") int thirdId,
									  @Field("formDataId") String formDataId);


	@GET("mobileV18/getEmpWorkTimeByDay/{ymd}")
	Call<BaseResult> getWorkDayFlow(@Path("ymd") String ymd);

	@GET("mobileV18/getEmpWorkTimeByDayAndEmpId/{ymd}")
	Call<BaseResult> getWokDayFlow(@Path("ymd") String ymd, @Query("empId") String empId);


	/**
	 * 查询打卡日历
	 */
	@GET("mobileV18/getWorkTimeCalendar/{ym}")
	Call<BaseResult> queryFlowEvent(@Path("ym") String ym);

	/**
	 * 根据员工查询打卡日历
	 */
	@GET("mobileV18/getWorkTimeCalendarByEmpId/{ym}")
	Call<BaseResult> queryFlowEvent(@Path("ym") String ym, @Query("empId") String empId);

}
