/*
 * Builds the launch intent for CropImageActivity and reads its result. of() keeps a source and an
 * output Uri, getIntent() puts the source as the intent data and the output under
 * MediaStore.EXTRA_OUTPUT, start() launches that intent for a result with REQUEST_CROP, and
 * getOutput() reads the same extra back.
 */
package com.selsalin.caidaocloud.widget.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Crops an image to a square (request code 6709): the source is shown with a square frame the user moves,
 * and the part inside it is written to the output as a JPEG. {@link #getOutput(Intent)} reads the output
 * from the result.
 */
public class ImageCropper {

    public static final int REQUEST_CROP = 6709;

    private final Uri source;
    private final Uri output;

    private ImageCropper(Uri source, Uri output) {
        this.source = source;
        this.output = output;
    }

    public static ImageCropper of(Uri source, Uri output) {
        return new ImageCropper(source, output);
    }

    /**
     * build() and configure() change nothing and return this, so a chain such as
     * of(..).build().start(..) acts on the same instance.
     */
    public ImageCropper build() {
        return this;
    }

    public ImageCropper configure() {
        return this;
    }

    public Intent getIntent(Activity activity) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.setData(source);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return intent;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    /**
     * A null result Intent yields null; otherwise the Uri stored under the key that getIntent()
     * used.
     */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
