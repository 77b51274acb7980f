/*
 * Turns a tab selection in the city picker into a load of the matching area level. Tab 0 loads
 * level 1 under parent 0, while tabs 1 and 2 load levels 2 and 3 under the stored province or city
 * id.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import com.google.android.material.tabs.TabLayout;

final class AreaTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final CityPickerDialog picker;

    AreaTabSelectedListener(CityPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        String areaId;
        if (position == 0) {
            picker.loadAreas(1, 0);
        } else if (position == 1) {
            areaId = picker.result.getProvinceId();
            // The stored id must be numeric text, or Integer.valueOf throws NumberFormatException.
            picker.loadAreas(2, Integer.valueOf(areaId));
        } else if (position == 2) {
            areaId = picker.result.getCityId();
            picker.loadAreas(3, Integer.valueOf(areaId));
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
