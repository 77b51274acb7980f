/*
 * Adapts Retrofit's callback for BaseResult responses to an ApiCallback. A 200 response with
 * status 1 yields onSuccess, carrying either the parsed data or the whole BaseResult. Every other
 * outcome becomes an ApiException, or stays a transport error, and is routed through onFailure.
 * onFailure maps the throwable type and error code to a localized message, calls
 * ApiErrorCallback.onApiError when the caller implements it, and falls back to a toast when there
 * is no callback. The error texts are static and reloaded from string resources by every
 * constructor.
 */
package com.selsalin.caidaocloud.network;

import android.text.TextUtils;

import com.selsalin.caidaocloud.application.CDCloudApplication;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

import java.io.IOException;

import org.apache.http.HttpException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseApiCallback<T> implements Callback<BaseResult> {

    public static String networkErrorText;
    public static String httpErrorText;
    private static String unknownErrorText;
    /**
     * Raw type, so both parseData's result and a whole BaseResult can be delivered without a cast.
     */
    private ApiCallback callback;

    public BaseApiCallback(ApiCallback callback) {
        this.callback = callback;
        networkErrorText = httpErrorText = CDCloudApplication.getInstance().getString(R.string.common_label_net_error);
        unknownErrorText = CDCloudApplication.getInstance().getString(R.string.common_label_net_unknow);
    }

    /**
     * Turns the data string of a successful BaseResult into T; it is not called when isRawResponse
     * returns true.
     */
    protected abstract T parseData(String data);

    /**
     * Override to return true to receive the BaseResult itself instead of parsed data.
     */
    protected boolean isRawResponse() {
        return false;
    }

    @Override
    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
        // Without a callback the response is dropped: no parsing and no toast.
        if (callback == null) {
            return;
        }
        if (response.body() != null && response.code() == 200) {
            int status = response.body().getStatus();
            LogUtils.e(response.body().toString());
            // Only status 1 counts as success; any other status becomes the ApiException code,
            // with the body's message and data.
            if (status == 1) {
                String data = response.body().getData();
                if (isRawResponse()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onSuccess(parseData(data));
                }
            } else {
                onFailure(call, new ApiException(status,
                        response.body().getMessage(), response.body().getData()));
            }
        } else {
            // For a non-200 code or an empty body, the HTTP code and reason phrase become the
            // error, and data is a single space when the body or its data is missing, e.g. a 500
            // with no body gives code 500 and data " ".
            onFailure(call, new ApiException(response.code(), response.message(), response.body() == null ||
                    TextUtils.isEmpty(response.body().getData()) ? " " : response.body().getData()));
        }
    }

    @Override
    public void onFailure(Call<BaseResult> call, Throwable t) {
        // This is the Apache HttpException imported above, and it is checked before IOException.
        if (t instanceof HttpException) {
            if (callback != null) {
                callback.onError(httpErrorText);
            } else {
                ToastUtils.showToastFormat(httpErrorText, new Object[0]);
            }
        } else if (t instanceof IOException) {
            if (callback != null) {
                callback.onError(networkErrorText);
            } else {
                CDCloudApplication.getInstance2();
                ToastUtils.showToast(networkErrorText);
            }
        } else if (t instanceof ApiException) {
            if (callback != null) {
                // An ApiErrorCallback gets the raw code and data and skips the code mapping below;
                // an empty message is replaced by the unknown-error text.
                if (callback instanceof ApiErrorCallback) {
                    ((ApiErrorCallback) callback).onApiError(((ApiException) t).getErrorCode(), !TextUtils.isEmpty(t.getMessage()) ? t.getMessage() : unknownErrorText,
                            ((ApiException) t).getData());
                } else {
                    // For plain callbacks, 404 maps to the unknown-error text and 504 to the
                    // network text.
                    if (((ApiException) t).getErrorCode() == 404) {
                        callback.onError(unknownErrorText);
                    } else if (((ApiException) t).getErrorCode() == 504) {
                        callback.onError(networkErrorText);
                    } else {
                        // Code -9 produces no callback at all. Other codes report the server
                        // message, or the code itself when the message is empty, e.g. code 500
                        // with no message gives "500".
                        if (((ApiException) t).getErrorCode() != -9) {
                            callback.onError(!TextUtils.isEmpty(t.getMessage()) ? t.getMessage() : "" + ((ApiException) t).getErrorCode());
                        }
                    }
                }

            } else {
                CDCloudApplication.getInstance2();
                ToastUtils.showToast(!TextUtils.isEmpty(t.getMessage()) ? t.getMessage() : unknownErrorText);
            }

        } else {
            // 未知异常
            if (callback != null) {
                callback.onError(unknownErrorText);
            } else {
                CDCloudApplication.getInstance2();
                ToastUtils.showToast(unknownErrorText);
            }
        }
    }

}
