/*
 * Handles the reply to the code check. A non-empty reply is parsed as JSON, and its token and
 * userid go with the stored password to ForgotPasswordFragment.resetPassword. An empty reply or an
 * error hides the progress and shows a toast.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class ResetPasswordLoginCallback implements ApiCallback{

	final ForgotPasswordFragment fragment;
	final String password;

	ResetPasswordLoginCallback(ForgotPasswordFragment fragment,String password){
		this.fragment = fragment;
		this.password = password;
	}

	@Override
	public void onSuccess(Object t) {
		String response = (String) t;
		if(TextUtils.isEmpty(response)){
			// Routes the empty reply through onError with an empty message, so the toast carries
			// no text from the server.
			onError("");
			fragment.loginClient.hideProgress();
			return;
		}

		JSONObject jsonObject = JSON.parseObject(response);
		String token = jsonObject.getString("token");
		String userId = jsonObject.getString("userid");
		ForgotPasswordFragment.resetPassword(fragment,token,userId,password);
	}

	@Override
	public void onError(String message) {
		fragment.loginClient.hideProgress();
		fragment.getContext();
		ToastUtils.show(message);
	}
}
