/*
 * Routes a tap on a notice row by its nid. The ids -1 to -5 open fixed screens:
 * MyIntegralActivity, IntegralRecordActivity, IntegralTaskMoreActivity, MySurveyActivity, and a
 * tab of IndexActivity. Any positive id opens the notice detail in BCustomWebActivity, whose URL
 * NoticeWebIntentSetter adds to the intent. Zero and other negative ids do nothing.
 */
package com.selsalin.caidaocloud.im.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.enity.UserNoticeModel;
import com.selsalin.caidaocloud.ui.activity.IndexActivity;
import com.selsalin.caidaocloud.ui.activity.MySurveyActivity;
import com.selsalin.caidaocloud.ui.activity.integral.IntegralRecordActivity;
import com.selsalin.caidaocloud.ui.activity.integral.IntegralTaskMoreActivity;
import com.selsalin.caidaocloud.ui.activity.integral.MyIntegralActivity;
import com.renvitix.ad.base.activity.BCustomWebActivity;

final class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final CommonNoticeActivity activity;

    NoticeItemClickListener(CommonNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final UserNoticeModel userNotice = activity.notices.get(position);
        if (userNotice.getNid() == -1) {
            activity.startActivity(MyIntegralActivity.newIntent(activity));
        } else if (userNotice.getNid() == -2) {
            activity.startActivity(IntegralRecordActivity.createIntent(activity, -1));
        } else if (userNotice.getNid() == -3) {
            activity.startActivity(IntegralTaskMoreActivity.newIntent(activity, IntegralTaskMoreActivity.class));
        } else if (userNotice.getNid() == -4) {
            activity.startActivity(MySurveyActivity.newIntent(activity, MySurveyActivity.class));
        } else if (userNotice.getNid() == -5) {
            // When both the policy id and the policy type are present, the index screen opens on
            // that policy. If either is empty, it opens only the tab with code "2020003".
            if (!TextUtils.isEmpty(userNotice.getPolicyId()) && !TextUtils.isEmpty(userNotice.getPolicyType())) {
                activity.startActivity(IndexActivity.
                        newPolicyIntent(activity, "2020003", userNotice.getPolicyType(), userNotice.getPolicyId()));
            } else {
                activity.startActivity(IndexActivity.newTabIntent(activity, "2020003"));
            }
        } else if (userNotice.getNid() > 0) {
            // The notice title goes into the launch params as the page title. The detail URL is
            // built later from the nid.
            ActivityLauncher.launch(activity, BCustomWebActivity.class, new ChatLaunchParams(userNotice.getTitle()),
                    new NoticeWebIntentSetter(this, userNotice));
        }
    }
}
