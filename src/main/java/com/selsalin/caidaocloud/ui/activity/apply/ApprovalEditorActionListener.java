/*
 * When the editor action id is 3 or the key event's code is 66, passes the field's text to the
 * current pager page and toggles the soft input. It consumes the event in that case and otherwise
 * returns false.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.KeyEvent;
import android.widget.TextView;

final class ApprovalEditorActionListener implements TextView.OnEditorActionListener {
    private final ApprovalActivity activity;

    ApprovalEditorActionListener(ApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int keyID, KeyEvent keyEvent) {
        // keyEvent can be null for editor actions, so it is checked before reading its key code.
        if (keyID == 3 || (keyEvent != null && keyEvent.getKeyCode() == 66)) {
            String text = textView.getText().toString();
            activity.pagerAdapter.setItemText(activity.pager.getCurrentItem(), text);
            ApprovalActivity.toggleSoftInput(activity);
            return true;
        }
        return false;
    }
}
