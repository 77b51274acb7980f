/*
 * When the share action is picked, opens the single-choice contact picker; Android delivers its
 * result to the activity's onActivityResult under request code 306.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Intent;

import com.selsalin.caidaocloud.im.activity.IMChooseContactActivity;
import com.selsalin.caidaocloud.util.share.ShareActionCallback;

final class PolicyContactPickerLauncher implements ShareActionCallback {

    final PolicyWebActivity activity;

    PolicyContactPickerLauncher(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShareClick() {
        Intent intent = IMChooseContactActivity.createIntentForSingleChoose(activity);
        activity.startActivityForResult(intent, 306);
    }
}
