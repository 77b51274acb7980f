/*
 * Closes a showing popup when the back key reaches its focused root view.
 */
package com.selsalin.caidaocloud.widget;

import android.view.KeyEvent;
import android.view.View;

final class PopupKeyListener implements View.OnKeyListener {
    final BasePopupWindow popup;

    PopupKeyListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 按下 回退键 时 关闭 弹出的 PopupWindow
        if ((keyCode == KeyEvent.KEYCODE_BACK) && popup.isShowing()) {
            popup.dismiss();
            // Consumes the key so the activity does not also handle back.
            return true;
        }
        return false;
    }
}
