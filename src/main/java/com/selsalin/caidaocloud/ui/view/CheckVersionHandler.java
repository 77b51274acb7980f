/*
 * Handler that refreshes CheckVersionDialog's number and percent labels from its progressBar on
 * every message. The message content is ignored; only the bar's current progress and max are read.
 * Either label is blanked when its format is null.
 */
package com.selsalin.caidaocloud.ui.view;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

final class CheckVersionHandler extends Handler {
    final CheckVersionDialog dialog;

    CheckVersionHandler(CheckVersionDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        int progress = this.dialog.progressBar.getProgress();
        int max = this.dialog.progressBar.getMax();
        if (this.dialog.progressFormat != null) {
            String format = this.dialog.progressFormat;
            // The format receives progress and then max. For example, a format like "%d/%d" with
            // progress 30 and max 120 gives "30/120".
            this.dialog.progressNumberView.setText(String.format(format, progress, max));
        } else {
            this.dialog.progressNumberView.setText("");
        }

        if (this.dialog.percentFormat != null) {
            // Double division gives a fraction, such as 30/120 = 0.25, for percentFormat to
            // render. A max of 0 produces NaN or Infinity instead of throwing.
            double percent = (double) progress / (double) max;
            SpannableString percentText = new SpannableString(this.dialog.percentFormat.format(percent));
            // The bold style spans the whole percentage string.
            percentText.setSpan(new StyleSpan(Typeface.BOLD), 0, percentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.dialog.progressPercentView.setText(percentText);
        } else {
            this.dialog.progressPercentView.setText("");
        }

    }
}
