package com.selsalin.caidaocloud.download;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Downloads a file (app update APK, policy and application attachments) to a local path,
 * reporting progress and the result to the callback; the returned handler cancels it.
 */
public final class FileDownloader {

    private static final int SO_TIMEOUT = 30 * 1000;

    private FileDownloader() {
    }

    public static HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configSoTimeout(SO_TIMEOUT);
        return httpUtils.download(url, target, callback);
    }
}
