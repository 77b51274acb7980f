/*
 * A plain data holder for one share action; ShareHelper reads it, and none of its fields are
 * checked or given defaults.
 */
package com.selsalin.caidaocloud.util.share;

import android.graphics.Bitmap;

/**
 * What ShareHelper shares: title, text, the link, and an image (by URL or as a bitmap).
 */
public class ShareBean {

    private String title;
    private String text;
    private String url;
    private String imageUrl;
    /**
     * The bitmap is held by reference, so the bean keeps it in memory for as long as the bean
     * itself is reachable.
     */
    private Bitmap imageData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }
}
