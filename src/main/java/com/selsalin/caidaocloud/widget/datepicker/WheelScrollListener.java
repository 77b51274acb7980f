/*
 * Attached to the base picker's wheel; its callback does nothing, so a stopped scroll never
 * reports a selection.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import com.selsalin.caidaocloud.widget.datepicker.wheel.OnScrollFinishedListener;

final class WheelScrollListener implements OnScrollFinishedListener {
    final BasePickerFragment picker;

    WheelScrollListener(BasePickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public final void onScrollFinished() {
    }
}
