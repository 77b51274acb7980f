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
        // When checkMenu returns true, the click ends here. MyIntegralActivity opens only when it
        // returns false.
        if (activity.checkMenu("M10018")) {
            return;
        }

        Intent intent = MyIntegralActivity.buildIntent(activity, MyIntegralActivity.class);
        activity.startActivity(intent);
    }
}
