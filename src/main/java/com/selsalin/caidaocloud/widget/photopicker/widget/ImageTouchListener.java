/*
 * Touch handler for TouchImageView that passes each event to the scale and gesture detectors
 * first, then handles one-finger dragging itself. Dragging is handled only while no zoom is in
 * progress: a press cancels any fling and enters DRAG, each move shifts the matrix by the finger
 * delta limited by getOverScrollDelta and then fixTrans, and releasing returns to NONE. The matrix
 * is applied after every event, and a user touch listener still receives every event.
 */
package com.selsalin.caidaocloud.widget.photopicker.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

final class ImageTouchListener implements View.OnTouchListener {

    final TouchImageView imageView;

    // Remember last point position for dragging
    private PointF lastPoint;

    private ImageTouchListener(TouchImageView imageView) {
        this.imageView = imageView;
        lastPoint = new PointF();
    }

    ImageTouchListener(TouchImageView imageView, byte unused) {
        this(imageView);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Running the detectors first lets a pinch start switch the state to ZOOM, which makes the
        // drag handling below skip the event.
        imageView.scaleDetector.onTouchEvent(event);
        imageView.gestureDetector.onTouchEvent(event);

        PointF curr = new PointF(event.getX(), event.getY());

        if (imageView.state == TouchImageView.State.NONE
                || imageView.state == TouchImageView.State.DRAG
                || imageView.state == TouchImageView.State.FLING) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // The press point becomes the base for the first move delta.
                    lastPoint.set(curr);
                    if (imageView.fling != null) {
                        imageView.fling.cancelFling();
                    }

                    imageView.setState(TouchImageView.State.DRAG);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (imageView.state == TouchImageView.State.DRAG) {
                        // Example: last point (100,200) and current (110,195) give a raw delta of
                        // (10,-5) before over-scroll limiting.
                        float deltaX = curr.x - lastPoint.x;
                        float deltaY = curr.y - lastPoint.y;
                        float fixTransX = TouchImageView.getOverScrollDelta(deltaX, imageView.viewWidth, imageView.getImageWidth());
                        float fixTransY = TouchImageView.getOverScrollDelta(deltaY, imageView.viewHeight, imageView.getImageHeight());
                        imageView.matrix.postTranslate(fixTransX, fixTransY);
                        imageView.fixTrans();
                        // Updating the last point after each move keeps deltas incremental rather
                        // than measured from the press.
                        lastPoint.set(curr.x, curr.y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                // Lifting any finger ends the drag as well.
                case MotionEvent.ACTION_POINTER_UP:
                    imageView.setState(TouchImageView.State.NONE);
                    break;
            }
        }

        imageView.setImageMatrix(imageView.matrix);

        // User-defined OnTouchListener
        if (imageView.userTouchListener != null) {
            // The user listener's return value is ignored; this handler returns true for every
            // event.
            imageView.userTouchListener.onTouch(v, event);
        }

        if (imageView.touchImageViewListener != null) {
            TouchImageViewListener listener = imageView.touchImageViewListener;
        }

        // indicate event was handled
        return true;
    }
}
