package com.selsalin.caidaocloud.ui.activity.apply;

import android.app.Activity;
import android.view.View;

final class ChooseHolidayTypeConfirmListener implements View.OnClickListener {
    private final ChooseHolidayTypeActivity activity;

    ChooseHolidayTypeConfirmListener(ChooseHolidayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // selectedType goes back unchecked with RESULT_OK, whatever it holds when confirm is
        // pressed, under the same BUNDLE_KEY_HOLIDAY_TYPE key the screen was opened with.
        activity.setResult(Activity.RESULT_OK, ChooseHolidayTypeActivity.createIntent(activity, activity.selectedType));
        activity.finish();
    }
}
