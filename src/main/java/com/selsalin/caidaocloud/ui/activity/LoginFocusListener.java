/*
 * On gaining focus, offsets the account spinner by the hint view's current height and scrolls it
 * back to the top; losing focus is ignored.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

final class LoginFocusListener implements View.OnFocusChangeListener {
  final LoginActivity activity;

  LoginFocusListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      activity.accountSpinner.setOffset(activity.hintView.getHeight());
      activity.accountSpinner.scrollTo(0, 0);
    }
  }
}
