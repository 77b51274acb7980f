/*
 * Closes the popup when its root layout is touched while showing.
 */
package com.selsalin.caidaocloud.widget;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
    final BasePopupWindow popup;

    PopupTouchListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 当窗口关闭的时候 不要处理点击事件 return
        if (!popup.isShowing()) return false;
        popup.dismiss();
        // Returning false leaves the event free for other handlers.
        return false;
    }
}
