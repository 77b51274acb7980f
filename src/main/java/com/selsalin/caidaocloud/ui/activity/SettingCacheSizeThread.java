/*
 * Measures the app's internal cache on a background thread, adding the external cache when
 * external storage is mounted. It then formats the byte total and posts it to the activity handler
 * in a message whose what is 1, which SettingMessageHandler shows in cacheSizeText.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Context;
import android.os.Environment;
import android.os.Message;

import com.selsalin.caidaocloud.util.CacheUtils;

import java.math.BigDecimal;

final class SettingCacheSizeThread extends Thread {
    SettingCacheSizeThread(SettingActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void run() {
        super.run();
        long blockSize;
        long size = 0L;
        String sCacheSize = "";
        double byteSize = 0.0;
        try {
            blockSize = CacheUtils.getFolderSize(context.getCacheDir());
            size = blockSize;

            // "mounted" is the value of Environment.MEDIA_MOUNTED; without it, the external cache
            // is not counted.
            if (Environment.getExternalStorageState().equals("mounted")) {
                blockSize = CacheUtils.getFolderSize(context.getExternalCacheDir());
                size += blockSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        byteSize = Double.valueOf(size);
        sCacheSize = "";
        try {
            // Each step divides by 1024, and the first quotient below 1 picks the unit of the step
            // before it.
            double kSize = byteSize / 1024.0d;
            if (kSize < 1.0d) {
                // Totals under 1024 bytes show as 0K.
                sCacheSize = "0K";
            } else {
                double mSize = kSize / 1024.0d;
                if (mSize < 1.0d) {
                    // setScale(2, 4) rounds half up to two decimals. 1536 bytes gives 1.5, printed
                    // 1.50KB, and 3670016 bytes gives 3.50MB.
                    BigDecimal bd = new BigDecimal(Double.toString(kSize));
                    sCacheSize = (new StringBuilder())
                            .append(bd.setScale(2, 4).toPlainString())
                            .append("KB")
                            .toString();
                } else {
                    double gSize = mSize / 1024.0d;
                    if (gSize < 1.0d) {
                        BigDecimal bd = new BigDecimal(Double.toString(mSize));
                        sCacheSize = (new StringBuilder())
                                .append(bd.setScale(2, 4).toPlainString())
                                .append("MB")
                                .toString();
                    } else {
                        double tSize = gSize / 1024.0d;
                        if (tSize < 1.0d) {
                            BigDecimal bd = new BigDecimal(Double.toString(gSize));
                            sCacheSize = (new StringBuilder())
                                    .append(bd.setScale(2, 4).toPlainString())
                                    .append("GB")
                                    .toString();
                        } else {
                            // Totals of 1024 GB or more are shown in TB with the same rounding.
                            BigDecimal bd = new BigDecimal(tSize);
                            sCacheSize = (new StringBuilder())
                                    .append(bd.setScale(2, 4).toPlainString())
                                    .append("TB")
                                    .toString();
                        }

                    }
                }
            }
            Message msg = activity.handler.obtainMessage();
            msg.what = 1;
            msg.obj = sCacheSize;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    final SettingActivity activity;
    final Context context;
}
