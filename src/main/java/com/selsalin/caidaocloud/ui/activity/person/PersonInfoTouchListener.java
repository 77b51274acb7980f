package com.selsalin.caidaocloud.ui.activity.person;

import android.view.MotionEvent;
import android.view.View;

final class PersonInfoTouchListener implements View.OnTouchListener {

    final PersonInfoActivity activity;

    PersonInfoTouchListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch first closes an open popup and is consumed
        if (activity.popup != null && activity.popup.isShowing()) {
            activity.popup.dismiss();
            return true;
        }
        // With no popup open, returning false leaves the touch to the view's normal handling.
        return false;
    }

}
