/*
 * Posted against a city picker, it wires the picker's tab listener and then selects the third tab.
 */
package com.selsalin.caidaocloud.widget.datepicker;

public final class AddListenerAndSelectTabRunnable implements Runnable {
    final CityPickerDialog picker;

    public AddListenerAndSelectTabRunnable(CityPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void run() {
        // Registering before select() lets that selection reach the listener, so the third level's
        // areas get loaded.
        picker.tabLayout.addOnTabSelectedListener(picker.tabSelectedListener);
        picker.tabLayout.getTabAt(2).select();
    }
}
