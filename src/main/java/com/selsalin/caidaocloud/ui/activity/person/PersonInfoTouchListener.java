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
        // A touch first closes the open side menu and is consumed
        if (activity.drawerLayout != null && activity.drawerLayout.isOpen()) {
            activity.drawerLayout.close();
            return true;
        }
        // With the menu closed, returning false leaves the touch to the view's normal handling.
        return false;
    }

}
