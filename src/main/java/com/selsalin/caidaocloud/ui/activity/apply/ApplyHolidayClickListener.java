/*
 * Routes action bar clicks by view id: the back button finishes ApplyHolidayActivity, the handle
 * button runs its validateAndCountTime, and clicks on any other view do nothing.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.qingyue.cloud.R;

final class ApplyHolidayClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    int id = v.getId();
    if (id != R.id.custom_actionbar_back) {
      if (id == R.id.custom_actionbar_handle) {
        this.activity.validateAndCountTime();
      }
    } else {
      this.activity.finish();
    }
  }

  ApplyHolidayClickListener(ApplyHolidayActivity activity) {
    this.activity = activity;
  }

  final ApplyHolidayActivity activity;
}
