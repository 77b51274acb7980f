/*
 * Adds a stored login token, a language code and a device id to each request, then checks the
 * response body for an expired session and tries to recover. On expiry it pauses one second, logs
 * in again synchronously with the saved account and password, stores the new login response, and
 * retries the request with the fresh token_id up to two times. If no retry succeeds and the login
 * screen is not showing, it clears the saved password, closes the tracked activities and opens
 * LoginActivity. getToken reads the stored token, and isSessionExpired inspects a response without
 * consuming its body.
 */
package com.selsalin.caidaocloud.network.interceptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.application.CDCloudApplication;
import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.network.BaseResult;
import com.selsalin.caidaocloud.network.request.LoginApiService;
import com.selsalin.caidaocloud.ui.activity.LoginActivity;
import com.selsalin.caidaocloud.util.EmptyUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.renvitix.ad.base.common.DeviceIdUtils;
import com.renvitix.ad.base.common.SharedPrefs;
import com.renvitix.ad.base.manager.ActivityTracker;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

/**
 * 会话过期拦截器
 */

public final class SessionInterceptor implements Interceptor {

    private Context context;
    private LoginApiService loginService;
    /**
     * Shared by all requests through this instance: each expired response clears it and a relogin
     * inside the lock sets it, so a request that waited on the lock reuses another thread's
     * relogin unless a later expiry has cleared the flag again.
     */
    private boolean reloginSucceeded;

    public SessionInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {

        // Kept for the retries below, so the language and deviceNo headers are reused and only
        // token_id is swapped.
        Request.Builder requestBuilder = chain.request().newBuilder();

        //每次请求判断是否token失效，如果失效，重新获取token，重试请求
        String token = getToken(context);
        if (!TextUtils.isEmpty(token))
            requestBuilder.addHeader("token_id", token);

        //语言、设备
        Configuration configuration = context.getResources().getConfiguration();
        String def = SharedPrefs.getString2(context, "LOCAL_LANGUAGE_TYPE", configuration.locale.getLanguage());
        // Any stored or system language other than Chinese, Japanese or Korean falls back to "en";
        // for example "fr" is sent as "en".
        String language = "en";
        if (def.equals(Locale.CHINESE.getLanguage())) {
            language = "zh";
        } else if (def.equals(Locale.JAPANESE.getLanguage())) {
            language = "ja";
        } else if (def.equals(Locale.KOREAN.getLanguage())) {
            language = "ko";
        }

        requestBuilder.addHeader("language", language);

        String deviceId = null;
        try {
            deviceId = DeviceIdUtils.getDeviceId(context);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Placed in finally so a failed lookup still reaches this check; the header is added
            // only when an id was obtained.
            if (!TextUtils.isEmpty(deviceId))
                requestBuilder.addHeader("deviceNo", deviceId);
        }

        Request initRequest = requestBuilder.build();

        Response originResponse = chain.proceed(initRequest);

        //判断当前会话是否过期
        boolean isSessionExpired = isSessionExpired(originResponse);
        if (isSessionExpired) {

            reloginSucceeded = false;

            //等待1秒后再重新登录
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Serialises relogin across concurrent requests through this interceptor, so only one
            // thread logs in at a time.
            synchronized (this) {
                int retryCount = 0;
                // retryCount grows on every pass whether or not a login or retry happened, so at
                // most two retry requests are sent.
                while (retryCount < 2) {

                    if (!reloginSucceeded) {
                        LogUtils.e("session lost and retry request");
                        if (loginService == null)
                            loginService = new LoginApiService(context);

                        String pwd = SharedPrefs.getString2(context, PreferencesConstant.accountKey, PreferencesConstant.emptyValue);
                        String pwd1 = SharedPrefs.getString2(context, PreferencesConstant.pwdKey, PreferencesConstant.emptyValue);
                        // Relogin needs both saved values; when either is empty, no login happens
                        // and a retry is sent only if a token is already stored.
                        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwd1)) {
                            JSONObject loginObj = loginService.loginBlocking(pwd, pwd1);
                            String newToken = JSON.toJSONString(loginObj);
                            LogUtils.e("重新登录");
                            SharedPrefs.put(context, PreferencesConstant.loginedResponseKey, newToken);

                            // Set once the login call returns, whatever it contained; whether it
                            // worked is judged only by the retry below.
                            reloginSucceeded = true;
                        }
                    }

                    retryCount++;

                    //请求失败，重连
                    String newTokenId = getToken(context);
                    if (!TextUtils.isEmpty(newTokenId)) {
                        // addHeader appends rather than replaces, so the old token_id is removed
                        // first to avoid sending two of them.
                        requestBuilder.removeHeader("token_id");
                        requestBuilder.addHeader("token_id", newTokenId);
                        Request retryRequest = requestBuilder.build();
                        originResponse = chain.proceed(retryRequest);
                        if (!isSessionExpired(originResponse))
                            //认为重新登录成功
                            return originResponse;
                    }
                }

                Activity curActivity = ActivityTracker.getInstance().getCurrentActivity();
                boolean isInLoginPage = false;
                if (curActivity != null)
                    isInLoginPage = curActivity.getComponentName().getClassName().equals(LoginActivity.class.getName());
                //重连失败，提示重新登录，并跳转到登录界面
                if (!isInLoginPage) {
                    CDCloudApplication.getInstance();
                    ToastUtils.show("用户信息已过期，请重新登录");

                    // With the saved password gone, the next relogin attempt skips login, so the
                    // user has to type the password again.
                    SharedPrefs.remove(CDCloudApplication.getInstance(), PreferencesConstant.pwdKey);//密码置为空，app需要重新输入密码
                    ActivityTracker.getInstance().finishAllActivities();
                    Intent intent = new Intent();
                    // Needed because the activity is started from the application context rather
                    // than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(CDCloudApplication.getInstance(), LoginActivity.class);
                    CDCloudApplication.getInstance().startActivity(intent);
                }
            }
        }

        // Either the first response when it was not expired, or, after failed recovery, the last
        // retry's response or the original one if no retry was sent.
        return originResponse;
    }

    /**
     * Returns token_id from the saved login response JSON, or null when nothing is saved or the
     * text cannot be parsed.
     */
    public static String getToken(Context context) {
        JSONObject loginResultObj = null;
        try {
            String loginResultStr = SharedPrefs.getString2(context, PreferencesConstant.loginedResponseKey, null);
            if (!EmptyUtil.isAllEmpty(loginResultStr))
                loginResultObj = JSON.parseObject(loginResultStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (loginResultObj == null)
            return null;

        return loginResultObj.getString("token_id");
    }

    /**
     * 一个Response只能读一次（每次response.body().xxx()就读一次，所以只能多次复制后读取） or peekBody()
     */
    private static boolean isSessionExpired(Response response) {

        boolean flag = false;

        if (response.isSuccessful()) {

            try {
                ResponseBody responseBody = response.body();
                //读取内容
                BufferedSource resultSource = responseBody.source();
                // The whole body is buffered and a clone of the buffer is read, so the caller can
                // still read the body afterwards.
                resultSource.request(Long.MAX_VALUE);
                String result = resultSource.buffer().clone().readString(Charset.forName("UTF-8"));

                if (!TextUtils.isEmpty(result)) {
                    BaseResult baseResult = JSON.parseObject(result, BaseResult.class);
                    int status = baseResult.getStatus();
                    // -9 is the only status treated as expired; unsuccessful HTTP codes, empty
                    // bodies and parse failures all yield false.
                    if (status == -9) {
                        flag = true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return flag;

    }

}
