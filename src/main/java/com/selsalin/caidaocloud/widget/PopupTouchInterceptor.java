/*
 * Touch interceptor for the popup window that lets every event, including outside touches, go on
 * to the window's default handling.
 */
package com.selsalin.caidaocloud.widget;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchInterceptor implements View.OnTouchListener {

    private final boolean consumeOutsideTouch;
    final BasePopupWindow popup;

    PopupTouchInterceptor(BasePopupWindow popup) {
        this.popup = popup;
        // Fixed to false, so onTouch returns false for every event and never consumes one.
        consumeOutsideTouch = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return consumeOutsideTouch;
        }
        return false;
    }
}
