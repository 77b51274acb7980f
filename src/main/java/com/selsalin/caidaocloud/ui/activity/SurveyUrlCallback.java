/*
 * Handles the survey URL response: it hides the requester's progress, then opens CWebActivity
 * configured by SurveyWebIntent with that URL. On error it hides the progress and toasts the
 * message.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.text.TextUtils;

import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.web.CWebActivity;

final class SurveyUrlCallback implements ApiCallback {

    final MySurveyActivity activity;

    SurveyUrlCallback(MySurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        String url = (String) o;
        activity.surveyRequester.hideProgress();
        // Progress is hidden before this check, so a null or empty URL ends the tap with the
        // spinner gone and no page opened.
        if (TextUtils.isEmpty(url)) return;
        ActivityLauncher.launch(activity, CWebActivity.class, new ChatLaunchParams(null),
                new SurveyWebIntent(this, url));
    }

    @Override
    public final void onError(String msg) {
        activity.surveyRequester.hideProgress();
        ToastUtils.show(msg);
    }
}
