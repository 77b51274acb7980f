/*
 * Shows a two-button confirmation dialog with a localized tips title and localized OK and cancel
 * labels, and wires the caller's listeners to those buttons.
 */
package com.selsalin.caidaocloud.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.qingyue.cloud.R;

public final class DialogUtil {

  public static void showConfirmDialog(Context context,
									   String content,
									   DialogInterface.OnClickListener okListener,
									   DialogInterface.OnClickListener cancelListener) {
	String title = context.getResources().getString(R.string.common_label_tips_msg);
	String okText = context.getResources().getString(R.string.common_label_sure);
	String cancelText = context.getResources().getString(R.string.cancel);
	showDialog(context, title, content, okText, cancelText, okListener, cancelListener);
  }

  /**
   * Either listener may be null, and the button still closes the dialog when clicked. The context
   * must be able to host a dialog, such as an activity.
   */
  private static void showDialog(Context context,
								 String title,
								 String content,
								 String okText,
								 String cancelText,
								 DialogInterface.OnClickListener okListener,
								 DialogInterface.OnClickListener cancelListener) {
	new AlertDialog.Builder(context).setTitle(title)
		.setMessage(content)
		.setPositiveButton(okText, okListener)
		.setNegativeButton(cancelText, cancelListener)
		.show();
  }

}
