/*
 * Pinch-zoom handler for TouchImageView: the view enters ZOOM at pinch start, each scale step goes
 * to scaleImage around the gesture's focus point, and the state returns to NONE at pinch end. If
 * the pinch left the zoom outside the minZoom..maxZoom range, an AnimatedZoom toward the nearest
 * limit, centered on the view, is handed to doZoom.
 */
package com.selsalin.caidaocloud.widget.photopicker.widget;

import android.view.ScaleGestureDetector;

final class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final TouchImageView imageView;

    private ImageScaleListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    ImageScaleListener(TouchImageView imageView, byte unused) {
        this(imageView);
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        imageView.scaleImage(detector.getScaleFactor(), detector.getFocusX(),
                detector.getFocusY(), true);
        if (imageView.touchImageViewListener != null) {
            TouchImageViewListener listener = imageView.touchImageViewListener;
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        imageView.setState(TouchImageView.State.ZOOM);
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        imageView.setState(TouchImageView.State.NONE);
        boolean animateToZoomBoundary = false;
        float targetZoom = imageView.currentZoom;
        // Example: maxZoom 3 and currentZoom 3.4 animates back to 3; a zoom already within range
        // animates nothing.
        if (imageView.currentZoom > imageView.maxZoom) {
            targetZoom = imageView.maxZoom;
            animateToZoomBoundary = true;
            // The boundary is the maximum zoom.

        } else if (imageView.currentZoom < imageView.minZoom) {
            targetZoom = imageView.minZoom;
            animateToZoomBoundary = true;
            // The boundary is the minimum zoom.
        }

        if (animateToZoomBoundary) {
            AnimatedZoom doubleTap = new AnimatedZoom(imageView, targetZoom, imageView.viewWidth / 2, imageView.viewHeight / 2, true);
            imageView.doZoom(doubleTap);
        }
    }
}
