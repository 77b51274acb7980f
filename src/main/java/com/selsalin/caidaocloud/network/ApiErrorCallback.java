/*
 * Adds onApiError, through which BaseApiCallback hands over the raw code, message and data.
 */
package com.selsalin.caidaocloud.network;

public interface ApiErrorCallback<T> extends ApiCallback<T> {

    void onApiError(int errorCode, String msg, String errorData);
}
