/*
 * TextView that holds its owning AutoTextViewLayout and an extra text field, with no behavior of
 * its own.
 */
package com.selsalin.caidaocloud.ui.view;

import android.content.Context;
import android.widget.TextView;

final class AutoTextView extends TextView {
    final AutoTextViewLayout layout;

    String text;

    public AutoTextView(AutoTextViewLayout layout, Context context) {
        super(context);
        this.layout = layout;
    }
}
