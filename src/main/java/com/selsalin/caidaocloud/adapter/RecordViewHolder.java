package com.selsalin.caidaocloud.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Holds the views of one record row. No field is assigned in this class, so each starts as null.
 */
final class RecordViewHolder extends BaseViewHolder {
    View bottomLine;
    TextView dateText;
    View dateDivider;
    TextView typeText;
    TextView timeText;
    TextView remarkText;
    View topLine;

    protected RecordViewHolder() {
        super(null);
    }
}
