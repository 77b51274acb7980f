/*
 * Sends JSON POST requests to the app's base URL through the shared HTTP manager, and starts file
 * downloads. A request first checks the network, then may show a progress dialog. It attaches the
 * saved login token as a header and wraps the caller's callback in ApiCallback, which dismisses
 * the dialog when a response arrives. The dialog is held in a static field that ShowProgressTask
 * sets and DismissProgressTask clears, and both run through one shared Handler.
 */
package com.selsalin.caidaocloud.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.application.CommonApplication;
import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.util.EmptyUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.renvitix.ad.base.callback.RequestCallback;
import com.renvitix.ad.base.common.DeviceIdUtils;
import com.renvitix.ad.base.common.SharedPrefs;
import com.renvitix.ad.base.constants.Codes;
import com.renvitix.ad.base.data.HttpManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class ApiRequester {
    static ProgressDialog progressDialog;
    private static Handler handler;
    private static Map<String, String> errorMessages = new HashMap<>();

    public static HttpHandler<File> download(String url, String targetPath, RequestCallBack<File> callback) {
        HttpUtils httpUtils = HttpManager.getInstance().getHttpUtils();
        // Changes the socket timeout on the shared HttpUtils instance, so the new value also
        // applies to later users of that instance.
        httpUtils.configSoTimeout(HttpManager.timeout);
        HttpHandler download = httpUtils.download(url, targetPath, callback);
        return download;
    }

    /**
     * Reads the saved login response JSON and returns its "token_id". The result is null when
     * nothing is saved, when the text fails to parse (the exception is swallowed) or when the
     * field is absent.
     */
    private static String getTokenId(Context context){
        String token_id = null;
        String loginedRes = SharedPrefs.getString2(context, PreferencesConstant.loginedResponseKey, null);
        JSONObject loginInfo = null;
        try {
            if (!EmptyUtil.isAllEmpty(loginedRes)) {
                loginInfo = JSON.parseObject(loginedRes);
            }
        } catch (Exception e) {
        }
        if (loginInfo != null) {
            token_id = loginInfo.getString("token_id");
        }
        return token_id;
    }
    private static void showProgress(Context context, String msg) {
        // The Handler is created on the first caller's thread, so that thread needs a Looper, and
        // all later posts run there.
        if (handler == null) {
            handler = new Handler();
        }
        // The dismissal is queued before the show task, so an old dialog closes before the new one
        // opens.
        if (ApiRequester.progressDialog != null) {
            dismissProgress();
        }
        handler.post(new ShowProgressTask(context, msg));
    }

    public static void request(Context context, String path, JSONObject params, RequestCallback callback) {
        requestWithOptions(context, path, params, callback, null);
    }

    public static void requestWithOptions(Context context, String path, JSONObject params, RequestCallback callback, RequestOptions options) {
        doRequest(context, path, params, callback, options);
    }

    private static void doRequest(Context context, String path, JSONObject params, RequestCallback callback, RequestOptions options) {
        if (errorMessages.isEmpty()) {
            initErrorMessages();
        }
        String baseUrl = CommonApplication.getInstance2().getAppState().getBaseUrl();
        if (options == null) {
            options = new RequestOptions();
        }
        // Offline requests never reach the server: the caller gets Codes.fourth with the localized
        // network error text.
        if (!DeviceIdUtils.isNetworkConnected(context)) {
            String errorMsg = context.getResources().getString(com.qingyue.cloud.R.string.common_error_network);
            if (options.showErrorToast) {
                ToastUtils.show(errorMsg);
            }
            callback.onError(Codes.fourth, errorMsg);
            return;
        }
        // Only the two display flags are copied; the timeout travels separately through httpParams
        // below.
        RequestOptions optionCopied = new RequestOptions();
        optionCopied.showProgress = options.showProgress;
        optionCopied.showErrorToast = options.showErrorToast;
        if (optionCopied.showProgress) {
            showProgress(context, context.getResources().getString(com.qingyue.cloud.R.string.common_label_loading));
        }

        RequestContext requestContext = new RequestContext(context, path, params, callback, optionCopied);
        com.renvitix.ad.base.data.RequestParams httpParams = null;
        // -1 is the default and means no override, so httpParams stays null and the HTTP manager's
        // own timeout applies.
        if (options.timeout != -1) {
            httpParams = new com.renvitix.ad.base.data.RequestParams();
            httpParams.timeout = options.timeout;
        }

          String token_id = getTokenId(context);
          if(token_id != null) {
              // The header is set on the shared manager, not per request. When no token is saved,
              // no header call is made at all.
              HttpManager.getInstance().addHeader("token_id", token_id);
          }
        ApiCallback apiCallback = new ApiCallback(callback, requestContext, context, optionCopied);
        HttpManager.getInstance().post(baseUrl + path, params, apiCallback, httpParams);
    }

    static void dismissProgress() {
        if (ApiRequester.progressDialog != null) {
            handler.post(new DismissProgressTask());
        }
    }

    private static void initErrorMessages() {
        errorMessages.put("Not Found", "服务器异常(404)");
        errorMessages.put("NullPoint Exception", "服务器异常(null point)");
        errorMessages.put("java.net.SocketTimeoutException", "网络连接超时");
        errorMessages.put("Internal Server Error", "服务器异常(500)");
    }
}
