/*
 * Holder for a zoom request on a TouchImageView: target zoom level, focus point and scale type,
 * all set by the constructor and exposed as public fields.
 */
package com.selsalin.caidaocloud.widget.photopicker.widget;

import android.widget.ImageView;

final class ZoomAnimation {
    final TouchImageView imageView;
    public float focusX;
    public float focusY;
    public ImageView.ScaleType scaleType;
    public float targetZoom;

    public ZoomAnimation(TouchImageView imageView, float targetZoom, float focusX, float focusY, ImageView.ScaleType scaleType) {
        this.imageView = imageView;
        this.targetZoom = targetZoom;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }
}
