/*
 * Restyles only the first occurrence of needle in a TextView's current text. It applies an
 * absolute size span and a foreground colour span, and skips each one when its argument is -1.
 */
package com.renvitix.ad.base.common;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public final class TextHighlighter {
    public static void highlight(TextView view, String needle,
                                 int fgColor, int sizePx) {
        String allText = view.getText().toString();
        SpannableStringBuilder spanFTR = new SpannableStringBuilder(allText);
        // With no match, the text is still replaced by a plain span builder. Example: for text
        // "price 42" and needle "42", start is 6 and end is 8.
        int start = allText.indexOf(needle);
        int end = start + needle.length();
        if (start != -1) {
            AbsoluteSizeSpan span_ = sizePx == -1 ? null : new AbsoluteSizeSpan(
                    sizePx, true);
            ForegroundColorSpan span = fgColor == -1 ? null
                    : new ForegroundColorSpan(fgColor);
            if (span_ != null)
                spanFTR.setSpan(span_, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (span != null)
                spanFTR.setSpan(span, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spanFTR);
    }
}
