/*
 * Deletes the internal cache off the main thread, and the external cache too when external storage
 * is mounted. It then posts a message whose what is 2, so SettingMessageHandler can finish the
 * cleanup on the handler's thread.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.os.Environment;
import android.os.Message;

import com.selsalin.caidaocloud.util.CacheUtils;

final class SettingClearCacheThread extends Thread {
    SettingClearCacheThread(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        super.run();
        CacheUtils.deleteFolder(activity.getCacheDir());
        if (Environment.getExternalStorageState().equals("mounted"))
            CacheUtils.deleteFolder(activity.getExternalCacheDir());
        Message message = activity.handler.obtainMessage();
        message.what = 2;
        activity.handler.sendMessage(message);
    }

    final SettingActivity activity;
}
