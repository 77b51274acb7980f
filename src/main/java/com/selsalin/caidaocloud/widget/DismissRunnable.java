/*
 * Ends an animated popup close by making the next dismiss() take the immediate path.
 */
package com.selsalin.caidaocloud.widget;

final class DismissRunnable implements Runnable {

    final BasePopupWindow popup;

    DismissRunnable(BasePopupWindow popup) {
        this.popup = popup;
    }


    @Override
    public void run() {
        // The flag has to be set before the call, or dismiss() would start the hide animation
        // again.
        popup.animationIdle = true;
        popup.dismiss();
    }
}
