/*
 * Dialog click listener built with a HolidayTimeCallback, which it keeps in a package-visible
 * field for this package.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.DialogInterface;

final class ApplyDialogConfirmListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {}

  ApplyDialogConfirmListener(HolidayTimeCallback host) {
    this.host = host;
  }

  final HolidayTimeCallback host;
}
