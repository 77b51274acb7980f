/*
 * Delayed step posted by LanguageClickListener: dismisses the spinner it stored on the activity,
 * then closes the language activity.
 */
package com.selsalin.caidaocloud.ui.activity;

final class LanguageFinishRunnable implements Runnable {
  final LanguageClickListener clickListener;

  LanguageFinishRunnable(LanguageClickListener listener) {
    clickListener = listener;
  }

  @Override
  public final void run() {
    clickListener.activity.progressHud.dismiss();
    clickListener.activity.finish();
  }
}
