package com.selsalin.caidaocloud.ui.activity.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PersonInfoUpdateReceiver extends BroadcastReceiver {

    final PersonInfoActivity activity;

    PersonInfoUpdateReceiver(PersonInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only this action triggers work; the person info is reloaded first, then the approval status
        // is reloaded.
        if (intent.getAction().equals("ACTION_UPDATE_PERSON_INFO")) {
            activity.loadPersonInfo();
            activity.loadApprovalStatus();
        }
    }

}
