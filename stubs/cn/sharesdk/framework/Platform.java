// Stand-in for ShareSDK's Platform. The social apps' SDKs can't be had here, so a share hands the text, title,
// url and image on to Android's ACTION_SEND through a chooser, started from the context given to the Mob SDK
// (com.mob.b) or passed in. The listener hears onComplete once the user has picked a target in the chooser
// (the chooser reports the pick to an IntentSender whose broadcast this registers), or onError with the
// exception when the chooser couldn't be started. The image goes along when it can be served by the app's FileProvider
// ("<package>.fileprovider"): image data is written to the cache directory for that; an image URL is not
// downloaded.
package cn.sharesdk.framework;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    /** Shares started so far: each one's pick is reported under its own action. */
    private static int shares;

    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        share(com.mob.b.getContext(), params);
    }

    public void share(Context context, ShareParams params) {
        try {
            if (context == null) {
                throw new IllegalStateException("分享组件未初始化");
            }
            Intent chooser = Intent.createChooser(sendIntent(context, params), "分享到", targetPicked(context));
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, e);
            }
        }
    }

    /**
     * The chooser sends this once the user has picked a target; then the share is complete. A chooser
     * left without a pick reports nothing.
     */
    private IntentSender targetPicked(Context context) {
        final Context app = context.getApplicationContext();
        String action = app.getPackageName() + ".SHARE_TARGET_PICKED." + (++shares);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                app.unregisterReceiver(this);
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        }, new IntentFilter(action));
        Intent picked = new Intent(action).setPackage(app.getPackageName());
        return PendingIntent.getBroadcast(app, 0, picked, PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender();
    }

    private static Intent sendIntent(Context context, ShareParams params) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String text = params.text != null ? params.text : "";
        if (!TextUtils.isEmpty(params.url) && !text.contains(params.url)) {
            text = text.isEmpty() ? params.url : text + "\n" + params.url;
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (!TextUtils.isEmpty(params.title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, params.title);
            intent.putExtra(Intent.EXTRA_TITLE, params.title);
        }
        Uri image = imageUri(context, params);
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.setClipData(ClipData.newRawUri(null, image));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        return intent;
    }

    private static Uri imageUri(Context context, ShareParams params) {
        File file = null;
        if (params.imageData != null) {
            file = new File(context.getCacheDir(), "share_image.png");
            try (OutputStream out = new FileOutputStream(file)) {
                params.imageData.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return null;
            }
        } else if (!TextUtils.isEmpty(params.imagePath)) {
            file = new File(params.imagePath);
        }
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static class ShareParams {
        private int shareType;
        private String text;
        private String title;
        private String url;
        private String imageUrl;
        private String imagePath;
        private Bitmap imageData;

        /**
         * The share type is stored but never read, so every share goes out as plain text with an
         * optional image rather than as the web-page, image or text message that ShareSDK builds
         * from this type.
         */
        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
