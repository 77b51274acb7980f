/*
 * Registers the city picker's tab listener before selecting the third tab, so the selection loads
 * level 3 areas.
 */
package com.selsalin.caidaocloud.widget.datepicker;

final class SelectThirdTabRunnable implements Runnable {
    final CityPickerDialog picker;

    SelectThirdTabRunnable(CityPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void run() {
        picker.tabLayout.addOnTabSelectedListener(picker.tabSelectedListener);
        picker.tabLayout.getTabAt(2).select();
    }
}
