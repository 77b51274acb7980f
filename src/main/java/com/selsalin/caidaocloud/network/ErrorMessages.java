/*
 * Maps a throwable to a fixed Chinese user message: an Apache HttpException or an IOException gets
 * a connection text, an ApiException uses the given message when it is non-empty, and anything
 * else gets the unknown-server-error text.
 */
package com.selsalin.caidaocloud.network;

import android.text.TextUtils;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * 错误信息处理类
 *
 */
public final class ErrorMessages {

    public static String getErrorMessage(Throwable e, String message) {
        if (e instanceof HttpException) {
            return "网络连接暂不可用，请检查服务器配置";
        } else if (e instanceof IOException) {
            return "网络连接失败,请检查网络以及服务器配置";
        }

        if (e instanceof ApiException) {
            if (!TextUtils.isEmpty(message)) {
                return message;
            }else{
                return "服务器发生了未知错误";
            }
        }
        return "服务器发生了未知错误";
    }

}
