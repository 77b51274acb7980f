/*
 * Entry point for uploading images and for turning upload results into one comma-separated name
 * string. uploadFiles runs each path through ImageCompressor on the IO scheduler, drops nulls, and
 * gathers the rest into a list. It then hands that list, on the main thread, to UploadFilesAction,
 * which sends the request and reports to the callback. The three join helpers share one rule:
 * append each value with a comma, then cut everything from the last comma on.
 */
package com.selsalin.caidaocloud.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class UploadHelper {

    /**
     * 获取上传的文件名称
     *
     * @param resultStr
     * @return
     */

    public static String parseFileNames(String resultStr) {
        // Values of the top-level JSON object are joined in key-set order, e.g.
        // {"a":"x.jpg","b":"y.jpg"} gives "x.jpg,y.jpg"; an empty object gives an empty string.
        JSONObject jsonObject = JSON.parseObject(resultStr);
        Set<String> keys = jsonObject.keySet();
        Iterator<String> iterator = keys.iterator();
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object o = jsonObject.get(key);
            builder.append(o).append(",");
        }
        String fileName = builder.toString();

        if (fileName.length() > 0) {
            fileName = fileName.substring(0, fileName.lastIndexOf(","));
            LogUtils.d("上传文件名称为：" + fileName);
        }
        return fileName;
    }

    public static String mergeFileNames(String resultStr, List<String> serverPaths) {
        // Same as parseFileNames, then appends serverPaths after the parsed values; a null list is
        // skipped.
        JSONObject jsonObject = JSON.parseObject(resultStr);
        Set<String> keys = jsonObject.keySet();
        Iterator<String> iterator = keys.iterator();
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object o = jsonObject.get(key);
            builder.append(o).append(",");
        }
        if (serverPaths != null) {
            for (String serverPath : serverPaths) {
                builder.append(serverPath).append(",");
            }
        }

        String fileName = builder.toString();

        if (fileName.length() > 0) {
            fileName = fileName.substring(0, fileName.lastIndexOf(","));
            LogUtils.d("上传文件名称为：" + fileName);
        }
        return fileName;
    }

    /**
     * 根据上传的返回地址合并成上传的文件名称
     *
     * @param serverPaths
     * @return
     */

    public static String joinFileNames(List<String> serverPaths) {
        // e.g. [p1, p2] gives "p1,p2", and an empty list gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (String serverPath : serverPaths) {
            builder.append(serverPath).append(",");
        }
        String fileName = builder.toString();
        if (fileName.length() > 0) {
            fileName = fileName.substring(0, fileName.lastIndexOf(","));
            LogUtils.d("上传文件名称为：" + fileName);
        }
        return fileName;
    }

    /**
     * 上传一个文件
     *
     * @param context
     * @param filePath
     * @param callback
     */

    public static void uploadFile(Context context, String filePath, final ApiCallback callback) {
        List<String> filesToUpload = new ArrayList<>();
        // A single file always goes through the head-file upload path.
        filesToUpload.add(filePath);
        uploadFiles(context, filesToUpload, true, callback);
    }

    /**
     * 批量上传文件
     *
     * @param context
     * @param filePaths
     * @param isHeadFile
     * @param callback
     */

    public static void uploadFiles(Context context, List<String> filePaths, boolean isHeadFile, final ApiCallback callback) {
        // Null or empty input returns without touching the callback.
        if (filePaths == null || filePaths.size() == 0) {
            return;
        }

        // subscribeOn puts compression on the IO scheduler, toList waits for every file, and
        // observeOn delivers the list on the main thread, e.g. three paths with one null result
        // upload two files.
        Observable.from(filePaths).map(new ImageCompressor(context)).filter(new NonNullFileFilter()).subscribeOn(Schedulers.io()).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new UploadFilesAction(context, isHeadFile, callback));
    }
}
