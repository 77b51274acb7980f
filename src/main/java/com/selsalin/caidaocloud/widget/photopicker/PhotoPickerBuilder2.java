package com.selsalin.caidaocloud.widget.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the photo preview (request code 666): the photos page by page, starting at the current item, each
 * one zoomable. Unless it is preview-only, photos can be deleted there, and the result's "SELECTED_PHOTOS"
 * holds the photos left.
 */
public class PhotoPickerBuilder2 {

    public static final int REQUEST_CODE = 666;

    private ArrayList<String> photos = new ArrayList<String>();
    private int currentItem;
    private boolean showDelete = true;

    public PhotoPickerBuilder2 setPhotos(List<String> photos) {
        this.photos = photos == null ? new ArrayList<String>() : new ArrayList<String>(photos);
        return this;
    }

    public PhotoPickerBuilder2 setImages(List<String> photos) {
        return setPhotos(photos);
    }

    public PhotoPickerBuilder2 setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        return this;
    }

    public PhotoPickerBuilder2 setCurrentPosition(int currentItem) {
        return setCurrentItem(currentItem);
    }

    /** Only shows the photos: no delete button. */
    public PhotoPickerBuilder2 previewOnly() {
        this.showDelete = false;
        return this;
    }

    public PhotoPickerBuilder2 hideDeleteButton() {
        return previewOnly();
    }

    public PhotoPickerBuilder2 build() {
        return this;
    }

    public Intent getIntent(Activity activity) {
        Intent intent = new Intent(activity, PhotoPagerActivity.class);
        intent.putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, photos);
        intent.putExtra(PhotoPagerActivity.EXTRA_CURRENT_ITEM, currentItem);
        intent.putExtra(PhotoPagerActivity.EXTRA_SHOW_DELETE, showDelete);
        return intent;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CODE);
    }

    public void show(Activity activity) {
        start(activity);
    }
}
