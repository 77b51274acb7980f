/*
 * Opens the detail screen for a tapped approval notice. The tapped ApplyItem from the activity's
 * notices list is copied into a new ApplyInfo. Its function type then picks the target: type 3
 * opens the person-modification detail screen, and any other type opens the general apply detail
 * screen.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.enity.ApplyInfo;
import com.selsalin.caidaocloud.enity.ApplyItem;
import com.selsalin.caidaocloud.ui.activity.apply.ApplyDetailActivity;
import com.selsalin.caidaocloud.ui.activity.person.PersonModifyDetailActivity;

final class ApprovalItemClickListener implements AdapterView.OnItemClickListener {
    final ApprovalNoticeActivity activity;

    ApprovalItemClickListener(ApprovalNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long current = System.currentTimeMillis();
        // Taps that come within 500 ms of the last accepted tap are ignored, so taps at 1000 and
        // 1300 ms open only one screen. lastTime is kept on the activity.
        if (current - activity.lastTime > 500) {
            activity.lastTime = current;
            ApplyItem applyItem = activity.notices.get(position);
            ApplyInfo applyOne = new ApplyInfo();
            applyOne.setBusiness_key(applyItem.businessKey);
            applyOne.setEmp_name(applyItem.empName);
            applyOne.setFunc_type(String.valueOf(applyItem.funcType));
            applyOne.setPhoto_url(applyItem.photo);
            applyOne.setPost_name(applyItem.postName);
            applyOne.setFunc_name(applyItem.functionName);
            if (applyOne.getFunc_type().equals("3")) {
                activity.startActivity(PersonModifyDetailActivity.newApplyIntent(applyOne, false, activity));
            } else {
                // The type string was built with String.valueOf(funcType), so parsing it gives
                // back the original number.
                Intent intent = ApplyDetailActivity.newIntent(activity, Integer.parseInt(applyOne.getFunc_type()), applyOne, false, false);
                activity.startActivity(intent);
            }
        }
    }
}
