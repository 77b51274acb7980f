/*
 * Passes selection events from a position adapter back to ChooseOriginActivity. A positive
 * selection count turns the activity's right-hand label into the confirm text followed by the
 * count, and zero turns it into the cancel text. A removal pushes the given index onto the
 * activity's org stack and loads that level.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.im.adapter.PositionActionListener;
import com.qingyue.cloud.R;

import java.util.ArrayList;

final class ChooseOriginListener implements PositionActionListener {
    final ChooseOriginActivity activity;

    ChooseOriginListener(ChooseOriginActivity chooseOriginActivity) {
        this.activity = chooseOriginActivity;
    }

    @Override
    public final void onItemSelected(int i) {
        if (i > 0) {
            this.activity.setRightText(this.activity.getResources().getString(R.string.common_label_sure) + "(" + i + ")");
        } else {
            this.activity.setRightText(this.activity.getResources().getString(R.string.common_label_cancel));
        }
    }

    @Override
    public final void onItemRemoved(int i){

        // The stack is created lazily with 0 at its base, so a first call with 5 leaves it as [0,
        // 5] before loadOrgs(5) runs.
        if(activity.orgStack == null){
            activity.orgStack = new ArrayList<>();
            activity.orgStack.add(0);
        }
        activity.orgStack.add(i);
        activity.loadOrgs(i);
    }
}
