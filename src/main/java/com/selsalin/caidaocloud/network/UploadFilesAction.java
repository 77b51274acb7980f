/*
 * Final step of UploadHelper's pipeline, run on the main thread with the list of compressed files.
 * It builds one multipart part per file plus a fixed session body. It then enqueues either the
 * head-file upload or the attachment upload through ApplyClient, passing the caller's callback to
 * the matching response handler.
 */
package com.selsalin.caidaocloud.network;

import android.content.Context;
import android.text.TextUtils;

import com.selsalin.caidaocloud.network.api.ApplyApi;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.network.request.JsonObjectCallback;
import com.selsalin.caidaocloud.network.request.StringHandler;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

final class UploadFilesAction implements Action1 {
    final Context context;
    final boolean isHeadFile;
    final ApiCallback callback;

    UploadFilesAction(Context context, boolean isHeadFile,
                             ApiCallback callback) {
        this.context = context;
        this.isHeadFile = isHeadFile;
        this.callback = callback;
    }



    @Override
    public void call(Object obj) {
        // The Rx stream delivers a List<File> from toList(), so the unchecked cast holds for
        // UploadHelper's use.
        List<File> files= (List<File>) obj;
        LogUtils.d("apply upload file,size:"+files.size());
        String session = "EXAMPLE_APP";
        if (TextUtils.isEmpty(session)) {

        }
        // The session value is sent as its own multipart/form-data body alongside the file parts.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), session);
        RequestBody fileBody;
        MultipartBody.Part[] multiparts = new MultipartBody.Part[files.size()];

        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // The form field name is the file name plus .jpg, while the part's filename stays the
            // bare name, e.g. a file named "123" gets field "123.jpg" and filename "123".
            String filename = file.getName() + ".jpg";
            MultipartBody.Part part = null;
            if (file != null) {
                fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // 创建MultipartBody.Part，用于添加文件名
                part = MultipartBody.Part.createFormData(filename, file.getName(), fileBody);
            }

            multiparts[i] = part;
        }

        ApplyClient apiClient = new ApplyClient(context);
        // Head uploads are answered through JsonObjectCallback and attachments through
        // StringHandler; both calls are enqueued, so results arrive asynchronously.
        if (isHeadFile) {
            ((ApplyApi) apiClient.getApi()).uploadHeadFile(requestBody, multiparts).enqueue(
                    new JsonObjectCallback(apiClient, callback));
        } else {
            ((ApplyApi) apiClient.getApi()).uploadAttachFile(requestBody, multiparts).enqueue(
                    new StringHandler(apiClient, callback));
        }
    }
}
