/*
 * Drives a password reset by mobile number. The send-code click checks the number, writes the
 * saved base URL back and calls loadLoginUrl with a ServerUrlCallback. The confirm click checks
 * every field and then sends resetPassWordLogin; its ResetPasswordLoginCallback passes the reply's
 * token and userid on to resetPassword. The countdown fields are shared with CountdownTask, which
 * sleeps a second per step, and with CountdownHandler, which writes the seconds left onto
 * sendCodeView.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.api.LoginApi;
import com.selsalin.caidaocloud.network.request.LoginApiService;
import com.selsalin.caidaocloud.network.request.PlainTextParser;
import com.selsalin.caidaocloud.network.request.EmpRawHandler;
import com.selsalin.caidaocloud.network.request.WorkflowRawHandler;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.UrlUtils;
import com.qingyue.cloud.R;

public final class ForgotPasswordFragment extends BaseFragment implements TextWatcher, View.OnClickListener {

	/**
	 * Holds ApiServiceFactory.baseUrl as it was read in initViews. Each send-code click writes it
	 * back first, so that request starts from the same base URL even if the URL changed in
	 * between.
	 */
	private String sessionKey;
	private EditText mobileInput;
	private EditText codeInput;

	private Button submitButton;
	TextView sendCodeView;
	/**
	 * Replaced on each send-code click and inside sendResetCode. resetPassword and
	 * ResetPasswordLoginCallback use whichever instance is current.
	 */
	LoginApiService loginClient;
	int countdownSeconds;
	/**
	 * Starts true so the send-code button can be enabled before any countdown. CountdownTask keeps
	 * sending messages only while it is false.
	 */
	boolean countdownFinished = true;
	Handler countdownHandler = new CountdownHandler(this);
	Runnable countdownTask = new CountdownTask(this);
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;

	public ForgotPasswordFragment() {
	}

	public static ForgotPasswordFragment newInstance() {
		Bundle bundle = new Bundle();
		ForgotPasswordFragment fragment = new ForgotPasswordFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Builds a fresh client, stores it on the fragment and shows progress labeled with the
	 * send-code text. It then enqueues the code request through EmpRawHandler, and
	 * SendCodeCallback receives the reply together with the mobile number.
	 */
	static void sendResetCode(ForgotPasswordFragment fragment, String mobile) {
		fragment.loginClient = new LoginApiService(fragment.getContext());
		fragment.loginClient.showProgress(fragment.getResources().getString(R.string.register_label_code));
		LoginApiService client = fragment.loginClient;
		SendCodeCallback callback = new SendCodeCallback(fragment, mobile);
		((LoginApi) client.getApi()).getResetPassWordMessageCode(mobile)
				.enqueue(new EmpRawHandler(client, callback));
	}

	/**
	 * Reuses fragment.loginClient instead of creating a client, so one must already be set;
	 * initViews sets it.
	 */
	static void resetPassword(ForgotPasswordFragment fragment, String token, String userId, String password) {
		LoginApiService client = fragment.loginClient;
		PasswordResetCallback callback = new PasswordResetCallback(fragment);
		((LoginApi) client.getApi()).resetPassWord(token, userId, password)
				.enqueue(new PlainTextParser(client, callback));
	}

	/**
	 * Starting from 60, CountdownTask's messages carry 60, 59 and so on down to 1, one second
	 * apart, about a minute in all.
	 */
	static int resetCountdown(ForgotPasswordFragment fragment) {
		fragment.countdownSeconds = 60;
		return 60;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_find_pwd_step_one;
	}

	@Override
	public void initViews() {
		sessionKey = ApiServiceFactory.baseUrl;
		mobileInput = (EditText) findView(R.id.find_pwd_stepOne_mobile);
		codeInput = (EditText) findView(R.id.find_pwd_stepOne_messageCode);
		submitButton = (Button) findView(R.id.find_pwd_step_sure);
		sendCodeView = (TextView) findView(R.id.find_pwd_stepOne_sendCode);

		newPasswordInput = (EditText) findView(R.id.reset_pwd_newPassWord);
		confirmPasswordInput = (EditText) findView(R.id.reset_pwd_newPassWord_again);


		submitButton.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);

		// Created here so the confirm path has a client to show loading on even when no code has
		// been sent.
		loginClient = new LoginApiService(getContext());

		// The same watcher sits on all four inputs, so an edit to any of them recomputes both
		// buttons.
		codeInput.addTextChangedListener(this);
		mobileInput.addTextChangedListener(this);
		newPasswordInput.addTextChangedListener(this);
		confirmPasswordInput.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.find_pwd_stepOne_sendCode: {
				String mobile = mobileInput.getEditableText().toString().trim();
				if (TextUtils.isEmpty(mobile)) {
					getActivity();
					ToastUtils.show(getResources().getString(R.string.register_error_mobile_empty));
					return;
				}

				if (!UrlUtils.isMobileNumber(mobile)) {
					getContext();
					ToastUtils.show(getResources().getString(R.string.register_input_correct_mobile));
					return;
				}

				ApiServiceFactory.setBaseUrl(sessionKey);
				loginClient = new LoginApiService(getActivity());
				loginClient.showLoading();
				loginClient.loadLoginUrl(mobile, new ServerUrlCallback(this, mobile));
			}
			break;

			// The checks run in order, and the first failure shows its toast and returns. For
			// example, with the mobile filled and the code blank, only the code message appears.
			case R.id.find_pwd_step_sure: {
				String mobile = mobileInput.getEditableText().toString().trim();
				String code = codeInput.getEditableText().toString().trim();

				if (TextUtils.isEmpty(mobile)) {
					getContext();
					ToastUtils.show(getResources().getString(R.string.register_error_mobile_empty));
					return;
				}

				if (TextUtils.isEmpty(code)) {
					getContext();
					ToastUtils.show(getResources().getString(R.string.register_error_code_empty));
					return;
				}

				if (!TextUtils.isEmpty(mobile) && !UrlUtils.isMobileNumber(mobile)) {
					getContext();
					ToastUtils.show(getResources().getString(R.string.register_input_correct_mobile));
					return;
				}

				// Both passwords are trimmed before they are compared, so leading or trailing
				// spaces never cause a mismatch.
				String newPwd = newPasswordInput.getEditableText().toString().trim();
				String repeatPwd = confirmPasswordInput.getEditableText().toString().trim();

				if (TextUtils.isEmpty(newPwd)) {
					getContext();
					ToastUtils.show(getResources().getString(R.string.pwd_reset_error_pwd_empty));
					return;
				}

				if (TextUtils.isEmpty(repeatPwd)) {
					getContext();
					ToastUtils.show(getResources().getString(R.string.pwd_input_new_confirm));
					return;
				}

				if (!newPwd.equals(repeatPwd)) {
					getContext();
					ToastUtils.show(getResources().getString(R.string.pwd_reset_error_pwd_compare));
					return;
				}
				loginClient.showLoading();
				LoginApiService client = loginClient;
				// The password travels in the callback because the reset call first needs the
				// token and userid from this request's reply.
				ResetPasswordLoginCallback callback = new ResetPasswordLoginCallback(this,newPwd);
				((LoginApi) client.getApi()).resetPassWordLogin(mobile, code)
						.enqueue(new WorkflowRawHandler(client, callback));
				return;
			}

			default:
				break;
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String mobile = mobileInput.getEditableText().toString().trim();
		String code = codeInput.getEditableText().toString().trim();
		String newPwd = newPasswordInput.getEditableText().toString().trim();
		String repeatPwd = confirmPasswordInput.getEditableText().toString().trim();

		// Trimmed values are tested, so input of only spaces counts as empty.
		boolean hasContent = (!TextUtils.isEmpty(mobile)) && (!TextUtils.isEmpty(code)) && (!TextUtils.isEmpty(newPwd)) && (!TextUtils.isEmpty(repeatPwd));
		submitButton.setEnabled(hasContent);

		// Send-code stays disabled while a countdown runs, even when a mobile number is present.
		boolean sendCodeEnable = (!TextUtils.isEmpty(mobile)) && countdownFinished;
		sendCodeView.setEnabled(sendCodeEnable);

	}

	@Override
	public void onDestroy() {
		// Marking the countdown finished ends CountdownTask's loop after its current sleep.
		// Removing code 34 discards any queued button updates.
		countdownFinished = true;
		countdownHandler.removeMessages(34);
		super.onDestroy();
	}
}
