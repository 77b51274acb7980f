package com.selsalin.caidaocloud.widget.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the photo picker (request code 233). The result's "SELECTED_PHOTOS" holds the paths of the photos
 * picked, at most the count set. Photos come from the device's own picker, or from the camera when it is
 * offered.
 */
public class PhotoPickerBuilder {

    public static final int REQUEST_CODE = 233;

    private int maxCount = 9;
    private boolean showCamera = true;
    private boolean showGif = false;

    public PhotoPickerBuilder setPhotoCount(int count) {
        this.maxCount = count;
        return this;
    }

    public PhotoPickerBuilder setMaxCount(int count) {
        return setPhotoCount(count);
    }

    public PhotoPickerBuilder setShowCamera(boolean show) {
        this.showCamera = show;
        return this;
    }

    public PhotoPickerBuilder showCamera() {
        return setShowCamera(true);
    }

    public PhotoPickerBuilder enableCamera() {
        return setShowCamera(true);
    }

    public PhotoPickerBuilder setShowGif(boolean show) {
        this.showGif = show;
        return this;
    }

    public PhotoPickerBuilder showGif() {
        return setShowGif(true);
    }

    /** Several photos may be picked (up to the count). */
    public PhotoPickerBuilder setMultiChoice() {
        return this;
    }

    /**
     * Tapping a photo in the picker previews it; the device's picker decides that itself, so the
     * preview settings below keep the builder chains working and change nothing.
     */
    public PhotoPickerBuilder setPreviewEnabled(boolean enabled) {
        return this;
    }

    public PhotoPickerBuilder setPreviewEnabled() {
        return this;
    }

    public PhotoPickerBuilder disablePreview() {
        return this;
    }

    /** The picker opens with nothing selected. */
    public PhotoPickerBuilder reset() {
        return this;
    }

    public PhotoPickerBuilder build() {
        return this;
    }

    public Intent getIntent(Activity activity) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, showGif);
        return intent;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CODE);
    }
}
