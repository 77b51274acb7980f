package com.selsalin.caidaocloud.widget.photopicker.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Takes a photo with the camera app: {@link #createCaptureIntent()} makes a new file in the app's cache
 * and an ACTION_IMAGE_CAPTURE intent that writes into it (through the app's FileProvider); after the capture,
 * {@link #photoPath} is the photo's path.
 */
public class CameraHelper {

    static final String AUTHORITY = "com.selsalin.caidaocloud.fileprovider";

    private final Context context;
    /** Path of the file the last capture intent writes. */
    public String photoPath;

    public CameraHelper(Context context) {
        this.context = context;
    }

    public Intent createCaptureIntent() throws IOException {
        File dir = new File(context.getCacheDir(), "camera");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        photoPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant travels with the intent, also when it is offered inside a chooser.
        intent.setClipData(ClipData.newRawUri("", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Whether the camera wrote a photo into the file. */
    public boolean hasPhoto() {
        return photoPath != null && new File(photoPath).length() > 0;
    }

    /** Lets the media store know of the new photo. */
    public void notifyPhotoTaken() {
        if (photoPath != null) {
            MediaScannerConnection.scanFile(context, new String[]{photoPath}, new String[]{"image/jpeg"}, null);
        }
    }
}
