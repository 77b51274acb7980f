/*
 * Drives the account registration screen, in which the user enters a mobile number, requests an
 * SMS code and then registers with that code and a password. A tap on the privacy tips line
 * toggles private mode, which shows the company code field, makes it required and switches both
 * requests to the private endpoints. Each send-code or register tap builds a new LoginApiService
 * and enqueues a LoginApi call whose parser and callback classes report back into this activity.
 * The global base URL is snapshotted in initView, can be replaced by an activity result, is forced
 * to the default before sending a code, and is written back in onDestroy.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.api.LoginApi;
import com.selsalin.caidaocloud.network.request.LoginApiService;
import com.selsalin.caidaocloud.network.request.PlainTextParserB;
import com.selsalin.caidaocloud.network.request.UrlStatusCallback;
import com.selsalin.caidaocloud.network.request.PlainTextParserD;
import com.selsalin.caidaocloud.network.request.PlainTextParserC;
import com.selsalin.caidaocloud.network.request.UserRawHandler;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.UrlUtils;
import com.qingyue.cloud.R;

import java.util.regex.Pattern;

public class RegisterAccountActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    TextView sendCodeView;

    private Button registerButton;

    private EditText corpCodeInput;

    private TextView privacyTips;

    private FrameLayout corpCodeContainer;

    /**
     * When true, a company code is required and the private SMS and registration endpoints are
     * used; toggled only by the privacy tips click.
     */
    private boolean privateMode;

    /**
     * Remaining seconds of the SMS code countdown, set to 60 by resetCountdown.
     */
    int countdownSeconds;

    /**
     * delayedTask is removed from this handler in onDestroy, so a pending countdown step does not
     * run after the screen is gone.
     */
    Handler handler = new RegisterCountdownHandler(this);
    Runnable delayedTask = new RegisterCountdownRunnable(this);
    /**
     * Replaced by a new instance on every send-code and register tap; registerRemoteUser reuses
     * whichever instance is current.
     */
    LoginApiService requestHelper;
    boolean privacyAgreed;

    /**
     * Base URL written back to ApiServiceFactory in onDestroy, so changes made while sending codes
     * do not outlive this screen unless an activity result replaced it.
     */
    private String serverUrl;

    // Starts the remote registration request with the given account data.
    static void registerRemoteUser(RegisterAccountActivity activity, String corpCode, String mobile,
            String smsCode, String password) {
        activity.requestHelper.showLoading();
        // The api is built again on the tenant's base URL that was just set.
        activity.requestHelper.onCreate();
        LoginApiService helper = activity.requestHelper;
        // The raw response is handled by UserRawHandler, which passes results to
        // RegisterFinishCallback bound to this activity.
        RegisterFinishCallback callback = new RegisterFinishCallback(activity);
        ((LoginApi) helper.getApi()).registerRemoteUser(corpCode, mobile, smsCode, password)
                .enqueue(new UserRawHandler(helper, callback));
    }

    // Resets the SMS code countdown to 60 seconds.
    static int resetCountdown(RegisterAccountActivity activity) {
        activity.countdownSeconds = 60;
        return 60;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_regist_account;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        setHeadTitle(getResources().getString(R.string.login_label_register));
        setHeadRightIcon(R.drawable.icon_setting);
        // Clicks on the header's right icon are handled by RegisterAddressClickListener.
        setHeadRightClickListener(new RegisterAddressClickListener(this));

        phoneInput = (EditText) findViewById(R.id.register_phone_account);
        codeInput = (EditText) findViewById(R.id.register_phone_code);
        passwordInput = (EditText) findViewById(R.id.register_passWord);
        sendCodeView = (TextView) findViewById(R.id.register_send_phoneCode);
        registerButton = (Button) findViewById(R.id.register_do_registerAction);

        corpCodeInput = (EditText) findViewById(R.id.register_cropCode);
        privacyTips = (TextView) findViewById(R.id.register_private_tips);
        corpCodeContainer = (FrameLayout) findViewById(R.id.register_cropCode_content);

        registerButton.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        privacyTips.setOnClickListener(this);
        // Only the phone field is watched, so the enabled state of both buttons follows the phone
        // number alone.
        phoneInput.addTextChangedListener(this);

        // Snapshot taken before any click can change the global base URL.
        serverUrl = ApiServiceFactory.baseUrl;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final boolean hasDefaultHeader() {
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so input made only of spaces leaves both buttons disabled.
        String mobileNumber = phoneInput.getEditableText().toString().trim();
        sendCodeView.setEnabled(!TextUtils.isEmpty(mobileNumber));
        registerButton.setEnabled(!TextUtils.isEmpty(mobileNumber));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code combined with RESULT_OK replaces the URL; a cancelled result
        // keeps the earlier value.
        if (requestCode == 0x44 && resultCode == RESULT_OK) {
            serverUrl = data.getStringExtra("RESULT_DATA_ADDRESS");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_send_phoneCode:
                // Sending a code always goes to the default server: if the global base URL differs
                // from the default, it is reset before the helper is created.
                if (!ApiServiceFactory.baseUrl.equals(ApiServiceFactory.defaultUrl(this))
                        && !ApiServiceFactory.baseUrl.equals(ApiServiceFactory.defaultUrl(this))) {
                    ApiServiceFactory.setBaseUrl(ApiServiceFactory.defaultUrl(this));
                }

                requestHelper = new LoginApiService(this);

                // Not trimmed here, unlike in afterTextChanged, so surrounding spaces reach
                // UrlUtils.isMobile.
                String mobileNumber = phoneInput.getEditableText().toString();
                if (TextUtils.isEmpty(mobileNumber)) {
                    ToastUtils.show(getResources().getString(R.string.register_error_mobile_empty));
                    return;
                }
                if (!TextUtils.isEmpty(mobileNumber) && !UrlUtils.isMobile(mobileNumber)) {
                    ToastUtils.show(getResources().getString(R.string.register_input_correct_mobile));
                    return;
                }
                // The progress is shown before the company code check, which is why the empty-code
                // branch must hide it again before returning.
                requestHelper.showProgress(getResources().getString(R.string.register_label_send_ing));
                if (privateMode) {
                    String corpCode = corpCodeInput.getEditableText().toString();
                    if (TextUtils.isEmpty(corpCode)) {
                        requestHelper.hideProgress();
                        ToastUtils.show(getResources().getString(R.string.register_error_corp_empty));
                        return;
                    }
                    ((LoginApi) requestHelper.getApi()).registerPrivateSms(mobileNumber, corpCode)
                            .enqueue(new PlainTextParserB(requestHelper,
                                    new RegisterSendCodeCallback(this, mobileNumber)));
                } else {
                    ((LoginApi) requestHelper.getApi()).registerPubUserSms(mobileNumber)
                            .enqueue(new PlainTextParserC(requestHelper,
                                    new RegisterSendCodeRetryCallback(this, mobileNumber)));
                }
                break;
            case R.id.register_do_registerAction:
                // The company code is not trimmed, while the other three values are.
                String corpCode = corpCodeInput.getEditableText().toString();
                String mobileNumber2 = phoneInput.getEditableText().toString().trim();
                String smsCode = codeInput.getEditableText().toString().trim();
                String userPassword = passwordInput.getEditableText().toString().trim();


                // An empty company code blocks registration only in private mode; in public mode
                // the field is ignored.
                if (TextUtils.isEmpty(corpCode) && privateMode) {
                    ToastUtils.show(getResources().getString(R.string.register_error_corp_empty));
                    return;
                }

                if (TextUtils.isEmpty(mobileNumber2)) {
                    ToastUtils.show(getResources().getString(R.string.register_error_mobile_empty));
                    return;
                }

                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.show(getResources().getString(R.string.register_error_code_empty));
                    return;
                }

                // The password must be 6 to 30 letters or digits.
                if (TextUtils.isEmpty(userPassword)
                        || !Pattern.compile("^[a-zA-Z0-9]{6,30}$").matcher(userPassword).matches()) {
                    ToastUtils.show(getResources().getString(R.string.register_error_pwd));
                    return;
                }

                requestHelper = new LoginApiService(this);
                requestHelper.showProgress(getResources().getString(R.string.register_label_ing));
                // In private mode the callback receives all four values; the public path needs no
                // company code.
                if (privateMode) {
                    ((LoginApi) requestHelper.getApi()).registerPrivaterUser2(corpCode, mobileNumber2, smsCode,
                            userPassword).enqueue(new UrlStatusCallback(requestHelper,
                                    new RegisterUrlCallback(this, corpCode,
                                            mobileNumber2, smsCode, userPassword)));
                } else {
                    ((LoginApi) requestHelper.getApi()).registerPubUser(mobileNumber2, smsCode, userPassword)
                            .enqueue(new PlainTextParserD(requestHelper, new RegisterSuccessCallback(this)));
                }

                break;
            case R.id.register_private_tips:
                // Flipping the mode swaps the tips label and shows or hides the company code
                // container, so the visible form matches the checks above.
                privateMode = !privateMode;
                privacyTips.setText(getResources().getString(privateMode ? R.string.register_label_seeds : R.string.register_label_private));
                corpCodeContainer.setVisibility(privateMode ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Wrapped in a try block so that a failure while removing the callback or setting the URL
        // is only printed and does not break destroying the activity.
        try {
            handler.removeCallbacks(delayedTask);
            ApiServiceFactory.setBaseUrl(serverUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
