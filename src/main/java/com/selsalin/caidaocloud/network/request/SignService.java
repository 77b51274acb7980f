/*
 * Sends sign-related requests through the SignApi proxy that BaseClient supplies, with one public
 * method per endpoint. Each method builds a Retrofit call from its arguments and enqueues it
 * together with a handler that holds this service and the caller's ApiCallback. Results therefore
 * arrive asynchronously through that handler, and the methods themselves return nothing.
 */
package com.selsalin.caidaocloud.network.request;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.selsalin.caidaocloud.enity.SignTypeInfo;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.api.SignApi;

public final class SignService extends BaseClient<SignApi> {

	public SignService(Context context) {
		this(context, SignApi.class);
	}

	/**
	 * Fixes the API interface to SignApi, so callers supply only a Context.
	 */
	private SignService(Context context, Class<SignApi> api) {
		super(context, api);
	}

	/**
	 * The five values go to SignApi.applyPatchFlow in the order given; PatchFlowStringParser
	 * delivers the reply text without parsing it.
	 */
	public final void applyPatchFlow(final long belongDate, final int registerType, final long regDateTime,
			final String approvalReason, String filePath, final ApiCallback callback) {
		((SignApi) getApi()).applyPatchFlow(belongDate, registerType, regDateTime, approvalReason, filePath).enqueue(new PatchFlowStringParser(this, callback));
	}

	/**
	 * Example: 1700000000999 becomes 1700000000 because long division truncates; a negative time
	 * is truncated toward zero, so -1500 becomes -1.
	 */
	public final void getFieldSignList(final long currentTime, final ApiCallback callback) {
		// 时间戳由毫秒转换为秒，0 表示不传
		Long second = currentTime == 0 ? null : currentTime / 1000;
		((SignApi) getApi()).getFieldSignList(second).enqueue(new FieldSignListParser(this, callback));
	}

	/**
	 * position must be non-null, because its latitude and longitude are read directly; the strings
	 * are passed unchanged.
	 */
	public final void submitFieldSign(final LatLng position, final String place, final String deviceId, final String remark, final String pictures, final ApiCallback callback) {
		((SignApi) getApi()).submitFieldSign(position.latitude, position.longitude, place, deviceId, remark, pictures).enqueue(new FieldSignStringParser(this, callback));
	}

	/**
	 * Sends null as the only argument and uses SignTypeCallback, which checks the body's status
	 * itself instead of going through a BaseApiCallback parser.
	 */
	public final void getRegisterAction(final ApiCallback<SignTypeInfo> callback) {
		((SignApi) getApi()).getRegisterAction(null).enqueue(new SignTypeCallback(this, callback));
	}

	/**
	 * The same fixed "registerExp" fills the first and third arguments; callers supply only
	 * formData, thirdId and formDataId.
	 */
	public final void modifySignResult(final String formData, final int thirdId, final String formDataId, final ApiCallback callback) {
		((SignApi) getApi()).modifySignResult("registerExp", formData, "registerExp", thirdId, formDataId).enqueue(new SignModifyResultParser(this, callback));
	}

	/**
	 * ym and empId are passed as given, with no format check before the call.
	 */
	public final void queryFlowEvent(final String ym, final String empId, final ApiCallback callback) {
		((SignApi) getApi()).queryFlowEvent(ym, empId).enqueue(new FlowEventResultParser(this, callback));
	}

}
