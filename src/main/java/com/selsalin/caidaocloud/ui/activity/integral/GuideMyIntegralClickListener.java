package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Intent;
import android.view.View;

final class GuideMyIntegralClickListener implements View.OnClickListener {
    private final GuideIntegralActivity activity;

    GuideMyIntegralClickListener(GuideIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without the points menu (M10018) the click ends here with a toast. MyIntegralActivity
        // opens only when it is granted.
        if (GuideIntegralActivity.isPermissionDenied(activity, "M10018")) {
            return;
        }

        Intent intent = MyIntegralActivity.buildIntent(activity, MyIntegralActivity.class);
        activity.startActivity(intent);
    }
}
