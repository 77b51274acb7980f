/*
 * Result callback: onSuccess receives the parsed value, onError a user-facing message.
 */
package com.selsalin.caidaocloud.network;

public interface ApiCallback<T> {
    void onSuccess(T result);

    void onError(String errorMsg);
}
