/*
 * Handles the confirm click on the language screen by showing a dimmed spinner, applying and
 * saving the chosen language, redrawing the title bar texts and broadcasting the change. Closing
 * is then handed to LanguageFinishRunnable. The spinner is created once and stored on the
 * activity, so repeated clicks reuse it.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsalin.caidaocloud.util.LocaleContextWrapper;
import com.selsalin.caidaocloud.widget.dialog.ProgressHUD;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

final class LanguageClickListener implements View.OnClickListener {
  final LanguageActivity activity;

  LanguageClickListener(LanguageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (activity.progressHud == null) {
      ProgressHUD hud = ProgressHUD.create(activity).setStyle(ProgressHUD.Style.SPIN_INDETERMINATE).setDefaultLabel();
      hud.dimAmount = 0.5F;
      activity.progressHud = hud;
    }
    if (activity.progressHud != null && !activity.progressHud.isShowing()) {
      activity.progressHud.show();
    }
    LocaleContextWrapper.wrapLocale(activity, activity.currentLanguage);
    SharedPrefs.put((Context) activity, "LOCAL_LANGUAGE_TYPE", (Object) activity.currentLanguage);
    activity.setPageTitle(activity.getResources().getString(R.string.language_label_title));
    activity.setRightText(activity.getResources().getString(R.string.common_label_done));

    // The 800 ms delay keeps the spinner visible before LanguageFinishRunnable dismisses it and
    // finishes the activity.
    activity.languageContainer.postDelayed(new LanguageFinishRunnable(this), 800L);
    activity.sendBroadcast(new Intent("LOCAL_CHANGE_ACTION"));
  }
}
