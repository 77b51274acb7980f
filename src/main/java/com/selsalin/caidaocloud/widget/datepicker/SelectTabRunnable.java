/*
 * Posted after an area tab is added, it selects the tab at the index of the level just picked,
 * which triggers that level's load.
 */
package com.selsalin.caidaocloud.widget.datepicker;

final class SelectTabRunnable implements Runnable {
    final AreaSelectListener parent;
    final int position;

    SelectTabRunnable(AreaSelectListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void run() {
        parent.picker.tabLayout.getTabAt(position).select();
    }
}
